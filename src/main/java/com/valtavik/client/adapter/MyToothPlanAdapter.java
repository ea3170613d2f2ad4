/*
 * Shows tooth plan entries in a RecyclerView through the project's BaseAdapter, using
 * item_my_tooth_plan rows. createViewHolder wraps each inflated row in the nested ViewHolder,
 * whose constructor has ButterKnife fill its fields through the matching ViewBinder, and
 * onViewShow then configures the row's VerticalView.
 */
package com.valtavik.client.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtavik.client.R;
import com.valtavik.client.View.VerticalView;
import com.valtavik.client.base.recyleViewAdapter.BaseAdapter;
import com.valtavik.client.base.recyleViewAdapter.BaseViewHolder;
import com.valtavik.client.model.MyToothPlanModel;

import java.util.List;

public class MyToothPlanAdapter extends BaseAdapter<MyToothPlanModel>{
    @Override
    public void onViewShow(BaseViewHolder holder, int position, List<MyToothPlanModel> mData) {
        // The cast relies on createViewHolder always returning this nested ViewHolder.
        ViewHolder  viewHolder = (ViewHolder) holder;
        // Every row gets the same type 1 and count 0.6f, whatever the position or data; tvDayTime
        // is left as the layout sets it.
        viewHolder.verTicalView.setType(1);
        viewHolder.verTicalView.setCurrentCount(0.6f);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayout() {
        return R.layout.item_my_tooth_plan;
    }

    /**
     * Protected, so only this package or subclasses can create it; it passes null to the
     * BaseAdapter constructor.
     */
    protected MyToothPlanAdapter() {
        super(null);
    }

    static class ViewHolder extends BaseViewHolder {

        @Bind(R.id.verTicalView)
        VerticalView verTicalView;
        @Bind(R.id.tv_day_time)
        TextView tvDayTime;
        ViewHolder(View itemView) {
            super(itemView);
            // Fills both annotated fields at construction, so they are ready before onViewShow
            // runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
