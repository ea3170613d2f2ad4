/*
 * Supplies one ImageView cell per EmojiItem to an adapter view. getView builds a fixed-size,
 * padded ImageView only when no recycled view is given, and keeps a holder in its tag. It then
 * draws the item one of two ways: type 0 sets a drawable resource as the background, and any other
 * type sets a bitmap decoded from the item's Base64 text.
 */
package com.valtavik.client.View.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valtavik.client.R;
import com.valtavik.client.Util.ImageBase64Util;

import valtavik.beizhi.lib.tools.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情列表.
 */

public class EmojiAdapter extends BaseAdapter {

    private final Context context;
    private List<EmojiItem> items;

    public EmojiAdapter(Context context, List<EmojiItem> items) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 and no later method needs a null
        // check.
        this.items = (items == null) ? new ArrayList<EmojiItem>(0) : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // position must lie in 0..getCount()-1, or List.get throws.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            ImageView iv = new ImageView(context);
            // The cell is a square of dimension space_49, with space_10 padding on every side;
            // AbsListView.LayoutParams matches the adapter-view parent the cell is placed in.
            int imageSize = (int) context.getResources().getDimension(R.dimen.space_49);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(imageSize, imageSize);
            iv.setLayoutParams(layoutParams);
            int padding = (int) context.getResources().getDimension(R.dimen.space_10);
            iv.setPadding(padding, padding, padding, padding);
            holder.icon = iv;
            // Storing the holder in the tag lets the recycled branch below get the ImageView back
            // without rebuilding it.
            iv.setTag(holder);
            convertView = iv;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception from item access or decoding is printed, and the cell is still returned,
        // so one bad item does not break the whole list.
        try {
            if (items.get(position).getType() == 0) {
                // For type 0, unicode is used as a drawable resource id; a value of 0 or below
                // sets nothing.
                if (items.get(position).getUnicode() > 0) {
                    holder.icon.setBackgroundResource(items.get(position).getUnicode());
                }
            } else {
                // A null bitmap from decoding is only logged with its position, and the cell is
                // returned without an image.
                Bitmap bitmap = ImageBase64Util.stringtoBitmap(items.get(position).getImageBase64());
                if (bitmap != null) {
                    holder.icon.setImageBitmap(bitmap);
                } else {
                    Logger.log("bitmap获取失败===" + position);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView icon;
    }


}
