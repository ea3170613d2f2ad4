/*
 * Supplies the empty-state row layout item_my_doctor_empty to a multi-type RecyclerView adapter
 * for items whose item type is 5. The adapter selects it through isForViewType, inflates the
 * layout and calls convert, which fills in nothing, so the placeholder row is shown exactly as
 * laid out.
 */
package com.valtavik.client.adapter;

import android.app.Activity;
import android.content.Context;

import com.valtavik.client.R;
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 空数据状态下的展示
 */
public class DoctorEmptyDelegate implements ItemViewDelegate<MyDoctorResultDataModuleNew> {

    private Context context;
    private String tag = "";

    public DoctorEmptyDelegate(Activity context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_doctor_empty;
    }

    @Override
    public boolean isForViewType(MyDoctorResultDataModuleNew item, int position) {
        // The item must be non-null; only an exact type of 5 matches.
        return item.getItem_type() == 5;
    }

    @Override
    public void convert(ViewHolder holder, MyDoctorResultDataModuleNew module, int position) {


    }
}
