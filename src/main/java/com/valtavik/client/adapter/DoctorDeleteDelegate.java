/*
 * Supplies the row layout item_my_doctor_delete to a multi-type RecyclerView adapter for items
 * whose item type is 4. The adapter picks this delegate through isForViewType, inflates the
 * returned layout and calls convert, which reads nothing from the item, so every such row looks
 * the same.
 */
package com.valtavik.client.adapter;

import android.app.Activity;
import android.content.Context;

import com.valtavik.client.R;
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class DoctorDeleteDelegate implements ItemViewDelegate<MyDoctorResultDataModuleNew> {

    private Context context;
    private String tag = "";

    public DoctorDeleteDelegate(Activity context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_doctor_delete;
    }

    @Override
    public boolean isForViewType(MyDoctorResultDataModuleNew item, int position) {
        // The item must be non-null; only an exact type of 4 matches.
        return item.getItem_type() == 4 ;
    }

    @Override
    public void convert(ViewHolder holder, MyDoctorResultDataModuleNew module, int position) {

    }
}
