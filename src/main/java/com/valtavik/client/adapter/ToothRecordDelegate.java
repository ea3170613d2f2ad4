/*
 * Binds one day cell of the tooth record strip using the same layout as PlantoothDelegate. Each
 * cell is an eighth of the screen wide and shows a VerticalView filled by current hours out of 24,
 * the record's day number, and a date label visible only for today or a chosen cell. A null colour
 * array falls back to two transparent entries.
 */
package com.valtavik.client.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavik.client.R;
import com.valtavik.client.Util.ScreenUtils;
import com.valtavik.client.View.VerticalView;
import com.valtavik.client.model.MyToothPlanModel;
import com.valtavik.client.model.green_model.ToothRecordNativeMoudleNew;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import valtavik.beizhi.lib.tools.DateUtil;
import valtavik.beizhi.lib.tools.Logger;

import java.util.List;

/**
 * 牙齿记录条目
 */
public class ToothRecordDelegate implements ItemViewDelegate<ToothRecordNativeMoudleNew> {


    public ToothRecordDelegate(Activity activity, List<ToothRecordNativeMoudleNew> toothRecords, int[] colors) {
        this.activity = activity;
        this.toothRecords = toothRecords;
        this.colors = colors;
        if (colors == null) {
            this.colors = new int[]{activity.getResources().getColor(R.color.transparency), activity.getResources().getColor(R.color.transparency)};
        }

    }

    private Activity activity;

    private int[] colors = null;


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_tooth_plan;
    }

    private List<ToothRecordNativeMoudleNew> toothRecords;

    @Override
    public boolean isForViewType(ToothRecordNativeMoudleNew item, int position) {
        return item.getView_type() == MyToothPlanModel.NOMAL_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, ToothRecordNativeMoudleNew toothRecord, int position) {

        VerticalView verTicalView = holder.getView(R.id.verTicalView);
        ImageView iv_today = holder.getView(R.id.iv_today);
        LinearLayout ll_all = holder.getView(R.id.ll_all);
        TextView tv_day_time=holder.getView(R.id.tv_day_time);

        RelativeLayout rl_content_width = holder.getView(R.id.rl_content_width);
        ViewGroup.LayoutParams layoutParams = rl_content_width.getLayoutParams();
        // The width uses integer division: 1080 / 8 = 135 pixels.
        layoutParams.width = ScreenUtils.getScreenWidth(activity) / 8;

        verTicalView.setType(2);
        verTicalView.setColors(colors);
        verTicalView.setChooseState(toothRecord.getClickChoose());
        // The float cast keeps the fraction, so 6 hours gives 0.25 instead of 0.
        verTicalView.setCurrentView((float) toothRecord.getCurrent_hours() / 24);
        // Appending an empty string turns the day number into text.
        holder.setText(R.id.tv_number,toothRecord.getCurrent_day()+"");


        iv_today.setVisibility(toothRecord.getClickChoose() == 0 ? View.INVISIBLE : View.VISIBLE);
        Logger.log("getCurrent_date===" + toothRecord.getCurrent_date());

        // Both dates are formatted to day precision before comparing, so the time of day is
        // ignored.
        boolean isToday = DateUtil.formatNow("yyyy-MM-dd").equals(DateUtil.formatDate2("yyyy-MM-dd", toothRecord.getCurrent_date()));

        String value = null;
        if (isToday) {
            value = "今天";
        }else{
            // Other days show month and day without zero padding.
            value = DateUtil.formatDate2("M月d日",toothRecord.getCurrent_date());
        }


        tv_day_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);

        // The label is highlighted and shown only when clickChoose is exactly 1 or the day is
        // today. Otherwise it is INVISIBLE, which keeps its space so the cells stay aligned.
        if (toothRecord.getClickChoose() == 1 || isToday) {//表示今日或者选中的

            holder.setTextColorRes(R.id.tv_number, R.color.plan_tooth_outer);
            holder.setTextColorRes(R.id.tv_day_time, R.color.plan_tooth_outer);
            holder.setText(R.id.tv_day_time,value);
            tv_day_time.setVisibility(View.VISIBLE);

        } else {
            holder.setTextColorRes(R.id.tv_number, R.color.dialog_content_color);
            holder.setTextColorRes(R.id.tv_day_time, R.color.dialog_content_color);
            tv_day_time.setVisibility(View.INVISIBLE);
        }


    }


}
