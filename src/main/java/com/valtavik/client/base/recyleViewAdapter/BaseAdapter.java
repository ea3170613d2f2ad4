/*
 * Generic RecyclerView adapter. Rows are inflated from getLayout, wrapped by createViewHolder and
 * filled by onViewShow, which gets the shared data list.
 */
package com.valtavik.client.base.recyleViewAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter for one row layout: subclasses give the layout, make the holder and fill it.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> mData;

    public BaseAdapter(List<T> data) {
        // Keeps the caller's list, not a copy; after the list changes, a notify call is needed
        // before the rows update.
        this.mData = data;
    }

    public abstract void onViewShow(BaseViewHolder holder, int position, List<T> mData);

    public abstract BaseViewHolder createViewHolder(View view);

    public abstract int getLayout();

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onViewShow(holder, position, mData);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }
}
