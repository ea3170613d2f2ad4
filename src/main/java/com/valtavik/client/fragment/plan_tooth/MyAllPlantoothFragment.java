/*
 * Shows a braces plan screen for one stage and switches its layout by the stage's type. initData
 * reads the stage id and step position from the arguments, loads the stage from StageDbManager and
 * calls applyStageLayout. That method shows one of three middle and bottom panels and, for types 0
 * and 2, asks PlantoothStagePresenter2 for data. The presenter answers through the ToothPlanView
 * callbacks: showToothPlan rebuilds the horizontal step list, and showRecord rebuilds the
 * week-by-week retainer list. Stage bar taps, EventBus events and saved wear hours all rerun parts
 * of this load-and-rebuild path, sharing currentStage, pairsPerStep, cumulativeIndex,
 * selectedRetainer and recordData.
 */
package com.valtavik.client.fragment.plan_tooth;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.ScreenUtils;
import com.valtavik.client.View.CircleFixProgress;
import com.valtavik.client.View.MyHorizontalScrollView;
import com.valtavik.client.View.VerticalView;
import com.valtavik.client.View.dialog.PlanToothKeepDialog;
import com.valtavik.client.View.dialog.TimePickerDialog;
import com.valtavik.client.View.recycleview.CustomLinearLayoutManager;
import com.valtavik.client.activity.tooth_plan.ToothPlanTripActivity;
import com.valtavik.client.adapter.AllToothPlanAdapterDelegate;
import com.valtavik.client.base.MvpBaseFragment;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.view.ToothPlanView;
import com.valtavik.client.presenter.PlantoothStagePresenter2;
import com.valtavik.client.listener.DialogListener;
import com.valtavik.client.manager.SqlUpLoadManager;
import com.valtavik.client.manager.StageBarManager;
import com.valtavik.client.manager.dbmanager.RetainerDbManager;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.AllToothPlanModelData;
import com.valtavik.client.model.AllToothPlanModelTwo;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.MyRecordResultDataModel;
import com.valtavik.client.model.green_model.PlantoothRetainer;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.DateUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The presenter reports results back through the ToothPlanView methods implemented near the end of
 * the class. The view fields below are filled by bind and nulled by unbind, so they can only be
 * used while the view exists.
 */
public class MyAllPlantoothFragment extends MvpBaseFragment implements ToothPlanView {

