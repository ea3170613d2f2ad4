/*
 * Lays out the LAST_TYPE rows of an event list in a multi-type RecyclerView adapter. The
 * constructor measures the screen once and fixes each row's height at 45% of the screen height;
 * convert applies that height and, when the next item in the shared list is NOMAL_TYPE, sets float
 * settings on the center views and shows either a left or right corner image depending on
 * AppUtils.sameParity of the position and list size.
 */
package com.valtavik.client.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtavik.client.R;
import com.valtavik.client.Util.ScreenUtils;
import com.valtavik.client.Util.ViewSettingUtil;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.model.green_model.EventRecordNew;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件列表的展示效果
 */
public class EventLastDelegate implements ItemViewDelegate<EventRecordNew> {

    private int layoutHeight = 0;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private Activity activity;
    /**
     * Holds the caller's list by reference, so convert sees later changes to it when checking the
     * following item.
     */
    private List<EventRecordNew> items = new ArrayList();

    public EventLastDelegate(Activity activity, List<EventRecordNew> items) {
        screenWidth = ScreenUtils.getScreenWidth(activity);
        screenHeight = ScreenUtils.getScreenHeight(activity);
        // Truncated to int: a 1920-pixel-high screen gives (int)(1920 * 0.45) = 864 pixels.
        layoutHeight = (int) (screenHeight * 0.45);
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_event_list_view_last;
    }

    @Override
    public boolean isForViewType(EventRecordNew item, int position) {
        return item.getView_type() == EventRecordNew.LAST_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, EventRecordNew module, int position) {
        RelativeLayout rl_all_content = (RelativeLayout) holder.getView(R.id.rl_all_content);
        ViewGroup.LayoutParams cardItemLayoutParams = rl_all_content.getLayoutParams();
        // The height is forced on every bind so recycled rows all get the same fixed height,
        // whatever the layout file says.
        cardItemLayoutParams.height = layoutHeight;
        rl_all_content.setLayoutParams(cardItemLayoutParams);
        // A negative position hides the content while keeping its space, since INVISIBLE still
        // takes part in layout.
        if (position < 0) {
            rl_all_content.setVisibility(View.INVISIBLE);
        } else {
            ImageView iv_center_button = (ImageView) holder.getView(R.id.iv_center_button);
            TextView iv_center_now_button = (TextView) holder.getView(R.id.iv_center_now_button);
            ImageView iv_left_top = (ImageView) holder.getView(R.id.iv_left_top);
            ImageView iv_right_top = (ImageView) holder.getView(R.id.iv_right_top);
            SimpleDraweeView iv_center_line_button = (SimpleDraweeView) holder.getView(R.id.iv_center_line_button);
            // The index check keeps position + 1 inside the list: with 5 items, position 3 looks
            // at item 4, while position 4 skips the block.
            if (items.size() > 0 && position  + 1 <= (items.size() - 1) && items.get(position + 1).getView_type() == EventRecordNew.NOMAL_TYPE) {
                ViewSettingUtil.setViewFloat(activity, iv_center_button, false);
                ViewSettingUtil.setViewFloat(activity, iv_center_now_button, false);
                // The line view gets an extra argument of 5, unlike the two buttons above.
                ViewSettingUtil.setViewFloat(activity, iv_center_line_button, false, 5);
                iv_left_top.setVisibility(View.VISIBLE);
                iv_left_top.setImageResource(R.mipmap.right);
                // The parity result chooses the side: true shows the left image with the right
                // mipmap and hides the right one; false does the opposite with the left mipmap.
                if (AppUtils.sameParity(position, items.size())) {
                    iv_left_top.setVisibility(View.VISIBLE);
                    iv_right_top.setVisibility(View.INVISIBLE);
                    iv_left_top.setImageResource(R.mipmap.right);
                } else {
                    iv_left_top.setVisibility(View.INVISIBLE);
                    iv_right_top.setVisibility(View.VISIBLE);
                    iv_right_top.setImageResource(R.mipmap.left);
                }
            }
        }
    }
}
