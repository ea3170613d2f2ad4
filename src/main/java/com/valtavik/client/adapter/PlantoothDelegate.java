/*
 * Binds one day cell of the retainer plan strip. Each cell is an eighth of the screen wide and
 * shows a VerticalView filled by wear hours out of 24, a marker when chosen, and a weekday
 * character or "今天" label. The colour array given to the constructor is shared by every cell's
 * VerticalView and falls back to two transparent entries when null. Cells for today or chosen with
 * value 1 get the highlight colour; the others get the dialog content colour.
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
import com.valtavik.client.model.green_model.PlantoothRetainer;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import valtavik.beizhi.lib.tools.DateUtil;
import valtavik.beizhi.lib.tools.Logger;

import java.util.List;

/**
 * 修复计划牙齿图谱
 */
public class PlantoothDelegate implements ItemViewDelegate<PlantoothRetainer> {


    public PlantoothDelegate(Activity activity, List<PlantoothRetainer> retainers, int[] colors) {
        this.activity = activity;
        this.retainers = retainers;
        this.colors = colors;
        // The fallback array has two entries, which is the length callers are expected to pass.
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

    private List<PlantoothRetainer> retainers;

    @Override
    public boolean isForViewType(PlantoothRetainer item, int position) {
        return item.getView_type() == MyToothPlanModel.NOMAL_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, PlantoothRetainer retainer, int position) {

        VerticalView verTicalView = holder.getView(R.id.verTicalView);
        ImageView iv_today = holder.getView(R.id.iv_today);
        LinearLayout ll_all = holder.getView(R.id.ll_all);
        TextView tv_day_time=holder.getView(R.id.tv_day_time);

        RelativeLayout rl_content_width = holder.getView(R.id.rl_content_width);
        ViewGroup.LayoutParams layoutParams = rl_content_width.getLayoutParams();
        // The width uses integer division, so a 1080-pixel screen gives 135 pixels per cell.
        layoutParams.width = ScreenUtils.getScreenWidth(activity) / 8;

        // An empty retainer hides only the bar; the marker and label below are still bound.
        if (retainer.isIfEmptyRetainer()) {
            verTicalView.setVisibility(View.INVISIBLE);
        } else {

            verTicalView.setVisibility(View.VISIBLE);
            verTicalView.setType(2);
            verTicalView.setColors(colors);
            verTicalView.setChooseState(retainer.getClickChoose());
            // The float cast comes before the division, so 12 hours gives 0.5. Without the cast,
            // integer division would give 0 for any value under 24.
            verTicalView.setCurrentView((float) retainer.getWear_hours() / 24);
        }
        // The day-time text and its container are hidden for every cell, so the highlight branch
        // below only changes their colour and text.
        holder.setVisible(R.id.tv_day_time, false);
        holder.setVisible(R.id.rl_time_all, false);

        // The marker shows for any non-zero clickChoose.
        iv_today.setVisibility(retainer.getClickChoose() == 0 ? View.INVISIBLE : View.VISIBLE);
        Logger.log("getCurrent_date===" + retainer.getCreated_date_long());

        // Both sides are formatted to day precision, so any time on the current calendar day
        // counts as today.
        boolean isToday = DateUtil.formatNow("yyyy-MM-dd").equals(DateUtil.formatDate2("yyyy-MM-dd", retainer.getCreated_date_long()));

        String value = null;
        if (!isToday) {
            // Indexes 0 to 6 map to the characters 一 through 日; any other index gives an empty
            // label.
            int week_index = DateUtil.getWeekdayIndex(DateUtil.formatDate2("yyyy-MM-dd", retainer.getCreated_date_long()));
            switch (week_index) {
                case 0:
                    value = "一";
                    break;
                case 1:
                    value = "二";
                    break;
                case 2:
                    value = "三";
                    break;
                case 3:
                    value = "四";
                    break;
                case 4:
                    value = "五";
                    break;
                case 5:
                    value = "六";
                    break;
                case 6:
                    value = "日";
                    break;
                default:
                    value = "";
                    break;
            }
        } else {
            value = "今天";
        }
        tv_day_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        holder.setText(R.id.tv_number, value);

        // Highlighting needs clickChoose to be exactly 1, or the day to be today. Another non-zero
        // value shows the marker without the highlight.
        if (retainer.getClickChoose() == 1 || isToday) {//表示今日或者选中的

            holder.setTextColorRes(R.id.tv_number, R.color.plan_tooth_outer);
            holder.setTextColorRes(R.id.tv_day_time, R.color.plan_tooth_outer);
            holder.setText(R.id.tv_day_time,value);

        } else {
            holder.setTextColorRes(R.id.tv_number, R.color.dialog_content_color);
            holder.setTextColorRes(R.id.tv_day_time, R.color.dialog_content_color);
        }


    }


}
