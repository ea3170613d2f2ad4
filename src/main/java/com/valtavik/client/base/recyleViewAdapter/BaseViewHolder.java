/*
 * Adds nothing to RecyclerView.ViewHolder; it gives BaseAdapter one holder type for subclasses to
 * extend.
 */
package com.valtavik.client.base.recyleViewAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of {@link BaseAdapter}; subclasses bind their own views.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
