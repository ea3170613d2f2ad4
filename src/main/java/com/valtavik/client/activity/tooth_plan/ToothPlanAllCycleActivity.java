/*
 * Hosts MyAllPlantoothFragment in the fragment container and wraps it in a title bar styled as
 * transparent. initData copies the fromCreate, stage_id and fromCum_number extras of the launching
 * intent into a Bundle and builds the fragment from it. The activity draws no plan data itself;
 * its ToothPlanView callbacks only dismiss loading or show a toast. It closes on the back button
 * or on four EventBus tags, and the settings button opens PlanSettingActivity with the current
 * stage id. The ButterKnife fields are filled in onCreate and are usable only after that.
 */
package com.valtavik.client.activity.tooth_plan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.fragment.plan_tooth.MyAllPlantoothFragment;
import com.valtavik.client.model.AllToothPlanModelTwo;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.MyRecordResultDataModel;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.presenter.PlantoothStagePresenter2;
import com.valtavik.client.view.ToothPlanView;
import com.jaeger.library.StatusBarUtil;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ToothPlanAllCycleActivity extends MvpBaseActivity implements ToothPlanView {


    /**
     * Defaults to true here, and again when the intent lacks the extra, then is passed to the
     * fragment unchanged.
     */
    private boolean fromCreate = true;

    /**
     * 周期
     */
    private int cycleNumber = -1;

    /**
     * 阶段序号
     */
    private int stageId = -1;

    private PlantoothStage plantoothStage;

    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;
    @Bind(R.id.notify_button_left)
    NotificationButton notifyButtonLeft;
    @Bind(valtavik.beizhi.lib.R.id.title_text)
    TextView titleText;
    @Bind(R.id.title_btn_right)
    TextView titleBtnRight;
    @Bind(R.id.notify_button)
    NotificationButton notifyButton;
    @Bind(R.id.iv_notify_icon)
    TextView ivNotifyIcon;
    @Bind(R.id.tv_notify_number)
    TextView tvNotifyNumber;
    @Bind(R.id.rl_notify)
    RelativeLayout rlNotify;
    @Bind(R.id.tv_title_line)
    TextView tvTitleLine;
    @Bind(R.id.rl_skiring)
    RelativeLayout rlSkiring;
    @Bind(R.id.include_title)
    LinearLayout includeTitle;
    @Bind(R.id.fragment)
    FrameLayout fragment;
    private Intent settingIntent;
    private int cycleCount = 0;
    private int[] transparentColors = null;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the layout from initView must already be set by then for
        // the bound views to be found.
        ButterKnife.bind(this);
    }

    @Override
    public int initView() {
        return R.layout.activity_planttooth_all;
    }

    @Override
    public void initData() {
        StatusBarUtil.setTranslucentForImageView(context, null);
        EventBus.getDefault().register(this);
        titleText.setText("全部周期");
        titleText.setTextColor(getResources().getColor(R.color.bg_dialog_half));
        titleBtnRight.setTextColor(getResources().getColor(R.color.bg_dialog_half));
        includeTitle.setBackgroundColor(context.getResources().getColor(R.color.transparency));
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.goback), null, null, null);
        titleBtnRight.setText("设置");
        tvTitleLine.setVisibility(View.GONE);
        // The extras are read before the Bundle below is built, so the fragment sees the same
        // three values under the same keys. With no extras it gets true, 0 and -1.
        fromCreate = getIntent().getBooleanExtra("fromCreate", true);
        stageId = getIntent().getIntExtra("stage_id", 0);
        cycleNumber = getIntent().getIntExtra("fromCum_number", -1);
        cycleCount = AppUtils.getStepPairNumber(plantoothStage);
        transparentColors = new int[]{
                getResources().getColor(R.color.transparency),
                getResources().getColor(R.color.transparency)
        };

        Bundle bundle = new Bundle();
        bundle.putBoolean("fromCreate", fromCreate);
        bundle.putInt("stage_id", stageId);
        bundle.putInt("fromCum_number", cycleNumber);
        // replace, rather than add, leaves only this one fragment in the container.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();//开始事物
        fragmentTransaction.replace(R.id.fragment, MyAllPlantoothFragment.newInstance(bundle));
        fragmentTransaction.commit();//提交
    }

    @NonNull
    public PlantoothStagePresenter2 newPresenter() {
        return new PlantoothStagePresenter2();
    }


    @Subscribe
    public void planSetting(EventBusModel eventBusModel) {
        // getTag() is dereferenced with equals, so an event with a null tag throws here. Any tag
        // other than the four checked is ignored.
        if (eventBusModel.getTag().equals("delete_plan_tooth")) {
            context.finish();
        } else if (eventBusModel.getTag().equals("plan_refresh") || eventBusModel.getTag().equals("goback_stage")) {
            finish();
        }else if (eventBusModel.getTag().equals("close_plan_all_history")) {
            context.finish();
        }
    }

    @Override
    public void initListener() {
        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                finish();
            }
        });

        ClickUtil.setThrottledClick(titleBtnRight, new ClickCallback2() {
            @Override
            public void onClick() {
                // A new Intent is built on each click and carries only stage_id, so the settings
                // screen does not get fromCreate or the cycle number.
                settingIntent = new Intent(context, PlanSettingActivity.class);
                settingIntent.putExtra("stage_id", stageId);
                startActivity(settingIntent);
            }
        });
    }

    @Override
    public void showRecord(MyRecordResultDataModel myRecordResultDataModel, boolean isHome) {

    }

    @Override
    public void showToothPlan(AllToothPlanModelTwo allToothPlanModelTwo) {


    }

    @Override
    public void onPlanStart() {
        loadingDismiss();
    }

    @Override
    public void onPlanEnd() {
        ToastUtils.showShort(context, "获取我的牙套数据失败");
    }

    @Override
    public void onPlanError() {
        loadingDismiss();
    }

    /**
     * The back button and the plan_refresh or goback_stage events call this override directly, so
     * the AppUtils call runs after super.finish on each of those closes.
     */
    @Override
    public void finish() {
        super.finish();
        AppUtils.getIpAddress(context);
    }

    @Override
    public int notSetNotifyColor() {
        return R.color.transparent;
    }
}
