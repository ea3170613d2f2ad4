/*
 * Binds one normal-type plan row in a multi-type recycler list: a step label plus a VerticalView
 * bar filled in proportion to that item's hours against the whole plan. The label format is worked
 * out once, from the stage of the first row bound, and cached in displayMode for every later row.
 * Each row's container is sized to one ninth of the screen width. The item's clickChoose value
 * drives the marker icon and the text colours.
 */
package com.valtavik.client.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valtavik.client.R;
import com.valtavik.client.Util.ScreenUtils;
import com.valtavik.client.View.VerticalView;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.AllToothPlanModelData;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import valtavik.beizhi.lib.tools.Logger;

public class AllToothPlanAdapterDelegate implements ItemViewDelegate<AllToothPlanModelData> {

    private Activity activity;
    private int itemSpacing = 20;
    /**
     * -1 means the label mode has not been worked out yet; convert fills it once, and later rows
     * reuse it even if they belong to another stage.
     */
    private int displayMode = -1;
    /**
     * Plan length in days, used as the denominator of the fill ratio; zero gives an empty bar.
     */
    private int totalDays;

    private int[] colors = null;


    public AllToothPlanAdapterDelegate(Activity activity, int totalDays, int[] colors) {
        this.activity = activity;
        this.totalDays = totalDays;
        this.colors = colors;
        // Without caller colours, two transparent entries are used so VerticalView still receives
        // a two-element array.
        if (colors == null) {
            this.colors = new int[]{activity.getResources().getColor(R.color.transparency), activity.getResources().getColor(R.color.transparency)};
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_tooth_plan_all;
    }

    @Override
    public boolean isForViewType(AllToothPlanModelData item, int position) {
        // Only NOMAL_TYPE items are bound here; items of other view types go to other delegates
        // registered on the same adapter.
        return item.getView_type() == AllToothPlanModelData.NOMAL_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, AllToothPlanModelData data, int position) {

        Logger.log("position===" + position);
        if (displayMode == -1) {
            displayMode = AppUtils.getStepPairNumber(StageDbManager.getStageByStageId(data.getStage_id()));
        }

        VerticalView verticalView = (VerticalView) holder.getView(R.id.verTicalView);
        ImageView iv_today = (ImageView) holder.getView(R.id.iv_today);
        RelativeLayout rl_content_width = (RelativeLayout) holder.getView(R.id.rl_content_width);
        ViewGroup.LayoutParams layoutParams = rl_content_width.getLayoutParams();
        // For example, a 1080 px wide screen gives each row 120 px.
        layoutParams.width = ScreenUtils.getScreenWidth(activity) / 9;
        holder.setVisible(R.id.tv_day_time, false);
        holder.setVisible(R.id.rl_time_all, false);

        verticalView.setType(1);
        verticalView.setColors(colors);
        verticalView.setChooseState(data.getClickChoose());

        float verticalNumber = 0;
        if (totalDays == 0) {
            verticalNumber = 0;
        } else {
            // The 0f forces float division. For example, hours_count 84 with totalDays 14 gives 84
            // / 336 = 0.25, a quarter-filled bar.
            verticalNumber = data.getHours_count() / (0f + totalDays * 24);
        }
        Logger.log("verticalNumber===" + verticalNumber);
        verticalView.setCurrentView(verticalNumber);

        String show_title = "";
        // Mode 2 shows step and num joined by a dash, so step 3 with num 2 shows "3-2"; mode 1 and
        // any other value show the step alone.
        switch (displayMode) {
            case 1:
                show_title = "" + data.getCurrent_step();
                break;
            case 2:
                show_title = "" + data.getCurrent_step() + "-" + data.getCurrent_num();
                break;
            default:
                show_title = "" + data.getCurrent_step();
                break;
        }

        holder.setText(R.id.tv_number, show_title);
        // Any nonzero clickChoose shows the marker; INVISIBLE keeps its space so the row layout
        // does not shift.
        iv_today.setVisibility(data.getClickChoose() == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.setText(R.id.tv_day_time, data.getIs_current_num() == 1 ? "当前" : "" + data.getCurrent_num());
        // Text colour changes only when clickChoose is exactly 1.
        if (data.getClickChoose() == 1) {
            holder.setTextColorRes(R.id.tv_number, R.color.plan_tooth_outer);
            holder.setTextColorRes(R.id.tv_day_time, R.color.plan_tooth_outer);
        } else {
            holder.setTextColorRes(R.id.tv_number, R.color.dialog_content_color);
            holder.setTextColorRes(R.id.tv_day_time, R.color.dialog_content_color);
        }
    }
}