    /**
     * Bound by a numeric id rather than an R constant; the binder uses the same number.
     */
    @Bind(2131952526)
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
    @Bind(R.id.rl_skiring)
    RelativeLayout rlSkiring;
    /**
     * Title bar container; initData hides it right after binding.
     */
    @Bind(2131951851)
    LinearLayout includeTitle;
    @Bind(R.id.iv_all_tooth)
    ImageView ivAllTooth;
    @Bind(R.id.tv_all_tooth_day)
    TextView tvAllToothDay;
    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.verTicalView)
    VerticalView verTicalView;
    @Bind(R.id.tv_title_line)
    TextView tvTitleLine;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    @Bind(R.id.rl_content_width)
    RelativeLayout rlContentWidth;
    @Bind(R.id.tv_number_hour)
    TextView tvNumberHour;
    @Bind(R.id.tv_brand_number)
    TextView tvBrandNumber;
    @Bind(R.id.tv_bran_hour)
    TextView tvBranHour;
    @Bind(R.id.tv_choose_plan)
    TextView tvChoosePlan;
    @Bind(R.id.iv_look)
    TextView ivLook;
    @Bind(R.id.ll_look)
    LinearLayout llLook;
    @Bind(R.id.rl_time_all)
    RelativeLayout rlTimeAll;
    @Bind(R.id.ll_plan_top)
    LinearLayout llPlanTop;
    @Bind(R.id.tv_brand_hour)
    TextView tvBrandHour;
    @Bind(R.id.rl_plan_mid)
    RelativeLayout rlPlanMid;
    @Bind(R.id.rl_plan_bottom)
    RelativeLayout rlPlanBottom;
    @Bind(R.id.tv_title_mes)
    TextView tvTitleMes;
    /**
     * Shows the selected retainer day as 第N天, set in updateSelectedDayInfo.
     */
    @Bind(R.id.tv_)
    TextView tv;

    @Bind(R.id.h_scrollview)
    MyHorizontalScrollView hScrollview;
    @Bind(R.id.tv_day_time)
    TextView tvDayTime;
    /**
     * Bound to tv_number despite its name. Type 2 relabels it with weekday text at 9sp.
     */
    @Bind(R.id.tv_number)
    TextView tvDayTitle;
    @Bind(R.id.iv_today)
    ImageView ivToday;
    @Bind(R.id.tv_record_)
    TextView tvRecord;
    @Bind(R.id.iv_record)
    ImageView ivRecord;
    // 计划列表
    private List<AllToothPlanModelData> planList = new ArrayList<>();
    /**
     * Replaced by each showToothPlan call, and set to null when the presenter passes null data.
     */
    private AllToothPlanModelTwo planSummary = new AllToothPlanModelTwo();
    // 选中列表数据
    private AllToothPlanModelData currentPlan = new AllToothPlanModelData();
    // 当前阶段ID
    private int stageId = 0;
    //牙套副数
    private int braceCount = 0;
    /**
     * Days per brace from the last showToothPlan, or 0 when that data was null. rebuildPlanList
     * hands it to AllToothPlanAdapterDelegate, so a rebuild before any response uses the previous
     * value.
     */
    private int brandDays = 0;
    private int pendingCount = 0;
    private String planTitle = "";
    private String brandTitle = "";
    //牙套步数,当前这副牙套执行到几步
    private int cumulativeIndex = -1;
    //一步多少副牙套
    private int pairsPerStep = 0;
    /**
     * The stage on screen. It is replaced by loadCurrentStage, by a stage bar tap and by
     * showRecord, and is null when StageDbManager finds none; in that case applyStageLayout does
     * nothing.
     */
    private PlantoothStage currentStage;
    /**
     * Holds the most recent dialog returned by TimePickerDialog.showTimePicker.
     */
    private Dialog dialog;
    private Intent tripIntent;
    /**
     * First stage from StageDbManager. Its start time anchors the total-days count in initData.
     */
    private PlantoothStage firstStage;
    /**
     * Replaced wholesale by showRecord. Its weared_hour feeds the new total in saveWearHours,
     * which also writes back weared_count and the retainer list.
     */
    private MyRecordResultDataModel recordData = new MyRecordResultDataModel();
    /**
     * Read from the arguments with a default of true and passed as the last argument of
     * requestKeepData. It is set back to true on every tap on a retainer day.
     */
    private boolean fromCreate = true;


    /**
     * Retainer days of the stage on screen, taken from recordData in showRecord. applyStageLayout
     * clears it before asking for new data.
     */
    private List<PlantoothRetainer> retainers = new ArrayList<>();

    /**
     * The retainer day whose details are shown. rebuildKeepList sets it to today's entry, taps
     * change it, and both the record dialog and saveWearHours read it.
     */
    private PlantoothRetainer selectedRetainer = new PlantoothRetainer();
    /**
     * Map from the last record response, passed to AppUtils.getTodayRetainerIndex to find today's
     * position.
     */
    private Map<String, Integer> retainerIndexMap = new HashMap<>();
    /**
     * Whole days since the stage's start, made non-negative in updateProgress.
     */
    private int elapsedDays = 0;
    private int totalDays = 0;
    /**
     * Two colors for the bars. They start transparent so the array exists before loading, then
     * come from the stage or from the tapped stage bar item.
     */
    private int[] stageColors = null;

    /**
     * Delegates to newPresenter, so the presenter field holds a PlantoothStagePresenter2;
     * requestStageData and requestKeepData cast it to that type.
     */
    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Only a non-null bundle is attached. initData reads fromCreate, stage_id and fromCum_number
     * from the arguments.
     */
    public static MyAllPlantoothFragment newInstance(Bundle bundle) {
        MyAllPlantoothFragment fragment = new MyAllPlantoothFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Inflates the screen layout and binds the view fields to it before returning the root.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tooth_plan_all_cycle, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Registers for EventBus first so planSetting can receive events, then loads the stage, picks
     * its colors and layout, shows the total days and sets up the stage bar. The order matters:
     * computeCurrentIndex needs currentStage from loadCurrentStage, and applyStageLayout needs
     * both the index and stageColors.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        includeTitle.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        // A stage_id of 0 makes loadCurrentStage pick the current stage. fromCum_number stays -1
        // only when no stage is found, since computeCurrentIndex overwrites it otherwise.
        fromCreate = bundle.getBoolean("fromCreate", true);
        stageId = bundle.getInt("stage_id", 0);
        cumulativeIndex = bundle.getInt("fromCum_number", -1);
        // currentStage has not been loaded yet at this point; loadCurrentStage below sets
        // pairsPerStep again once it finds a stage.
        pairsPerStep = AppUtils.getStepPairNumber(currentStage);
        stageColors = new int[]{getResources().getColor(R.color.transparency), getResources().getColor(R.color.transparency)};
        loadCurrentStage();
        computeCurrentIndex();

        // Replaces the transparent placeholder colors with the colors of the loaded stage, before
        // applyStageLayout builds any list with them.
        stageColors = StageDbManager.getStageColor(context, currentStage);
        applyStageLayout(currentStage);
        firstStage = StageDbManager.getFirstStage();

        // Counts days from the first stage's start to now. With no first stage, or a start time of
        // 0, the count starts from the current time and gives 0. A start 120 days back shows 120
        // 天, and the absolute value keeps a future start positive.
        int today = 0;
        if (currentStage != null) {
            long time = AppUtils.currentTimeMillis();
            if (firstStage != null && firstStage.getStart_time() > 0) {
                time = firstStage.getStart_time();
            }
            today = DateUtil.countDaysBetweenMillis(time, System.currentTimeMillis());
            Logger.log("plantoothStage-" + currentStage.toString());
        } else {
            Logger.log("plantoothStage-" + "空");
        }
        setDaysText(Math.abs(today) + "");

        // A tap on a stage bar item either shows the keep tips dialog and stays on the current
        // stage, or switches to the tapped stage. When switching, the lambda's local stageId
        // shadows the field, so it is copied into this.stageId. The stage is then reinitialised
        // and reloaded, and pairsPerStep is recomputed before applyStageLayout, because the layout
        // and index code read it.
        StageBarManager.stageBarInit(context, llStageBar, hScrollview, ivStage,
                stageBarView -> {
                    if (stageBarView.getStageBarInfo().isShowKeepTips()) {
                        PlanToothKeepDialog.showKeepDialog(context);
                    } else {
                        int stageId = stageBarView.getStageBarInfo().getStage_id();
                        this.stageId = stageId;
                        StageDbManager.initStage(stageId);
                        currentStage = StageDbManager.getStageByStageId(stageId);
                        stageColors = stageBarView.getStageBarInfo().getColors();
                        //当前佩戴几步几副，需要重新计算
                        pairsPerStep = AppUtils.getStepPairNumber(currentStage);
                        applyStageLayout(currentStage);
                    }
                });
    }


    /**
     * 初始加载当前阶段
     */
    public void loadCurrentStage() {
        // An id of 0 or less means no stage was asked for, so the current stage is used and its id
        // stored. For example, stage_id 0 with a current stage of id 7 leaves stageId at 7. A
        // positive id loads that stage, and currentStage is null when none matches.
        if (stageId <= 0) {
            currentStage = StageDbManager.getCurrentStage();
            stageId = currentStage != null ? currentStage.getStage_id() : 0;
        } else {
            currentStage = StageDbManager.getStageByStageId(stageId);
        }
        // 初始化阶段数据
        StageDbManager.initStage(currentStage);
        // 计算当前佩戴步数
        if (currentStage != null) {
            // Steps with more than one pair change how computeCurrentIndex and the step labels are
            // built, so this is refreshed on every stage load.
            pairsPerStep = AppUtils.getStepPairNumber(currentStage);
        }
    }

    /**
     * Shows the panels for the stage's type and starts the matching load. Type 0 rebuilds the step
     * list and requests the plan, type 2 rebuilds the retainer weeks and requests records, and
     * type 1 only shows the fixed panel with its progress. A null stage or any other type leaves
     * the screen as it is.
     */
    public void applyStageLayout(PlantoothStage currentStage) {
        if (currentStage != null) {
            switch (currentStage.getType()) {
                case 0:
                    rlInviMid.setVisibility(View.VISIBLE);
                    rlKeepMid.setVisibility(View.GONE);
                    rlFixMid.setVisibility(View.GONE);
                    ll_can_look.setVisibility(View.GONE);
                    ll_can_not_look.setVisibility(View.VISIBLE);
                    llKeepBottom.setVisibility(View.GONE);
                    llFixBottom.setVisibility(View.GONE);
                    verTicalViewAll.setVisibility(View.GONE);
                    tvBrandHourAll.setVisibility(View.GONE);
                    tvDayTimeAll.setVisibility(View.GONE);
                    rlTimeAllAll.setVisibility(View.GONE);
                    tvHourAll.setVisibility(View.GONE);
                    tvNumberAll.setText("步");
                    // The three weights add up to 1, splitting the height 20/55/25 between top,
                    // middle and bottom.
                    setViewWeight(llPlanTop, 0.2f);
                    setViewWeight(rlPlanMid, 0.55f);
                    setViewWeight(rlPlanBottom, 0.25f);
                    // The list is emptied first, so the step list is drawn empty until
                    // showToothPlan delivers data and rebuilds it.
                    planList.clear();
                    // The index is refreshed before rebuildPlanList, which uses it to choose the
                    // highlighted step.
                    computeCurrentIndex();
                    rebuildPlanList();
                    requestStageData(true);
                    updateProgress();
                    break;
                case 2:
                    rlInviMid.setVisibility(View.GONE);
                    rlKeepMid.setVisibility(View.VISIBLE);
                    rlFixMid.setVisibility(View.GONE);
                    ll_can_look.setVisibility(View.GONE);
                    ll_can_not_look.setVisibility(View.GONE);

                    llKeepBottom.setVisibility(View.VISIBLE);
                    llFixBottom.setVisibility(View.GONE);
                    ll_can_look.setVisibility(View.GONE);
                    verTicalView.setVisibility(View.GONE);
                    tvBrandHour.setVisibility(View.GONE);
                    tvHour.setVisibility(View.GONE);
                    rlTimeAll.setVisibility(View.VISIBLE);
                    tvDayTitle.setText("星期");
                    tvDayTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    tvDayTime.setVisibility(View.GONE);
                    tvDayTime.setText("星期");
                    tvDayTimeCopy.setVisibility(View.GONE);
                    rlTimeCopy.setVisibility(View.GONE);
                    rlTimeAll.setVisibility(View.GONE);
                    setViewWeight(llPlanTop, 0.2f);
                    setViewWeight(rlPlanMid, 0.55f);
                    setViewWeight(rlPlanBottom, 0.25f);
                    int width = ScreenUtils.getScreenWidth(context) / 8;
                    ViewGroup.LayoutParams layoutParams1 = recycleviewKeep.getLayoutParams();
                    // The line area's weight follows the stage's brand hours, falling back to 20
                    // when that is 0 or less; a stage with 22 brand hours gives weight 22.
                    int rl_line_height_weight = currentStage.getBrand_hours();
                    rl_line_height_weight = rl_line_height_weight > 0 ? rl_line_height_weight : 20;
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) rlLineHeight.getLayoutParams();
                    layoutParams2.weight = rl_line_height_weight;
                    rlLineHeight.setLayoutParams(layoutParams2);
                    // Cleared and rebuilt empty before the request, so days of the old stage never
                    // show under the new one; showRecord later fills and rebuilds it.
                    retainers.clear();
                    rebuildKeepList();
                    requestKeepData(true, true, fromCreate);
                    updateProgress();
                    break;
                case 1:
                    rlInviMid.setVisibility(View.GONE);
                    rlKeepMid.setVisibility(View.GONE);
                    rlFixMid.setVisibility(View.VISIBLE);
                    ll_can_look.setVisibility(View.GONE);
                    ll_can_not_look.setVisibility(View.GONE);
                    llKeepBottom.setVisibility(View.GONE);
                    llFixBottom.setVisibility(View.VISIBLE);
                    setViewWeight(llPlanTop, 0.2f);
                    // The fixed panel gets a larger middle share: 20/60/20.
                    setViewWeight(rlPlanMid, 0.6f);
                    setViewWeight(rlPlanBottom, 0.2f);
                    updateProgress();
                    break;
            }
        }
    }

    /**
     * The view's parent must be a LinearLayout, since the params are cast to
     * LinearLayout.LayoutParams. Setting them back makes the view lay out again with the new
     * weight.
     */
    public void setViewWeight(View view, float wight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.weight = wight;
        view.setLayoutParams(layoutParams);
    }

    @Bind(R.id.tv_need_wear_day)
    TextView tvNeedWearDay;
    @Bind(R.id.cirFixProcess)
    CircleFixProgress cirFixProcess;

    /**
     * Fills the circle with elapsed days over the stage's length in days, and shows the days left.
     * For a 30-day stage started 10 days ago the ratio is 10 / 30f = 0.33 and the text reads 20天.
     * Adding 0f makes the division floating point; integer division would give 0.
     */
    public void updateProgress() {
        if (currentStage != null) {
            elapsedDays = DateUtil.countDaysBetweenMillis(currentStage.getStart_time(), System.currentTimeMillis());
            Logger.log("plantoothStage-" + currentStage.toString());
        } else {
            elapsedDays = 0;
            Logger.log("plantoothStage-" + "空");
        }
        elapsedDays = Math.abs(elapsedDays);
        int inEndDays = Math.abs(DateUtil.countDaysBetweenMillis(currentStage.getStart_time(), currentStage.getEnd_time()));
        cirFixProcess.setProgressAnimated(elapsedDays / (inEndDays + 0f), elapsedDays, inEndDays);
        int needWear = Math.abs(inEndDays - elapsedDays);

        tvNeedWearDay.setText(needWear + "天");
    }

    /**
     * Asks the presenter for the retainer records of currentStage; the reply arrives through
     * showRecord.
     */
    public void requestKeepData(boolean showLoading, boolean isShowDataNotEmpty, boolean saveCurretnaRetain) {
        ((PlantoothStagePresenter2) presenter).loadPlantoothStageView(context, showLoading, isShowDataNotEmpty, currentStage, saveCurretnaRetain);
    }


    //看看在第几副第几步
    public void computeCurrentIndex() {
        // With several pairs per step, the position counts pairs across steps. pairsPerStep 2,
        // step 3, pair 1 gives (3 - 1) * 2 + 1 = 5, and step 0, pair 0 gives -2, which is raised
        // to 0. With one pair or none, the step number is used as it is. A null stage leaves the
        // previous value.
        if (currentStage != null) {
            if (pairsPerStep > 1) {
                cumulativeIndex = (currentStage.getCurrent_step() - 1) * pairsPerStep + currentStage.getCurrent_pair();
                cumulativeIndex = cumulativeIndex < 0 ? 0 : cumulativeIndex;
            } else {
                cumulativeIndex = currentStage.getCurrent_step();
            }
        }
    }

    /**
     * The record button and text show only for the current stage and a day that is not in the
     * future. The tip text depends on the date alone, whatever the stage.
     */
    public void refreshRecordVisibility() {
        boolean isRecordEnable = isRecordable();
        if (StageDbManager.isCurrentStage(currentStage)) {
            tvRecord.setVisibility(isRecordEnable ? View.VISIBLE : View.GONE);
            ivRecord.setVisibility(isRecordEnable ? View.VISIBLE : View.GONE);
        } else {
            tvRecord.setVisibility(View.GONE);
            ivRecord.setVisibility(View.GONE);
        }
        if (isRecordEnable) {
            tvHourTips.setText("当日计划还未记录");
        } else {
            tvHourTips.setText("时间还没到哦!");
        }
    }

    /**
     * Compares calendar days only: both times are formatted to yyyy-MM-dd and parsed back, which
     * drops the time of day. A day created today or earlier counts as recordable and a later one
     * does not. A null selection returns false.
     */
    public boolean isRecordable() {
        boolean isBool = false;
        if (selectedRetainer != null) {
            long currentLong = DateUtil.parseDateToMillis("yyyy-MM-dd", DateUtil.formatDate2("yyyy-MM-dd", AppUtils.currentTimeMillis()));
            long selectedLong = DateUtil.parseDateToMillis("yyyy-MM-dd", DateUtil.formatDate2("yyyy-MM-dd", selectedRetainer.getCreated_date_long()));
            if (selectedLong <= currentLong) {
                isBool = true;
            }
        }
        return isBool;
    }

    /**
     * Receives EventBus events by tag on the posting thread. The settings, day change and system
     * time change tags reload the stage and rerun applyStageLayout, so the lists and data requests
     * start over. close_plan_all_history finishes the host activity, and delete_plan_tooth,
     * plan_refresh and goback_stage do nothing here.
     */
    @Subscribe
    public void planSetting(EventBusModel event) {
        if (event.getTag().equals("delete_plan_tooth")) {
        } else if (event.getTag().equals("plan_setting_next_succeed")) {
            loadCurrentStage();
            applyStageLayout(currentStage);
        } else if (event.getTag().equals("plan_refresh") || event.getTag().equals("goback_stage")) {
        } else if (event.getTag().equals("plan_setting_refresh_end_time")) {
            loadCurrentStage();
            applyStageLayout(currentStage);
        } else if (event.getTag().equals("plan_setting_insert_days_ok")) {
            loadCurrentStage();
            applyStageLayout(currentStage);
        } else if (event.getTag().equals("plan_setting_day_change")) {
            loadCurrentStage();
            applyStageLayout(currentStage);
        } else if (event.getTag().equals(AppConstants.systemTimeChangeEvent)) {
            loadCurrentStage();
            applyStageLayout(currentStage);
        } else if (event.getTag().equals("close_plan_all_history")) {
            context.finish();
        } else if (event.getTag().equals("plan_setting_all_step_change")) {
            loadCurrentStage();
            applyStageLayout(currentStage);
        }
    }

    /**
     * Asks the presenter for the step list of currentStage; the reply arrives through
     * showToothPlan.
     */
    public void requestStageData(boolean isShowLoading) {
        // 请求列表数据
        ((PlantoothStagePresenter2) presenter).loadPlantoothStage(currentStage, isShowLoading);
    }

    @Bind(R.id.tv_wear_day_message)
    TextView tvWearDayMessage;

    /**
     * Appends a space and 天, and sets only that final character to 18, with true marking the size
     * as density-independent. For 120 the text is 120 天, five characters long, so the span covers
     * index 4 to 5.
     */
    public void setDaysText(String content) {
        String text = content + " 天";
        Logger.log("text.length()===" + text.length());
        SpannableString spannableString = new SpannableString(text);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
        spannableString.setSpan(absoluteSizeSpan, text.length() - 1, text.length(), 18);
        tvAllToothDay.setText(spannableString);
    }

    @Bind(R.id.rl_time_copy)
    RelativeLayout rlTimeCopy;
    @Bind(R.id.tv_day_time_copy)
    TextView tvDayTimeCopy;
    @Bind(R.id.recycleview_keep)
    RecyclerView recycleviewKeep;
    /**
     * Outer adapter with one item per week index, recreated on every rebuildKeepList call.
     */
    private CommonAdapter<Integer> keepAdapter;
    private List<Integer> keepDayIndexes;

    /**
     * Clears the chosen flag on every day and selects today's entry. It then builds an outer
     * horizontal list with one item per week index, each holding its own inner list of days. Taps
     * on a day update both levels, and the snap helper aligns weeks. The list scrolls to the week
     * holding the selected day before the day details are filled.
     */
    public void rebuildKeepList() {
        for (PlantoothRetainer retainer : retainers) {
            retainer.setClickChoose(0);
        }
        // Today's position comes from the map of the last record response; it is used only when
        // the list has entries.
        int currentIndex = AppUtils.getTodayRetainerIndex(retainers, retainerIndexMap);
        if (retainers != null && retainers.size() > 0) {
            selectedRetainer = retainers.get(currentIndex);
            retainers.get(currentIndex).setClickChoose(1);
        }

        refreshRecordVisibility();
        // The padded list can contain placeholder days flagged as empty. Both the week indexes and
        // each week's days are taken from it, not from retainers.
        List<PlantoothRetainer> stageDays = AppUtils.padRetainerList(retainers);

        keepDayIndexes = AppRouter.getStageIndexes(stageDays);
        keepAdapter = new CommonAdapter<Integer>(context, R.layout.item_my_tooth_plan_content, keepDayIndexes) {
            @Override
            protected void convert(ViewHolder holder, Integer integer, int position) {
                RecyclerView recycleviewFix = holder.getView(R.id.recycleview_keep_content);
                // This local list holds the days of one week and shadows the field of the same
                // name inside the click handler below.
                List<PlantoothRetainer> retainers = AppUtils.getWeekRetainers(position, stageDays);

                CustomLinearLayoutManager manager = new CustomLinearLayoutManager(context);
                // Scrolling is off for the inner list, so horizontal swipes go to the outer list
                // and its snapping.
                manager.setScrollEnabled(false);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycleviewFix.setLayoutManager(manager);
                CommonAdapter mRetainerAdapter;
                recycleviewFix.setAdapter(mRetainerAdapter = new CommonAdapter<PlantoothRetainer>(context, R.layout.item_my_tooth_plan, retainers) {
                    @Override
                    protected void convert(ViewHolder itemNolder, PlantoothRetainer integer, int position) {
                        bindRetainerItem(itemNolder, integer);
                    }
                });
                mRetainerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        if (position >= 0) {
                            fromCreate = true;
                            //不是空才能操作
                            if (!retainers.get(position).isIfEmptyRetainer()) {
                                // The tapped day becomes the selection, and the record buttons,
                                // tip and day details follow it.
                                selectedRetainer = retainers.get(position);
                                refreshRecordVisibility();
                                if (recordData == null) {
                                    recordData = new MyRecordResultDataModel();
                                }
                                updateSelectedDayInfo();

                                // Flags are set in this week's list for the inner redraw, then
                                // again by date across all days. That second pass makes rows of
                                // other weeks drop their highlight when the outer adapter redraws.
                                for (int i = 0; i < retainers.size(); i++) {
                                    if (i == position) {
                                        retainers.get(i).setClickChoose(1);
                                    } else {
                                        retainers.get(i).setClickChoose(0);
                                    }
                                }
                                mRetainerAdapter.notifyDataSetChanged();

                                for (int i = 0; i < stageDays.size(); i++) {
                                    if (stageDays.get(i).getCreated_date().equals(selectedRetainer.getCreated_date())) {
                                        stageDays.get(i).setClickChoose(1);
                                    } else {
                                        stageDays.get(i).setClickChoose(0);
                                    }
                                }
                                keepAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        };

        LinearLayoutManager titleManager = new LinearLayoutManager(context);
        titleManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleviewKeep.setLayoutManager(titleManager);
        recycleviewKeep.setHasFixedSize(true);
        recycleviewKeep.setAdapter(keepAdapter);
        // Snaps the first visible week to the start edge; the snap callback does nothing.
        GravitySnapHelper gravitySnapHelper = new GravitySnapHelper(Gravity.START, false, new GravitySnapHelper.SnapListener() {

            @Override
            public void onSnap(int position) {
            }
        });
        // The list is rebuilt on every load; the helper of the previous build is let go first, as a
        // RecyclerView takes only one fling listener.
        recycleviewKeep.setOnFlingListener(null);
        gravitySnapHelper.attachToRecyclerView(recycleviewKeep);

        // Only scrolls when there are days; the week index comes from AppUtils.getWeekIndex for
        // the selected day.
        if (stageDays.size() > 0) {
            int todayIndex = AppUtils.getWeekIndex(selectedRetainer, stageDays, keepDayIndexes.size());
            recycleviewKeep.scrollToPosition(todayIndex);
        }

        updateSelectedDayInfo();
    }


    /**
     * Each day cell is one seventh of the screen width minus the plan padding, so a week fills a
     * row: 1080 px with 40 px padding gives 148.57, truncated to 148.
     */
    public void bindRetainerItem(ViewHolder holder, PlantoothRetainer datasBean) {
        VerticalView verticalView = holder.getView(R.id.verTicalView);
        ImageView iv_today = holder.getView(R.id.iv_today);
        LinearLayout ll_all = holder.getView(R.id.ll_all);
        TextView tv_day_time = holder.getView(R.id.tv_day_time);
        RelativeLayout relativeLayout = holder.getView(R.id.rl_content_width);
        float rlContentWidthfloat = (ScreenUtils.getScreenWidth(context) - context.getResources().getDimension(R.dimen
                .plan_tooth_padding)) / 7;
        relativeLayout.getLayoutParams().width = (int) rlContentWidthfloat;
        // A cell stays chosen only if it was flagged and its date matches the selected day. Every
        // other cell is reset, so stale flags from an earlier selection disappear on redraw.
        if (selectedRetainer != null && selectedRetainer.getCreated_date().equals(datasBean.getCreated_date()) && datasBean.getClickChoose() == 1) {
            datasBean.setClickChoose(1);
        } else {
            datasBean.setClickChoose(0);
        }
        if (!datasBean.isIfEmptyRetainer()) {
            verticalView.setVisibility(View.VISIBLE);
            verticalView.setType(2);
            verticalView.setColors(stageColors);
            verticalView.setChooseState(datasBean.getClickChoose());
            // The bar fills by wear hours over a 24-hour day: 12 hours draws half a bar, 24 a full
            // one.
            verticalView.setCurrentView(datasBean.getWear_hours() / 24f);
        } else {
            // Placeholder days keep their space with INVISIBLE, so the seven columns stay aligned.
            verticalView.setVisibility(View.INVISIBLE);
        }

        holder.setVisible(R.id.tv_day_time, false);
        holder.setVisible(R.id.rl_time_all, false);

        iv_today.setVisibility(datasBean.getClickChoose() == 0 ? View.INVISIBLE : View.VISIBLE);

        Logger.log("getCurrent_date===" + datasBean.getCreated_date_long());
        String formatNow = DateUtil.formatNow("yyyy-MM-dd");
        String nowDate = DateUtil.formatDate2("yyyy-MM-dd", datasBean.getCreated_date_long());
        // Today is detected by comparing yyyy-MM-dd strings, so the label reads 今天 whatever the
        // time of day.
        boolean isToday = formatNow.equals(nowDate);
        //周几
        String mYear = "";
        if (isToday) {
            mYear = "今天";
        } else {
            // Other days get a weekday label from index 0 to 6, Monday 一 through Sunday 日. An
            // index outside that range leaves the label empty.
            int today = DateUtil.getWeekdayIndex(DateUtil.formatDate2("yyyy-MM-dd", datasBean.getCreated_date_long()));
            switch (today) {
                case 0:
                    mYear = "一";
                    break;
                case 1:
                    mYear = "二";
                    break;
                case 2:
                    mYear = "三";
                    break;
                case 3:
                    mYear = "四";
                    break;
                case 4:
                    mYear = "五";
                    break;
                case 5:
                    mYear = "六";
                    break;
                case 6:
                    mYear = "日";
                    break;
            }
        }
        tv_day_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        holder.setText(R.id.tv_number, mYear);
        // Days neither chosen nor today use the plain content color. A chosen day or today uses
        // the outer plan color and also gets the label in tv_day_time.
        if (datasBean.getClickChoose() != 1 && !isToday) {
            holder.setTextColorRes(R.id.tv_number, R.color.dialog_content_color);
            holder.setTextColorRes(R.id.tv_day_time, R.color.dialog_content_color);
        } else {
            holder.setTextColorRes(R.id.tv_number, R.color.plan_tooth_outer);
            holder.setTextColorRes(R.id.tv_day_time, R.color.plan_tooth_outer);
            holder.setText(R.id.tv_day_time, mYear);
        }
    }


    private MultiItemTypeAdapter<AllToothPlanModelData> planAdapter;

    /**
     * Marks one step as chosen and rebuilds the adapter. The first item flagged is_current_num is
     * chosen, unless cumulativeIndex is set, in which case the item before that position is used.
     * cumulativeIndex 5 selects index 4, and 0 or 1 select index 0.
     */
    public void rebuildPlanList() {
        int currentIndex = 0;
        for (int i = 0; i < planList.size(); i++) {
            if (planList.get(i).getIs_current_num() == 1) {
                currentIndex = i;
                break;
            }
        }
        for (AllToothPlanModelData datasBean : planList) {
            datasBean.setClickChoose(0);

        }

        if (planList.size() > 0) {
            if (cumulativeIndex != -1) {
                currentIndex = cumulativeIndex - 1 >= 0 ? cumulativeIndex - 1 : 0;
            }
            llLook.setVisibility(View.VISIBLE);
            planList.get(currentIndex).setClickChoose(1);
        } else {
            // An empty list hides the look area but keeps its space.
            llLook.setVisibility(View.INVISIBLE);
        }
        planAdapter = new MultiItemTypeAdapter<>(context, planList);
        planAdapter.addItemViewDelegate(new AllToothPlanAdapterDelegate(context, brandDays, stageColors));
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(planAdapter);


        if (planList.size() > 0) {
            // Scrolls to the position AppUtils.clampMinusSix gives for the chosen index, and makes
            // that item the current plan before its info is shown.
            int scrollIndex = AppUtils.clampMinusSix(currentIndex);
            recycleview.scrollToPosition(scrollIndex);
            currentPlan = planList.get(currentIndex);
        }
        updatePlanInfo();
        planAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position >= 0) {
                    // Only items of view type 0 react to taps; other types are ignored.
                    switch (holder.getItemViewType()) {
                        case 0:
                            llLook.setVisibility(View.VISIBLE);
                            currentPlan = planList.get(position);
                            ViewHolder viewHolder = (ViewHolder) holder;
                            VerticalView verTicalView = (VerticalView) viewHolder.getView(R.id.verTicalView);
                            LinearLayout llAll = (LinearLayout) viewHolder.getView(R.id.ll_all);
                            if (currentPlan == null) {
                                currentPlan = new AllToothPlanModelData();
                            }
                            updatePlanInfo();
                            for (int i = 0; i < planList.size(); i++) {
                                if (i == position) {
                                    planList.get(i).setClickChoose(1);
                                } else {
                                    planList.get(i).setClickChoose(0);
                                }
                            }
                            // Every flag is rewritten so exactly one item stays chosen before the
                            // whole list redraws.
                            planAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Turns text like 03月08日 into 3/8. The month is the part before 月 and the day the part before
     * 日, and a value under 10 has its zeros removed; 10月20日 gives 10/20 and 12月05日 gives 12/5.
     * Text without 月, with a non-number part or with no day gives an empty string.
     */
    public String formatMonthDay(String dateText) {
        String month = "";
        String day = "";
        try {
            String[] first = dateText.split("月");
            if (first.length > 1) {
                month = first[0];
                month = Integer.parseInt(month) < 10 ? month.replace("0", "") : month;
                String[] second = first[1].split("日");
                if (second.length > 0) {
                    day = second[0];
                    day = Integer.parseInt(day) < 10 ? day.replace("0", "") : day;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return !TextUtils.isEmpty(day) && !TextUtils.isEmpty(month) ? (month + "/" + day) : "";
    }

    /**
     * Shows the selected day's number and date. It then shows either the recorded wear hours, or
     * the no-record panel when those hours are 0.
     */
    public void updateSelectedDayInfo() {
        String numberPhoneBrand = "";
        switch (pairsPerStep) {
            case 1:
                numberPhoneBrand = recordData.getCurrent_step() + "";
                break;
            case 2:
                numberPhoneBrand = recordData.getCurrent_step() + "-" + recordData.getCurrent_num();
                break;
            default:
                numberPhoneBrand = recordData.getCurrent_step() + "";
                break;
        }
        tv.setText("第" + selectedRetainer.getCurrent_day() + "天");

        tvWearDayMessage.setText(DateUtil.formatDate2("M月d日", selectedRetainer.getCreated_date_long()));

        if (selectedRetainer.getWear_hours() == 0) {
            llHaseRecord.setVisibility(View.GONE);
            llNoRecord.setVisibility(View.VISIBLE);
        } else {
            llHaseRecord.setVisibility(View.VISIBLE);
            llNoRecord.setVisibility(View.GONE);
            tvNumberHour.setText(selectedRetainer.getWear_hours() + "小时");
        }
    }

    /**
     * Shows the chosen step's dates, label and hours. Two dates give a range such as 3/8-3/22, a
     * start with no end shows the start alone, and no dates show -. With pairsPerStep 2 the label
     * joins step and pair, as 第3-2步; any other value shows the step only.
     */
    public void updatePlanInfo() {
        String date_start = "";
        String date_end = "";
        date_start = TextUtils.isEmpty(currentPlan.getDate_start()) ? date_start : currentPlan.getDate_start();
        date_end = TextUtils.isEmpty(currentPlan.getDate_end()) ? date_end : currentPlan.getDate_end();
        if (TextUtils.isEmpty(date_start) && TextUtils.isEmpty(date_end)) {
            tvChoosePlan.setText("-");
        } else if (TextUtils.isEmpty(date_end) || TextUtils.isEmpty(date_start)) {
            tvChoosePlan.setText(formatMonthDay(date_start));
        } else {
            tvChoosePlan.setText(formatMonthDay(date_start) + "-" + formatMonthDay(date_end));
        }
        String numberPhoneBrand = "";
        switch (pairsPerStep) {
            case 1:
                numberPhoneBrand = currentPlan.getCurrent_step() + "";
                break;
            case 2:
                numberPhoneBrand = currentPlan.getCurrent_step() + "-" + currentPlan.getCurrent_num();
                break;
            default:
                numberPhoneBrand = currentPlan.getCurrent_step() + "";
                break;
        }
        tvBrandNumber.setText("第" + numberPhoneBrand + "步");
        tv_wear_number.setText("第" + numberPhoneBrand + "步");
        tvBranHour.setText("" + currentPlan.getHours_count() + "小时");
        // Steps flagged autoadd show the not-started text and hide the look area; others show
        // their hours and the look button.
        if (currentPlan.isAutoadd()) {
            ll_can_not_look.setVisibility(View.VISIBLE);
            ll_can_look.setVisibility(View.GONE);
            tvBranHour.setText("还未开始佩戴");
        } else {
            ll_can_not_look.setVisibility(View.GONE);
            ll_can_look.setVisibility(View.VISIBLE);
            ivLook.setVisibility(View.VISIBLE);
            tvBranHour.setText("" + currentPlan.getHours_count() + "小时");
        }
    }

    @Override
    public void initListener() {
        // Posts a jump to the discover page and then delete_plan_tooth, which this fragment's own
        // planSetting ignores.
        ClickUtil.setThrottledClick(tvPlanFixTalk, () -> {
            EventBus.getDefault().post(new EventBusModel("home_page_jump", "home_discover"));
            EventBus.getDefault().post(new EventBusModel("delete_plan_tooth", "delete_plan_tooth"));

        });
        // Both record views open the same dialog, each through ClickUtil's throttled click.
        ClickUtil.setThrottledClick(ivRecord, () -> {
            showWearHoursDialog();
        });
        ClickUtil.setThrottledClick(tvRecord, () -> {
            showWearHoursDialog();
        });
        // On the current stage's current step, the look button just closes the screen. Otherwise
        // it opens ToothPlanTripActivity for the chosen step, sending a pair number of 0 as -1.
        ClickUtil.setThrottledClick(ivLook, () -> {
            if (StageDbManager.isCurrentStage(currentStage) && currentPlan.getIs_current_num() == 1) {
                context.finish();
            } else {
                tripIntent = new Intent(context, ToothPlanTripActivity.class);
                tripIntent.putExtra("curretn_step", currentPlan.getCurrent_step());
                tripIntent.putExtra("toothBraind", currentPlan.getCurrent_num() == 0 ? -1 : currentPlan.getCurrent_num());
                tripIntent.putExtra("plan_id", currentPlan.getPlan_id());
                tripIntent.putExtra("stage_id", currentPlan.getStage_id());
                tripIntent.putExtra("canLook", currentPlan.getIs_current_num());
                tripIntent.putExtra("isFromAllTooth", true);
                startActivity(tripIntent);
            }
        });
    }

    /**
     * Opens the hour picker for the selected day, prefilled with its hours, or empty when they are
     * 0. On save, the input is checked in order: unreadable data, no hours, more than 24 hours, no
     * date; 25 hours shows the over-24 toast. Valid input closes the dialog and is saved through
     * saveWearHours.
     */
    public void showWearHoursDialog() {
        if (selectedRetainer != null) {
            String wearHours = "" + selectedRetainer.getWear_hours();
            if (!TextUtils.isEmpty(wearHours) && Integer.parseInt(wearHours) == 0) {
                wearHours = "";
            }
            String numberPhoneBrand;
            switch (pairsPerStep) {
                case 1:
                    numberPhoneBrand = recordData.getCurrent_step() + "";
                    break;
                case 2:
                    numberPhoneBrand = recordData.getCurrent_step() + "-" + recordData.getCurrent_num();
                    break;
                default:
                    numberPhoneBrand = recordData.getCurrent_step() + "";
                    break;
            }
            dialog = TimePickerDialog.showTimePicker(context, wearHours, "第" + selectedRetainer.getCurrent_day() + "天", "plantime_no_change" + selectedRetainer.getCreated_date(), "保存", "取消", new DialogListener() {
                @Override
                public void clicked(Dialog dialog, Object obj) {
                    String[] datas = null;
                    try {
                        // The picker result is expected as a String array of hours then date; any
                        // other type leaves datas null and shows the parse-error toast.
                        datas = (String[]) obj;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (datas == null) {
                        ToastUtils.showShort(context, "解析错误，请重新填写");
                    } else if (TextUtils.isEmpty(datas[0])) {
                        ToastUtils.showShort(context, "请填写佩戴时长");
                    } else if (Integer.parseInt(datas[0]) > 24) {
                        ToastUtils.showShort(context, "佩戴时长不能大于24");
                    } else if (TextUtils.isEmpty(datas[1])) {
                        ToastUtils.showShort(context, "请选择日期");
                    } else {
                        String id = recordData.getPlan_id() + "_" + recordData.getCurrent_step() + "_" + recordData.getCurrent_num();
                        dialog.dismiss();
                        saveWearHours(selectedRetainer, numberPhoneBrand, datas[1], Integer.parseInt(datas[0]));
                    }
                }
            }, new DialogListener() {
                @Override
                public void clicked(Dialog dialog, Object obj) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Recomputes the stage total as the old total minus this day's old hours plus the new ones, so
     * an edited day is not counted twice. For example, 100 - 8 + 10 = 102; with 22 brand hours the
     * worn count is 102 / 22 = 4 by integer division, or 0 when brand hours are 0.
     */
    public void saveWearHours(PlantoothRetainer retainer, String retainerPlanTitle, String day,
                              int wearHours) {

        //计算总时长
        int sumWearHour = recordData.getWeared_hour() - retainer.getWear_hours() + wearHours;
        int stageWearCountNumber = currentStage.getBrand_hours() == 0 ? 0 : sumWearHour / currentStage.getBrand_hours();
        retainer.setWear_hours(wearHours);
        // Sync status 1 is stored with the record before upOrInsert, and notifyUiChanged is sent
        // right after the write.
        retainer.setSync_status(1);
        RetainerDbManager.upOrInsert(retainer);
        //通知更新
        SqlUpLoadManager.getSqlUploadManager().notifyUiChanged();
        recordData.setWeared_count(stageWearCountNumber);
        // The retainer is emitted once, and the second observeOn puts the callbacks on the main
        // thread. There the list is handed to recordData and showRecord rebuilds the week list.
        // After that single item the stream completes and AppUtils.syncLocalUpload runs; errors
        // are dropped.
        Observable.just(retainer).observeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(retainer1 -> {
                    recordData.setRetains(retainers);
                    showRecord(recordData, false);
                }, throwable -> {
                }, () -> {
                    //这个上传重新走一遍
                    AppUtils.syncLocalUpload(context);
                });
    }

    /**
     * Returns a new presenter on every call.
     */
    @NonNull
    public PlantoothStagePresenter2 newPresenter() {
        return new PlantoothStagePresenter2();
    }

    /**
     * Replaces the record state with the response and takes the stage id from it when positive. It
     * then reloads currentStage by that id and rebuilds the retainer weeks.
     */
    @Override
    public void showRecord(MyRecordResultDataModel value, boolean fromUpdate) {
        recordData = value;
        retainers = recordData.getRetains();
        retainerIndexMap = recordData.getMap();

        Logger.log("datas===" + (retainers != null ? retainers.toString() : "数据为空"));
        if (this.recordData.getStage_id() > 0) {
            stageId = this.recordData.getStage_id();
        }
        currentStage = StageDbManager.getStageByStageId(stageId);
        rebuildKeepList();
    }

    /**
     * A null response or list becomes an empty list with 0 brand days. The list is rebuilt before
     * the summary, so the adapter gets the new brandDays.
     */
    @Override
    public void showToothPlan(AllToothPlanModelTwo data) {
        if (data != null && data.getList() != null) {
            planList = data.getList();
        } else {
            planList = new ArrayList<>();
        }
        planSummary = data;
        brandDays = data != null ? data.getBrand_days() : 0;
        rebuildPlanList();
        showPlanSummary(data);
        Logger.log("get_all_cycSucceed===" + data);

    }

    /**
     * Dismisses the host's loading indicator.
     */
    @Override
    public void onPlanStart() {
        context.loadingDismiss();
    }

    /**
     * Shows a short toast saying the braces data could not be loaded; the loading indicator is not
     * dismissed here.
     */
    @Override
    public void onPlanEnd() {
        ToastUtils.showShort(context, "获取我的牙套数据失败");
    }

    /**
     * Dismisses the host's loading indicator, as onPlanStart does.
     */
    @Override
    public void onPlanError() {
        context.loadingDismiss();
    }

    /**
     * A null summary is replaced by an empty one before reading. A negative total shows the image
     * and a message that no start date is set; zero or more shows the day count.
     */
    public void showPlanSummary(AllToothPlanModelTwo data) {
        if (data == null) {
            data = new AllToothPlanModelTwo();
        }
        tvHour.setText(data.getBrand_days() + "天");
        braceCount = data.getBraces_count();
        brandTitle = data.getBrand_title();
        if (data.getTotal() < 0) {
            ivAllTooth.setVisibility(View.VISIBLE);
            tvAllToothDay.setVisibility(View.GONE);
            tvTitleMes.setText("还未设置佩戴牙套的开始日期");
        } else {
            ivAllTooth.setVisibility(View.GONE);
            tvAllToothDay.setVisibility(View.VISIBLE);
            tvTitleMes.setText("您已经与牙套君亲密接触");
        }
    }
    @Bind(R.id.tv_day_time_all)
    TextView tvDayTimeAll;
    @Bind(R.id.ll_can_not_look)
    LinearLayout ll_can_not_look;
    @Bind(R.id.ll_can_look)
    LinearLayout ll_can_look;
    @Bind(R.id.tv_wear_number)
    TextView tv_wear_number;
    @Bind(R.id.iv_stage_befor)
    ImageView ivStageBefor;
    @Bind(R.id.rl_stage_bar)
    RelativeLayout rlStageBar;
    @Bind(R.id.ll_stage_bar)
    LinearLayout llStageBar;
    @Bind(R.id.iv_stage)
    ImageView ivStage;
    @Bind(R.id.rl_fix_mid)
    RelativeLayout rlFixMid;
    @Bind(R.id.rl_keep_mid)
    RelativeLayout rlKeepMid;
    @Bind(R.id.ll_hase_record)
    LinearLayout llHaseRecord;
    @Bind(R.id.ll_no_record)
    LinearLayout llNoRecord;
    @Bind(R.id.ll_keep_bottom)
    LinearLayout llKeepBottom;
    @Bind(R.id.ll_fix_bottom)
    LinearLayout llFixBottom;
    @Bind(R.id.rl_invi_mid)
    RelativeLayout rlInviMid;
    @Bind(R.id.rl_line_height)
    RelativeLayout rlLineHeight;
    @Bind(R.id.iv_stage_befor_dark)
    ImageView ivStageBeforDark;
    @Bind(R.id.ll_stage_bar_dark)
    LinearLayout llStageBarDark;
    @Bind(R.id.ll_content)
    RelativeLayout llContent;
    @Bind(R.id.tv_hour_tips)
    TextView tvHourTips;
    @Bind(R.id.tv_plan_fix_talk)
    TextView tvPlanFixTalk;
    @Bind(R.id.verTicalView_all)
    VerticalView verTicalViewAll;
    @Bind(R.id.tv_hour_all)
    TextView tvHourAll;
    @Bind(R.id.tv_brand_hour_all)
    TextView tvBrandHourAll;
    @Bind(R.id.tv_number_all)
    TextView tvNumberAll;
    @Bind(R.id.rl_time_all_all)
    RelativeLayout rlTimeAllAll;
    @Bind(R.id.ll_all_all)
    LinearLayout llAllAll;
    @Bind(R.id.rl_content_width_all)
    RelativeLayout rlContentWidthAll;
    @Bind(R.id.iv_today_all)
    ImageView ivTodayAll;
    @Bind(R.id.rl_time_plat)
    RelativeLayout rlTimePlat;

    /**
     * Binds the fields again on the view the base class returns, so they point at that view tree.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinding after the base teardown sets every bound field to null, so any callback that
     * touches these views after this point finds null fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
