/*
 * Shows how long the current aligner stage has been worn. initData registers the fragment on the
 * default EventBus and picks a stage from the database, using the stage_id argument or else the
 * current stage. It then counts the days from that stage's start time to now, shows the count with
 * a smaller suffix, shows 365 minus the count as the days left, and sets up the stage bar. Views
 * are bound in onCreateView and released in onDestroyView.
 */
package com.valtavik.client.fragment.plan_tooth;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.View.CircleFixProgress;
import com.valtavik.client.View.MyHorizontalScrollView;
import com.valtavik.client.base.MvpBaseFragment;
import com.valtavik.client.view.ForgetPasswordView;
import com.valtavik.client.presenter.PasswordPresenter;
import com.valtavik.client.manager.StageBarManager;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.green_model.PlantoothStage;

import valtavik.beizhi.lib.tools.DateUtil;
import valtavik.beizhi.lib.tools.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 矫治器计划fragment
 */

public class MyFixPlanFragment extends MvpBaseFragment implements ForgetPasswordView {
    @Bind(R.id.iv_all_tooth)
    ImageView ivAllTooth;
    @Bind(R.id.tv_all_tooth_day)
    TextView tvAllToothDay;
    @Bind(R.id.tv_title_mes)
    TextView tvTitleMes;
    @Bind(R.id.cirFixProcess)
    CircleFixProgress cirFixProcess;
    @Bind(R.id.tv_need_wear_day)
    TextView tvNeedWearDay;
    @Bind(R.id.ll_content)
    RelativeLayout llContent;
    @Bind(R.id.h_scrollview)
    MyHorizontalScrollView hScrollview;
    @Bind(R.id.ll_stage_bar)
    LinearLayout llStageBar;
    @Bind(R.id.iv_stage)
    ImageView ivStage;
    /**
     * A value of 0 or less means no stage was requested and the current stage is used instead.
     */
    private int stageId = 0;
    //已穿戴的天数
    private int elapsedDays = 0;
    //当前的stage实体类
    private PlantoothStage currentStage;

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fix_plan, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        Bundle data = getArguments();
        tvTitleMes.setText("您已经与牙套君亲密接触");
        // A missing stage_id reads as 0 and falls into the current-stage branch.
        stageId = data.getInt("stage_id", 0);
        //未传入stage_id时使用当前阶段
        if (stageId <= 0) {
            // With no current stage in the database, currentStage stays null, stageId stays 0 and
            // elapsedDays stays 0.
            currentStage = StageDbManager.getCurrentStage();
            if (currentStage != null) {
                stageId = currentStage.getStage_id();
            }
        } else {
            currentStage = StageDbManager.getStageByStageId(stageId);
        }
        if (currentStage != null) {
            // For example, a stage that started 10 days ago gives elapsedDays 10, so the screen
            // shows "10 天" worn and "355天" left.
            elapsedDays = DateUtil.countDaysBetweenMillis(currentStage.getStart_time(), System.currentTimeMillis());
            Logger.log("plantoothStage-" + currentStage.toString());
        } else {
            Logger.log("plantoothStage-" + "空");
        }
        showToothDays(elapsedDays);
        // The subtraction runs before the string concatenation; past 365 days the remaining count
        // goes negative, for example "-5天".
        tvNeedWearDay.setText(365 - elapsedDays + "天");
        StageBarManager.stageBarInit(context, llStageBar, hScrollview, ivStage, null);
    }

    public void showToothDays(int days) {
        // For 12 days the text is "12 天", of length 4, so the span covers only index 3, the final
        // character. Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
        String text = days + " 天";
        Logger.log("text.length()===" + text.length());
        SpannableString strbi = new SpannableString(text);
        //末尾的“天”字设为18dp
        AbsoluteSizeSpan spand = new AbsoluteSizeSpan(18, true);
        strbi.setSpan(spand, text.length() - 1, text.length(), 18);
        tvAllToothDay.setText(strbi);
    }

    @Subscribe
    public void change(final EventBusModel eventBusModel) {
        // Only these two tags are acted on; events with any other tag are ignored.
        if (eventBusModel.getTag().equals("plan_refresh") || eventBusModel.getTag().equals("goback_stage")) {
            RxJavaUtil.runUiThread(() -> {
            });
        }
    }

    @Override
    protected void initListener() {
    }

    public PasswordPresenter newPresenter() {
        return new PasswordPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the view returned by the base class fills the @Bind fields; they stay valid
        // until the unbind in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls every bound field, so later event callbacks must
        // not use them.
        ButterKnife.unbind(this);
    }

}
