/*
 * Connects MyToothPlanFragment's view fields to the views in its inflated layout. bind looks up
 * each required view by resource id in the given source, casts it to the field's declared type,
 * and stores it on the target. unbind sets the same fields back to null. The quoted field
 * description in each call is the text that ButterKnife puts in its error message when a view is
 * missing or has the wrong type.
 */
package com.valtavik.client.fragment.plan_tooth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtavik.client.R;
import com.valtavik.client.View.CircleProgressBar;
import com.valtavik.client.View.VerticalView;

/**
 * The type parameter lets a subclass of MyToothPlanFragment reuse this binder, because every
 * assignment goes through the fields declared on MyToothPlanFragment.
 */
public class MyToothPlanFragment$$ViewBinder<T extends MyToothPlanFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs through all eighteen fields in one pass. findRequiredView throws when the id is not
     * found in source, so a layout that lacks any of these ids fails here rather than later with a
     * null field. The finder decides how source is searched, for example an Activity or a View.
     * castView checks the found view against the field type, such as CircleProgressBar for
     * myProgress.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_yatao_fu, "field 'tvYataoFu'");
        target.tvYataoFu = finder.castView(view, R.id.tv_yatao_fu, "field 'tvYataoFu'");
        view = finder.findRequiredView(source, R.id.iv_all_tooth, "field 'ivAllTooth'");
        target.ivAllTooth = finder.castView(view, R.id.iv_all_tooth, "field 'ivAllTooth'");
        view = finder.findRequiredView(source, R.id.my_progress, "field 'myProgress'");
        target.myProgress = finder.castView(view, R.id.my_progress, "field 'myProgress'");
        view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
        target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
        view = finder.findRequiredView(source, R.id.tv_brand_hour, "field 'tvBrandHour'");
        target.tvBrandHour = finder.castView(view, R.id.tv_brand_hour, "field 'tvBrandHour'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvDayTitle'");
        target.tvDayTitle = finder.castView(view, R.id.tv_number, "field 'tvDayTitle'");
        view = finder.findRequiredView(source, R.id.tv_day_time, "field 'tvDayTime'");
        target.tvDayTime = finder.castView(view, R.id.tv_day_time, "field 'tvDayTime'");
        view = finder.findRequiredView(source, R.id.iv_today, "field 'ivToday'");
        target.ivToday = finder.castView(view, R.id.iv_today, "field 'ivToday'");
        view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
        target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
        view = finder.findRequiredView(source, R.id.tv_, "field 'tv'");
        target.tv = finder.castView(view, R.id.tv_, "field 'tv'");
        view = finder.findRequiredView(source, R.id.tv_number_hour, "field 'tvNumberHour'");
        target.tvNumberHour = finder.castView(view, R.id.tv_number_hour, "field 'tvNumberHour'");
        view = finder.findRequiredView(source, R.id.iv_record, "field 'ivRecord'");
        target.ivRecord = finder.castView(view, R.id.iv_record, "field 'ivRecord'");
        view = finder.findRequiredView(source, R.id.ll_hase_record, "field 'llHaseRecord'");
        target.llHaseRecord = finder.castView(view, R.id.ll_hase_record, "field 'llHaseRecord'");
        view = finder.findRequiredView(source, R.id.ll_no_record, "field 'llNoRecord'");
        target.llNoRecord = finder.castView(view, R.id.ll_no_record, "field 'llNoRecord'");
        view = finder.findRequiredView(source, R.id.tv_record_, "field 'tvRecord'");
        target.tvRecord = finder.castView(view, R.id.tv_record_, "field 'tvRecord'");
        view = finder.findRequiredView(source, R.id.verTicalView, "field 'verTicalView'");
        target.verTicalView = finder.castView(view, R.id.verTicalView, "field 'verTicalView'");
        view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
        target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
        view = finder.findRequiredView(source, R.id.rl_content_width, "field 'rlContentWidth'");
        target.rlContentWidth = finder.castView(view, R.id.rl_content_width, "field 'rlContentWidth'");
    }

    /**
     * Clears exactly the fields that bind set, so the fragment keeps no references to views after
     * ButterKnife.unbind. Any field added to bind must also be cleared here.
     */
    @Override
    public void unbind(T target) {
        target.tvYataoFu = null;
        target.ivAllTooth = null;
        target.myProgress = null;
        target.tvHour = null;
        target.tvBrandHour = null;
        target.tvDayTitle = null;
        target.tvDayTime = null;
        target.ivToday = null;
        target.recycleview = null;
        target.tv = null;
        target.tvNumberHour = null;
        target.ivRecord = null;
        target.llHaseRecord = null;
        target.llNoRecord = null;
        target.tvRecord = null;
        target.verTicalView = null;
        target.llAll = null;
        target.rlContentWidth = null;
    }
}
