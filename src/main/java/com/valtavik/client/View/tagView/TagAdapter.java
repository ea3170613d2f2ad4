/*
 * Turns a list of Tag objects into styled, selectable TextView chips for a FlowTagLayout. The
 * layout asks isSelectedPosition while it builds, and getView for each chip. After that, selection
 * lives in each view's selected flag, and the colour and drawable state lists below react to it.
 * setTags swaps the list and forces a rebuild. The selected list and firstThemeId are fixed once
 * the adapter is constructed.
 */
package com.valtavik.client.View.tagView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valtavik.beizhi.lib.view.tagview.Tag;

/**
 * Tags (or themes) as chips for a FlowTagLayout. A tag starts selected when it is among the
 * given selected tags or carries the id given as firstThemeId; tags (isTag) are shown with "#".
 */
public class TagAdapter extends BaseAdapter {
    private final Context context;
    private final List<Tag> selected;
    private final int firstThemeId;
    private final boolean isTag;
    private List<Tag> tags = new ArrayList<>();

    public TagAdapter(Context context, List<Tag> selected, int firstThemeId, boolean isTag) {
        this.context = context;
        // Never null: a null argument becomes an empty list, so isSelectedPosition can loop over
        // it without a check.
        this.selected = selected == null ? new ArrayList<Tag>() : selected;
        // -1 means no preselected id; the two-argument constructor passes it.
        this.firstThemeId = firstThemeId;
        this.isTag = isTag;
    }

    public TagAdapter(Context context, List<Tag> selected) {
        this(context, selected, -1, false);
    }

    public void setTags(List<Tag> tags) {
        // Keeps the caller's list itself, not a copy; notifyDataSetChanged makes the layout ask
        // for every view again.
        this.tags = tags;
        notifyDataSetChanged();
    }

    /**
     * Whether the tag at this position is shown selected when the layout is (re)built.
     */
    public boolean isSelectedPosition(int position) {
        Tag tag = tags.get(position);
        // The id test runs before the selected list is checked. For example, firstThemeId 5 marks
        // a tag with id 5 whatever the list holds.
        if (firstThemeId != -1 && tag.id == firstThemeId) {
            return true;
        }
        for (Tag s : selected) {
            // Matches by reference or by equal id, so a separately built Tag with the same id
            // still counts.
            if (s == tag || s.id == tag.id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids shift whenever setTags changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Tag tag = tags.get(position);
        // A reused TextView is fully restyled below, so nothing of the tag it showed before
        // remains.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padH = dp(12);
        int padV = dp(5);
        view.setPadding(padH, padV, padH, padV);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setText(isTag ? "#" + tag.text : tag.text);
        // The screens fill either spelling of the colour and drawable fields.
        int textColor = tag.textColor != 0 ? tag.textColor : tag.tagTextColor;
        // Falls back twice and ends at the normal colour, so a tag with neither selected colour
        // keeps its colour when selected.
        int selectedTextColor = tag.selectedTextColor != 0 ? tag.selectedTextColor
                : tag.tagTextColorSelected != 0 ? tag.tagTextColorSelected : textColor;
        // The selected entry must come first: the empty state set matches every state, and the
        // first match wins.
        view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedTextColor, textColor}));
        Drawable normal = tag.background != null ? tag.background
                : tag.normalDrawable != null ? tag.normalDrawable : new ColorDrawable(tag.backgroundColor);
        Drawable selectedDrawable = tag.selectedBackground != null ? tag.selectedBackground
                : tag.backgroundSelected != null ? tag.backgroundSelected : tag.selectedDrawable;
        StateListDrawable background = new StateListDrawable();
        // Without a selected drawable only the default state exists, so selection shows only in
        // the text colour.
        if (selectedDrawable != null) {
            background.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        }
        background.addState(new int[]{}, normal);
        view.setBackground(background);
        return view;
    }

    private int dp(int value) {
        // Truncates to whole pixels; for example, at density 2.0, dp(12) gives 24 and dp(5) gives
        // 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
