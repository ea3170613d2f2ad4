/*
 * Supplies the row layout item_my_doctor_add to a multi-type RecyclerView adapter for items whose
 * item type is 3. The adapter calls isForViewType on each item to pick this delegate, inflates the
 * layout it returns, then calls convert, which binds nothing from the item, so the row shows the
 * layout as inflated.
 */
package com.valtavik.client.adapter;

import android.app.Activity;
import android.content.Context;

import com.valtavik.client.R;
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class DoctorAddDelegate implements ItemViewDelegate<MyDoctorResultDataModuleNew> {

    private Context context;
    private String tag = "";

    public DoctorAddDelegate(Activity context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_doctor_add;
    }

    @Override
    public boolean isForViewType(MyDoctorResultDataModuleNew item, int position) {
        // The item must be non-null, since its type is read directly.
        return item.getItem_type() == 3 ;
    }

    @Override
    public void convert(ViewHolder holder, MyDoctorResultDataModuleNew module, int position) {

    }
}
