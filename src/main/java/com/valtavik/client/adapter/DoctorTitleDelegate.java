/*
 * Supplies the header row layout item_my_doctor_title to a multi-type RecyclerView adapter for
 * items of item type 1; the adapter selects it through isForViewType and convert binds nothing, so
 * the header shows as laid out.
 */
package com.valtavik.client.adapter;

import android.content.Context;

import com.valtavik.client.R;
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 我的医生列表
 */
public class DoctorTitleDelegate implements ItemViewDelegate<MyDoctorResultDataModuleNew> {

    private Context context;

    public DoctorTitleDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_doctor_title;
    }

    @Override
    public boolean isForViewType(MyDoctorResultDataModuleNew item, int position) {
        // The item must be non-null; only an exact type of 1 matches.
        return item.getItem_type() == 1 ;
    }

    @Override
    public void convert(ViewHolder holder, MyDoctorResultDataModuleNew module, int position) {

    }
}
