/*
 * Shows and edits the settings of one treatment stage, loaded from the local database by the
 * "stage_id" intent extra: total step count, days per step, start and end dates, a wear-new
 * reminder time, a list of event reminders and the bound doctor. initData loads the stage, fills
 * the views and builds the pickers. initListener wires click handlers, pickers and a debounced
 * text stream whose callbacks write changes into the shared stage object, mark it with needUpdata
 * "1" and sync_status 1, save it through StageDbManager and call AppUtils.syncLocalUpload. Date
 * changes are copied into event records through AppUtils.updateEventTimes and announced on the
 * EventBus. planSetting receives EventBus messages that reload the stage, update the doctor or
 * close the screen, while deleting plans or stages and loading doctors go through the
 * TreatmentPresenter.
 */
package com.valtavik.client.activity.tooth_plan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.ArrayUtil;
import com.valtavik.client.Util.EdittextUtil;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.View.dialog.ConfirmDialogs;
import com.valtavik.client.View.dialog.TipsDialog;
import com.valtavik.client.View.recycleview.FullyLinearLayoutManager;
import com.valtavik.client.View.timepicker.TimeRangePicker;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.db.DoctorPlanBinding;
import com.valtavik.client.db.EventDbManager2;
import com.valtavik.client.db.NotifyDataQuery;
import com.valtavik.client.db.StageRecordUtils;
import com.valtavik.client.listener.DoListener;
import com.valtavik.client.manager.SqlUpLoadManager;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.green_model.EventRecordNew;
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew;
import com.valtavik.client.model.green_model.NotifyDatasModuleNew;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.model.green_model.ToothPlanChoseModelNew;
import com.valtavik.client.presenter.TreatmentPresenter;
import com.valtavik.client.view.DoctorListView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewEditorActionEvent;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.DateUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.NumberUtil;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Implements DoctorListView so doctor results can arrive through showDoctors and onDoctorsEmpty.
 * Every use of presenter below casts it to TreatmentPresenter, which holds because createPresenter
 * returns newPresenter's TreatmentPresenter.
 */
public class PlanSettingActivity extends MvpBaseActivity implements DoctorListView {
    @Bind(value = R.id.tv_title_line)
    TextView tvTitleLine;

    @Bind(value = R.id.title_btn_right)
    TextView titleBtnRight;

    @Bind(value = R.id.iv_start_wear_time_doctor)
    ImageView ivStartWearTimeDoctor;

    @Bind(value = R.id.tv_start_wear_time_doctor)
    TextView tvStartWearTimeDoctor;

    @Bind(value = R.id.tv_start_wear_time_infor_doctor)
    TextView tvStartWearTimeInforDoctor;

    @Bind(value = R.id.rl_choose_doctor)
    RelativeLayout rlChooseDoctor;

    @Bind(value = R.id.tv_delete_plan)
    TextView tvDeletePlan;

    @Bind(value = R.id.tv_back_line)
    TextView tvBackLine;

    @Bind(value = R.id.tv_wear_current)
    TextView tvWearCurrent;

    @Bind(value = R.id.rl_all_step)
    RelativeLayout rlAllStep;

    @Bind(value = R.id.rl_step_number)
    RelativeLayout rlStepNumber;

    @Bind(value = R.id.lin_all_step)
    TextView linAllStep;

    @Bind(value = R.id.lin_step_number)
    TextView linStepNumber;

    @Bind(value = R.id.tv_curretn_step)
    TextView tvCurretnStep;

    @Bind(value = R.id.iv_start_wear_time)
    ImageView ivStartWearTime;

    @Bind(value = R.id.tv_start_wear_time)
    TextView tvStartWearTime;

    @Bind(value = R.id.rl_start_wear_time)
    RelativeLayout rlStartWearTime;

    @Bind(value = R.id.rl_back)
    RelativeLayout rlBack;

    @Bind(value = R.id.tv_back)
    TextView tvBack;


    @Bind(value = R.id.notify_button)
    NotificationButton notifyButton;

    @Bind(value = R.id.tv_add_one_day)
    TextView tvAddOneDay;

    @Bind(value = R.id.tv_next_step)
    TextView tvNextStep;

    @Bind(value = R.id.rl_add_one_day)
    RelativeLayout rlAddOneDay;

    @Bind(value = R.id.rl_wear_next)
    RelativeLayout rlWearNext;

    @Bind(value = R.id.scroll)
    ScrollView scroll;

    @Bind(value = R.id.iv_wear_perday)
    ImageView ivWearPerday;

    @Bind(value = R.id.notify_button_left)
    NotificationButton notifyButtonLeft;

    @Bind(value = R.id.rl_skiring)
    RelativeLayout rlSkiring;

    @Bind(value = R.id.iv_notify_icon)
    TextView ivNotifyIcon;

    @Bind(value = R.id.tv_notify_number)
    TextView tvNotifyNumber;

    @Bind(value = R.id.rl_notify)
    RelativeLayout rlNotify;

    @Bind(value = R.id.include_title)
    LinearLayout includeTitle;

    @Bind(value = R.id.title_iv_left)
    TextView titleIvLeft;

    @Bind(value = valtavik.beizhi.lib.R.id.title_text)
    TextView titleText;

    @Bind(value = R.id.iv_plan_all_step)
    ImageView ivPlanAllStep;

    @Bind(value = R.id.tv_timeover_infor)
    TextView tvTimeoverInfor;

    @Bind(value = R.id.tv_wear_perday_infor)
    TextView tvWearPerdayInfor;

    @Bind(value = R.id.tv_start_wear_time_infor)
    TextView tvStartWearTimeInfor;

    @Bind(value = R.id.tv_timeover)
    TextView tvTimeover;

    @Bind(value = R.id.tv_plan_step_all)
    TextView tvPlanStepAll;

    @Bind(value = R.id.tv_norify_wear_new_infor)
    TextView tvNorifyWearNewInfor;

    @Bind(value = R.id.iv_norify_wear_new_infor)
    ImageView ivNorifyWearNewInfor;

    @Bind(value = R.id.iv_notify_wear_new)
    TextView ivNotifyWearNew;

    @Bind(value = R.id.rl_notify_change_new)
    RelativeLayout rlNotifyChangeNew;

    @Bind(value = R.id.recycleview)
    RecyclerView recycleview;

    @Bind(value = R.id.tv_step_zi)
    TextView tvStepZi;

    @Bind(value = R.id.iv_end_wear_time)
    ImageView ivEndWearTime;

    @Bind(value = R.id.line_setting_notify)
    TextView lineSettingNotify;

    @Bind(value = R.id.rl_plan_end_time)
    RelativeLayout rlPlanEndTime;

    @Bind(value = R.id.et_tooth_all_step)
    EditText etToothAllStep;

    @Bind(value = R.id.ll_plan_setting_day)
    LinearLayout llPlanSettingDay;

    @Bind(value = R.id.ll_plansetting_step)
    LinearLayout llPlansettingStep;

    @Bind(value = R.id.tv_notify_line)
    TextView tvNotifyLine;

    @Bind(value = R.id.rl_next_pre)
    RelativeLayout rlNextPre;

    @Bind(value = R.id.tv_next_pre)
    TextView tvNextPre;

    @Bind(value = R.id.rl_next_stage)
    RelativeLayout rlNextStage;

    @Bind(value = R.id.tv_next_stage)
    TextView tvNextStage;

    @Bind(value = R.id.tv_notify_des)
    TextView tvNotifyDes;


    @Bind(value = R.id.tv_notify_other_des)
    TextView tvNotifyOtherDes;
    @Bind(value = R.id.rl_delete_plan)
    RelativeLayout rlDeletePlan;

    /**
     * Delegates to newPresenter, which is what makes the TreatmentPresenter casts in initData and
     * initListener hold.
     */
    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    private Intent chooseIntent;


    /**
     * Day counts offered by the days-per-step picker, as strings. loadStage sets them from the
     * stage's brand and leaves them empty when no stage is found; initPickers builds stepPicker
     * from whichever array is current at that moment.
     */
    private String[] stepOptions;

    private OptionPicker stepPicker;
    private DatePicker startDatePicker;
    private DatePicker endDatePicker;
    /**
     * Year, month and day arrays from DateUtil.toYmdArray, filled by initDates. todayParts holds
     * the date when the screen opened, and minDateParts the first of January five years earlier;
     * the start-date picker is limited to that range.
     */
    private int[] todayParts;
    private int[] currentDateParts;
    private Calendar calendar;
    private int[] minDateParts;
    /**
     * Adapter for the event reminder rows. It is built over the list that notifyList referenced at
     * the moment initNotifyList ran.
     */
    private com.zhy.adapter.recyclerview.CommonAdapter<NotifyDatasModuleNew> notifyAdapter;
    private TimeRangePicker notifyNewTimePicker;
    private TimeRangePicker notifyTimePicker;

    /**
     * Hour and minute of the wear-new reminder, as split by splitTime, and empty when no reminder
     * is set. They preselect that picker and decide whether it opens interactive.
     */
    private String notifyHour = "";
    private String notifyMinute = "";
    /**
     * Dates as "yyyy-MM-dd" strings used to preselect the date pickers. showStage sets them from
     * the stage, and each pick replaces them.
     */
    private String endTimeText = "";
    private String startTimeText = "";
    /**
     * Replaced in initData by the intent extra, which falls back to 0 when the extra is absent.
     */
    private int stageId = -1;

    private PlantoothStage stage;
    private List<NotifyDatasModuleNew> notifyList = new ArrayList<>();
    /**
     * Mirrors the last setEndTimeEnabled call; the end-date click handler opens its picker only
     * while this is true.
     */
    private boolean endTimeEnabled = false;
    /**
     * True only while initData runs. It is passed as the isInit/isRefresh flag, so the first
     * display writes no event times except an end-date realignment, while later redisplays from
     * events and pickers do write them.
     */
    private boolean initialLoad = true;
    private MyDoctorResultDataModuleNew doctorResult = null;
    /**
     * Result of AppUtils.getStepPairNumber for the stage; the value 2 makes showStage show both
     * the step and the pair number.
     */
    private int planType = 0;

    @Override
    public int initView() {
        return R.layout.activity_plan_setting;
    }

    @Override
    public void initData() {
        // Registers on the event bus here; MvpBaseActivity.onDestroy unregisters it.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(context, null);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // Title bar setup: fixed text 设置 (settings), transparent background, a back-arrow drawable
        // on the left label, and the title divider hidden.
        titleText.setText("设置");
        titleText.setTextColor(getResources().getColor(R.color.bg_dialog_half));
        includeTitle.setBackgroundColor(context.getResources().getColor(R.color.transparency));
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.goback), null, null, null);
        tvTitleLine.setVisibility(View.GONE);

        initialLoad = true;
        // When no stage matches this id, stage stays null and the null checks throughout the class
        // take over, with plan id -1 used for the doctor lookups.
        stageId = getIntent().getIntExtra("stage_id", 0);
        loadStage();
        showStage(stage, initialLoad);
        // planType is assigned only after the first showStage, so that first display uses its
        // initial value 0 and shows the current step alone; later redisplays use the computed
        // value.
        planType = AppUtils.getStepPairNumber(stage);
        // The doctor binding stored locally for the plan is shown first. The presenter request at
        // the end of initData may then replace it through showDoctors or onDoctorsEmpty.
        List<MyDoctorResultDataModuleNew> list = DoctorPlanBinding.getPlanBindDoctors(stage == null ? -1 : stage.getPlan_id());
        if (list != null && list.size() > 0) {
            doctorResult = list.get(0);
        }
        showDoctor(doctorResult);
        initDates();
        // With no item animator, notifyItemChanged in showNotifyPicker redraws a reminder row
        // without a change animation.
        recycleview.setItemAnimator(null);
        initNotifyList();
        initialLoad = false;

        ((TreatmentPresenter) presenter).getMyDoctors(context, stage != null ? stage.getPlan_id() : -1);
    }

    /**
     * Captures today and the lower bound for start dates. Example: opened in year Y, todayParts is
     * today's date, and minDateParts becomes January 1 of year Y-5, because the calendar is moved
     * back five years and then set to the first day of January.
     */
    @SuppressLint("WrongConstant")
    public void initDates() {
        //设置选择时间
        calendar = Calendar.getInstance(); //获取当前日期
        calendar.setTime(new Date(System.currentTimeMillis()));
        currentDateParts = DateUtil.toYmdArray(calendar);
        //设置当前时间
        todayParts = DateUtil.toYmdArray(calendar);

        Logger.log("currentDataTime===" + todayParts[0]);
        calendar.add(calendar.YEAR, -5);//设置为五年前
        calendar.set(calendar.MONTH, Calendar.JANUARY);
        calendar.set(calendar.DATE, 1);
        minDateParts = DateUtil.toYmdArray(calendar);

    }

    /**
     * Reloads the stage by stageId and derives stepOptions from its brand: brand 1 offers 10 to 18
     * days, brand 2 offers 5 to 10, brand 3 offers 5 to 18, and any other brand 7 to 14.
     * initPickers runs afterwards because stepPicker is built from that array, so every reload
     * rebuilds all three pickers. The reminder list is reloaded into notifyList last.
     */
    public void loadStage() {
        stage = StageDbManager.getStageByStageId(stageId);
        if (stage == null) {
            stepOptions = new String[]{};
        } else {
            switch (stage.getBrand_id()) {
                case 1:
                    stepOptions = new String[]{"10", "11", "12", "13", "14", "15", "16", "17", "18"};
                    break;
                case 2:
                    stepOptions = new String[]{"5", "6", "7", "8", "9", "10"};
                    break;
                case 3:
                    stepOptions = new String[]{"5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18"};
                    break;
                default:
                    stepOptions = new String[]{"7", "8", "9", "10", "11", "12", "13", "14"};
                    break;
            }
        }
        initPickers();
        notifyList = NotifyDataQuery.getNotifysByStage(stageId);
    }

    /**
     * Fills the views from the given stage. isRefresh is handed to showDate and showEndTime as
     * their isInit flag, so passing false also rewrites the event records for the shown dates. A
     * null stage leaves the views untouched and only runs the notification permission check, with
     * no target view.
     */
    public void showStage(PlantoothStage stage, boolean isRefresh) {
        TextView notifyView = null;
        if (stage != null) {

            ToothPlanChoseModelNew model = AppUtils.findBrandById(stage.getBrand_id());
            etToothAllStep.setText(stage.getBrace_count() + "");
            tvPlanStepAll.setText(stage.getStep_day_number() + "天");
            showDate(true, stage.getStart_time(), tvStartWearTime, isRefresh);
            showEndTime(isRefresh);

            // An empty time point shows 不提醒 (no reminder) in the setting-title color; a set one
            // shows the time in the edit color.
            ivNotifyWearNew.setText(TextUtils.isEmpty(stage.getTime_point()) ? "不提醒" :
                    stage.getTime_point());
            if (TextUtils.isEmpty(stage.getTime_point())) {
                ivNotifyWearNew.setTextColor(getResources().getColor(R.color.setting_title_text_color));
            } else {
                ivNotifyWearNew.setTextColor(getResources().getColor(R.color.tooth_edit_color));
            }
            // Only the wear-new reminder's hour and minute are kept here; rlNotifyChangeNew's
            // picker later preselects from them.
            String[] arr = splitTime(stage.getTime_point());
            this.notifyHour = arr[0];
            this.notifyMinute = arr[1];

            // Case 2 shows step and pair joined by a dash, for example step 5, pair 2 reads 第5-2步.
            // Every other value shows the step alone.
            switch (planType) {
                case 1:
                    tvCurretnStep.setText("目前正在佩戴第" + stage.getCurrent_step() + "步牙套");
                    break;
                case 2:
                    tvCurretnStep.setText("目前正在佩戴第" + stage.getCurrent_step() + "-" + stage.getCurrent_pair() + "步牙套");
                    break;
                default:
                    tvCurretnStep.setText("目前正在佩戴第" + stage.getCurrent_step() + "步牙套");
                    break;
            }
            endTimeText = DateUtil.formatDate2("yyyy-MM-dd", stage.getEnd_time());
            startTimeText = DateUtil.formatDate2("yyyy-MM-dd", stage.getStart_time());
            // The stage type decides which sections show. Type 0 shows the step section, the brand
            // title and the back-one-step row, with a read-only end date. Types 1 and 2 hide the
            // step section and the back row, make the end date editable, and point the permission
            // check at tvNotifyOtherDes instead of tvNotifyDes. Any other type only hides the back
            // row.
            switch (stage.getType()) {
                case 0:
                    setStepSectionVisible(true);
                    ToothPlanChoseModelNew model1 = StageRecordUtils.findBrandById(stage.getBrand_id());
                    tvWearCurrent.setText(model1 == null || TextUtils.isEmpty(model1.getBrand_title()) ? "" :
                            "正在佩戴" + model1.getBrand_title());
                    tvStartWearTimeInfor.setText("开始矫正日期");
                    tvTimeoverInfor.setText("预计矫正结束");
                    setEndTimeEnabled(false);
                    notifyView = tvNotifyDes;
                    rlBack.setVisibility(View.VISIBLE);
                    tvBackLine.setVisibility(View.VISIBLE);

                    break;
                case 1:
                    setStepSectionVisible(false);
                    tvWearCurrent.setText("正在佩戴固定矫治器");
                    tvStartWearTimeInfor.setText("开始矫正日期");
                    tvTimeoverInfor.setText("预计结束日期");
                    showEndTime(isRefresh);

                    setEndTimeEnabled(true);
                    notifyView = tvNotifyOtherDes;
                    tvNotifyOtherDes.setVisibility(View.VISIBLE);
                    rlBack.setVisibility(View.GONE);
                    tvBackLine.setVisibility(View.GONE);
                    break;
                case 2:
                    setStepSectionVisible(false);
                    tvWearCurrent.setText("正在佩戴保持器");
                    tvStartWearTimeInfor.setText("开始佩戴日期");
                    tvTimeoverInfor.setText("预计结束日期");
                    showEndTime(isRefresh);

                    setEndTimeEnabled(true);
                    notifyView = tvNotifyOtherDes;
                    tvNotifyOtherDes.setVisibility(View.VISIBLE);
                    rlBack.setVisibility(View.GONE);
                    tvBackLine.setVisibility(View.GONE);
                    break;
                default:
                    rlBack.setVisibility(View.GONE);
                    tvBackLine.setVisibility(View.GONE);
                    break;
            }
        }

        // notifyView stays null when there is no stage or the type is outside 0 to 2.
        AppUtils.checkNotificationPermission(context, notifyView);
    }

    /**
     * Besides the flag, this sets the row's clickable and focusable state and hides the end-date
     * arrow icon while disabled. The click handler decides by the flag.
     */
    public void setEndTimeEnabled(boolean enabled) {
        rlPlanEndTime.setClickable(enabled);
        rlPlanEndTime.setFocusable(enabled);
        this.endTimeEnabled = enabled;
        ivEndWearTime.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides, as one group, the step-count, days-per-step and wear-new reminder rows,
     * their divider lines and tvNotifyDes.
     */
    public void setStepSectionVisible(boolean visible) {
        llPlansettingStep.setVisibility(visible ? View.VISIBLE : View.GONE);
        llPlanSettingDay.setVisibility(visible ? View.VISIBLE : View.GONE);
        rlNotifyChangeNew.setVisibility(visible ? View.VISIBLE : View.GONE);
        lineSettingNotify.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvNotifyLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        tvNotifyDes.setVisibility(!visible ? View.GONE : View.VISIBLE);
    }


    /**
     * Dispatches on the event tag, and tags not listed are ignored. The two reload branches pass
     * initialLoad, which is false once initData has finished, so the redisplay also writes the
     * reloaded dates into the event records.
     */
    @org.greenrobot.eventbus.Subscribe
    public void planSetting(EventBusModel ev) {
        if (ev.getTag().equals("delete_plan_tooth")) {
            finish();
        } else if (ev.getTag().equals(AppConstants.myDoctorBindEvent)) {
            // The chosen doctor is also stored locally as the plan's binding, with plan id -1 when
            // no stage is loaded.
            this.doctorResult = (MyDoctorResultDataModuleNew) ev.getObject();
            showDoctor(doctorResult);
            DoctorPlanBinding.bindDoctorsToPlan(stage == null ? -1 : stage.getPlan_id(), doctorResult);
        } else if (ev.getTag().equals("plan_setting_next_succeed")) {  //下一阶段后的刷新
            loadStage();
            showStage(stage, initialLoad);
        } else if (ev.getTag().equals("plan_refresh")) {
            finish();
        } else if (ev.getTag().equals("plan_setting_refresh_end_time")) { //设置刷新
            loadStage();
            showStage(stage, initialLoad);
        } else if (ev.getTag().equals("close_plan_setting")) {
            loadingDismiss();
            // The event object is expected to be a Boolean. A null or other object makes the cast
            // throw; that is caught and leaves delete_next false, so the screen closes at once
            // without the tip.
            boolean delete_next = false;
            try {
                delete_next = (boolean) ev.getObject();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (delete_next) {
                // The tip is shown first, and the screen closes when RxJavaUtil.timerDo fires, so
                // the tip appears before finish.
                TipsDialog.showTips(context, 0, 0, "恭喜你开始下一阶段", "变美之路更进一步啦");
                RxJavaUtil.timerDo(new DoListener() {

                    @Override
                    public void doSomeThing() {
                        context.finish();
                    }
                });
            } else {
                context.finish();
            }
        } else if (ev.getTag().equals("setting_to_plan_show_loading")) {
            Logger.log("dialog-===loadingShow");
            loadingShow();
        } else if (ev.getTag().equals("setting_to_plan_dismiss_loading")) {
            loadingDismiss();
            Logger.log("dialog-===loadingDismiss");
        }
    }

    /**
     * Label rules: a doctor with a name shows the name in the edit color, and a doctor without a
     * name shows 请选择 (please choose). No doctor shows an empty label after onDoctorsEmpty and the
     * prompt otherwise; these cases use the address color.
     */
    public void showDoctor(MyDoctorResultDataModuleNew doctor) {
        if (doctor != null) {
            String doctorName = doctor.getTrue_name();
            if (TextUtils.isEmpty(doctorName)) {
                tvStartWearTimeDoctor.setText("请选择");
                tvStartWearTimeDoctor.setTextColor(getResources().getColor(R.color.my_doctor_address));
            } else {
                tvStartWearTimeDoctor.setText(TextUtils.isEmpty(doctorName) ? "" : doctorName);
                tvStartWearTimeDoctor.setTextColor(getResources().getColor(R.color.tooth_edit_color));
            }
        } else {
            if (doctorRemoved) {
                tvStartWearTimeDoctor.setText("");
            } else {
                tvStartWearTimeDoctor.setText("请选择");
            }

            tvStartWearTimeDoctor.setTextColor(getResources().getColor(R.color.my_doctor_address));
        }
    }

    /**
     * Set when the presenter reports no doctors and cleared when it delivers one; it only changes
     * the label shown for a missing doctor.
     */
    private boolean doctorRemoved = false;

    @Override
    public void showDoctors(MyDoctorResultDataModuleNew doctor) {
        doctorRemoved = false;
        this.doctorResult = doctor;
        showDoctor(doctorResult);
    }

    @Override
    public void onDoctorsEmpty() {
        doctorResult = null;
        doctorRemoved = true;
        showDoctor(doctorResult);
    }

    /**
     * For a type 0 stage with no stored end date (0 or less), the end date is computed by
     * AppUtils.getPlanEndTime; otherwise the stored one is shown. stage must be non-null, since
     * its type is read without a check.
     */
    public void showEndTime(boolean isInit) {
        long time = 0;
        if (stage != null) {
            time = stage.getEnd_time();
        }
        long mills = stage.getType() == 0 && time <= 0 ? AppUtils.getPlanEndTime(stageId) : time;
        showDate(false, mills, tvTimeover, isInit);
    }

    /**
     * Returns a two-element array of hour and minute. Null or empty input yields two empty
     * strings. Input with exactly two parts around ':' yields each part passed through
     * TimeRangePicker.stripZero, and both parts become empty if that throws. The locals shadow the
     * fields of the same names, so the method changes no state.
     */
    public String[] splitTime(String arg) {
        String notifyHour = "";
        String notifyMinute = "";
        String[] arr = new String[2];
        if (!TextUtils.isEmpty(arg)) {
            arr = arg.split(":");
            Logger.log("setSelectedItem-notifyTime===" + arg);
            Logger.log("setSelectedItem-arr===" + arr != null ? "" : arr.toString());
            if (arr != null) {
                try {
                    if (arr.length == 2) {
                        notifyHour = TimeRangePicker.stripZero(arr[0]);
                        notifyMinute = TimeRangePicker.stripZero(arr[1]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("setSelectedItem-Exception===" + e.toString());
                    notifyHour = "";
                    notifyMinute = "";
                }
            }
        }
        arr[0] = notifyHour;
        arr[1] = notifyMinute;
        return arr;
    }

    /**
     * Writes time into view as a 年月日 date with a relative suffix, or 请选择 when time is 0 or less.
     * When isInit is false, it also stores the date in the stage's start or end event record and
     * posts systemTimeChangeEvent with that record. When isInit is true and isStart is false, only
     * the end-date realignment below can write anything.
     */
    public void showDate(boolean isStart, long time, TextView view, boolean isInit) {
        Logger.log("setCHooseTime-time===" + DateUtil.formatDate2("yyyy-MM-dd", time) + "-isStart===" + isStart);
        // For stages of a type other than 0, tvTimeover's color is set here whichever view was
        // passed in; type 0 stages keep its color.
        if (stage != null && stage.getType() != 0) {
            tvTimeover.setTextColor(getResources().getColor(R.color.tooth_edit_color));
        }
        if (time <= 0) {
            view.setText("请选择");
            if (stage != null && stage.getType() != 0) {
                tvTimeover.setTextColor(getResources().getColor(R.color.setting_title_text_color));
            }
        } else {
            if (stage != null && stage.getType() != 0) {
                tvTimeover.setTextColor(getResources().getColor(R.color.tooth_edit_color));
            }
            String timeText = DateUtil.formatDate("yyyy年MM月dd日", time);
            if (!TextUtils.isEmpty(timeText)) {
                // daysUntilToday is positive for past dates and negative for future ones. A result
                // of 3 shows (3天前), meaning 3 days ago; -2 shows (2天后), 2 days later; 0 shows
                // (今天), today.
                int abs = DateUtil.daysUntilToday("yyyy年MM月dd日", timeText);
                if (abs > 0) {
                    view.setText(timeText + "(" + Math.abs(abs) + "天前)");
                } else if (abs < 0) {
                    view.setText(timeText + "(" + Math.abs(abs) + "天后)");
                } else if (abs == 0) {
                    view.setText(timeText + "(今天)");
                }
            } else {
                view.setText("请选择");
            }

            if (!isInit) {
                AppUtils.updateEventTimes(stageId, time, isStart);
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusModel(AppConstants.systemTimeChangeEvent, AppConstants.systemTimeChangeEvent, EventDbManager2.getEventRecord(stageId, isStart)));
            } else {
                // 设置非开始时间校准
                if (!isStart) {
                    // The comparison runs through RxJavaUtil.runThread. When the stored end event
                    // already has the stage's end time, or either is missing, nothing is written
                    // or posted.
                    RxJavaUtil.runThread(() -> {
                        EventRecordNew eventRecord = EventDbManager2.getEventRecord(stageId, false);
                        if (eventRecord != null && stage != null && stage.getEnd_time() > 0
                                && eventRecord.getDate_long() != stage.getEnd_time()) {
                            AppUtils.updateEventTimes(stageId, stage.getEnd_time(), false);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusModel(AppConstants.systemTimeChangeEvent, AppConstants.systemTimeChangeEvent, EventDbManager2.getEventRecord(stageId, false)));
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds the reminder list, where each row shows the reminder name, a repeat label and the
     * time. Repeat value 0 shows 每天 (daily), 1 每周 (weekly), 2 每月 (monthly), 3 每年 (yearly), and
     * anything else daily. A row with no time shows 不提醒 and an empty repeat label.
     */
    public void initNotifyList() {
        notifyAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<NotifyDatasModuleNew>(context, R.layout.item_notify_time, notifyList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, NotifyDatasModuleNew modle, int postion) {
                holder.setText(R.id.tv_notify_breakfast_infor, modle.getNotify_name());
                String per = "";
                switch (modle.getNotify_repeat()) {
                    case 0:
                        per = "每天";
                        break;
                    case 1:
                        per = "每周";
                        break;
                    case 2:
                        per = "每月";
                        break;
                    case 3:
                        per = "每年";
                        break;
                    default:
                        per = "每天";
                        break;
                }
                holder.setText(R.id.tv_notify_breakfast_per, per);
                holder.setText(R.id.tv_notify_breakfast, TextUtils.isEmpty(modle.getNotify_time()) ? "不提醒" : modle.getNotify_time());
                if (TextUtils.isEmpty(modle.getNotify_time())) {
                    holder.setTextColor(R.id.tv_notify_breakfast, getResources().getColor(R.color.setting_title_text_color));
                    holder.setText(R.id.tv_notify_breakfast_per, "");
                } else {
                    holder.setTextColor(R.id.tv_notify_breakfast, getResources().getColor(R.color.tooth_edit_color));
                }
            }


        };
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(notifyAdapter);
        notifyAdapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int postion) {
                // A negative position is ignored, which covers RecyclerView.NO_POSITION (-1).
                if (postion >= 0) {
                    showNotifyPicker(view, postion);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int postion) {
                return false;
            }
        });
    }

    /**
     * Creates new picker instances each time it runs, so selections and listeners set on earlier
     * instances are dropped. stepPicker takes the current stepOptions, and only endDatePicker gets
     * AppUtils.configDatePicker.
     */
    public void initPickers() {
        stepPicker = new OptionPicker(context, stepOptions);
        WheelView.LineConfig lineConfig = new WheelView.LineConfig();
        lineConfig.setRatio(0.16666667f);
        stepPicker.setLineConfig(lineConfig);
        AppUtils.configPickerStyle(context, stepPicker);

        startDatePicker = new DatePicker(context);
        AppUtils.configPickerStyle(context, startDatePicker);
        startDatePicker.setCycleDisable(false);
        startDatePicker.setTopLineVisible(false);

        endDatePicker = new DatePicker(context);
        AppUtils.configPickerStyle(context, endDatePicker);
        endDatePicker.setCycleDisable(false);
        endDatePicker.setTopLineVisible(false);
        AppUtils.configDatePicker(endDatePicker);
    }

    @Override
    public void initListener() {
        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                finish();
            }
        });


        // Steps back one brace. At step 1 and pair 1 or lower, only an alert is shown. Otherwise,
        // after confirmation, StageRecordUtils.rollbackCurrentStep runs on the io scheduler after
        // a 3 second delay. A result of 1 posts plan_setting_day_back_plan and closes the screen
        // when the timer fires; any other result shows 返回失败 (back failed).
        ClickUtil.setThrottledClick(rlBack, new ClickCallback2() {
            @Override
            public void onClick() {
                if (stage != null) {

                    AppUtils.getStepPairNumber(stage);
                    int currentPair = stage.getCurrent_pair();
                    if (stage.getCurrent_step() <= 1 && currentPair <= 1) {
                        ConfirmDialogs.showConfirmDialog(context, false, "", "这是第一幅牙套，不能退回", "确定", new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {

                                dialog.dismiss();
                            }
                        });
                    } else {
                        ConfirmDialogs.showConfirmDialog(context, true, "", "此操作不可撤销,退回后将会清除本步牙套数据,您确认要退回上一步牙套吗?", "退回", "取消", R.color.tab_textcolor, R.color.dialog_btn_color, new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                loadingShow();
                                // Before each local change in this class, notifyUiChanged is
                                // called on the upload manager ahead of the database write.
                                SqlUpLoadManager.getSqlUploadManager().notifyUiChanged();
                                Observable.just("")
                                        .observeOn(rx.schedulers.Schedulers.io()).delay(3L, TimeUnit.SECONDS)
                                        .observeOn(rx.schedulers.Schedulers.io())
                                        .map(s -> StageRecordUtils.rollbackCurrentStep())
                                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe((Integer integer) -> {
                                            loadingDismiss();
                                            if (integer == 1) {
                                                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusModel("plan_setting_day_back_plan", "plan_setting_day_back_plan"));
                                                RxJavaUtil.timerDo(() -> finish());
                                            } else {
                                                loadingDismiss();
                                                ToastUtils.showShort(context, "返回失败");
                                            }
                                        }, e -> ToastUtils.showShort(context, "返回失败"),
                                                () -> dialog.dismiss());

                            }
                        }, dialog -> dialog.dismiss(), null);
                    }
                }

            }
        });

        // Goes back to the previous stage by deleting the current one through the presenter. The
        // last argument tells it whether this is the only stage stored, meaning one or none.
        ClickUtil.setThrottledClick(rlNextPre, () -> ConfirmDialogs.showConfirmDialog(context, true, "", "此操作不可撤销,返回后将会清除本阶段牙套数据,您确认要退回上一步阶段吗?", "退回", "取消", R.color.tab_textcolor, R.color.dialog_btn_color, new ConfirmDialogs.ConfirmClickListener() {
            @Override
            public void OnViewClick(Dialog dialog) {
                if (stage == null) {
                    ToastUtils.showShort(context, "牙套数据为空");
                    dialog.dismiss();
                    return;
                }
                loadingShow();
                SqlUpLoadManager.getSqlUploadManager().notifyUiChanged();
                List<PlantoothStage> stages = StageDbManager.getAllStage();
                ((TreatmentPresenter) presenter).deleteStage(context, stage.getStage_id(), stages.size() <= 1);
                dialog.dismiss();
            }
        }, new ConfirmDialogs.ConfirmClickListener() {
            @Override
            public void OnViewClick(Dialog dialog) {
                dialog.dismiss();
            }
        }, null));


        // Caps the plan at 10 stages: with 10 or more stored, only an alert is shown. Otherwise
        // the choose screen is opened with the plan id.
        ClickUtil.setThrottledClick(rlNextStage, () -> {
            List<PlantoothStage> stages = StageDbManager.getAllStage();
            if (stages.size() >= 10) {
                ConfirmDialogs.showConfirmDialog(context, true, "", "无法添加更多的阶段了", "确定", dialog -> {
                    dialog.dismiss();
                });
            } else {
                if (stage != null) {
                    chooseIntent = new Intent(context, ToothPlanChooseActivity.class);
                    chooseIntent.putExtra("plan_id", stage.getPlan_id());
                    startActivity(chooseIntent);
                    AppUtils.applyEnterAnim(context);
                } else {
                    ToastUtils.showShort(context, "牙套数据为空");
                }
            }
        });

        // After confirmation, the whole plan is deleted through the presenter. This handler itself
        // does not finish the screen; the finish calls are in planSetting's event branches.
        ClickUtil.setThrottledClick(rlDeletePlan, () -> ConfirmDialogs.showConfirmDialog(context, true, "", "此操作不可撤销,删除后将会清除本牙套数据数据,您确认要删除计划吗?", "删除", "取消", R.color.tab_textcolor, R.color.dialog_btn_color, new ConfirmDialogs.ConfirmClickListener() {
            @Override
            public void OnViewClick(Dialog dialog) {
                if (stage != null) {
                    ((TreatmentPresenter) presenter).deletePlan(context, stage.getPlan_id());
                } else {
                    ToastUtils.showShort(context, "牙套数据为空");
                }

            }
        }, (Dialog dialog) -> dialog.dismiss(), null));


        // Opens the doctor screen with the plan id and the current doctor. The myDoctorBindEvent
        // branch of planSetting is where this screen takes in a newly bound doctor.
        ClickUtil.setThrottledClick(rlChooseDoctor, () -> {
            if (stage == null) {
                ToastUtils.showShort(context, "计划为空");
            } else {
                AppUtils.gotoMyDoctor(context, AppConstants.extraFromPlanType, stage.getPlan_id(), doctorResult);
            }
        });

        // Shows the R.string.setting_message text in a one-button dialog; nothing is changed.
        ClickUtil.setThrottledClick(ivPlanAllStep, () ->
                ConfirmDialogs.showConfirmDialog(context, true, "",
                        getResources().getString(R.string.setting_message), "确定", new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }));



        // Preselects the stored days-per-step value in stepPicker. With no options, no stage, or a
        // lookup that throws, the first entry is selected.
        ClickUtil.setThrottledClick(tvPlanStepAll, () -> {

            if (stepOptions != null && stepOptions.length > 0 && stage != null) {
                try {
                    int number = ArrayUtil.findIndex(stepOptions, "" + stage.getStep_day_number());
                    stepPicker.setSelectedIndex(number);
                } catch (Exception e) {
                    e.printStackTrace();
                    stepPicker.setSelectedIndex(0);
                }
            } else {
                stepPicker.setSelectedIndex(0);
            }
            stepPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    tvPlanStepAll.setText(item + "天");
                    // A numeric pick updates the stage and flags it for sync. For type 0, the end
                    // date is recomputed by getPlanEndTime(stageId), which runs before upOrInsert
                    // saves the new day count. scheduleStageAlarmById is called with true before
                    // the save and with false after it, and showEndTime(false) writes the end date
                    // into the event record.
                    if (NumberUtil.isNumeric(item) && stage != null) {
                        SqlUpLoadManager.getSqlUploadManager().notifyUiChanged();
                        stage.setStep_day_number(Integer.parseInt(item));
                        stage.setNeedUpdata("1");
                        stage.setSync_status(1);
                        if (stage.getType() == 0) {
                            long endTime = AppUtils.getPlanEndTime(stageId);
                            stage.setEnd_time(endTime);
                        }
                        AppUtils.scheduleStageAlarmById(context, true, stageId);
                        StageDbManager.upOrInsert(stage);

                        showEndTime(false);
                        AppUtils.syncLocalUpload(context);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusModel("plan_setting_day_change", "plan_setting_day_change"));
                        AppUtils.scheduleStageAlarmById(context, false, stageId);
                    }
                }
            });
            stepPicker.show();
        });


        ClickUtil.setThrottledClick(rlStartWearTime, new ClickCallback2() {
            @Override
            public void onClick() {
                // Preselects from startTimeText, which holds the last shown or picked start date.
                showStartPicker(startTimeText);
            }
        });


        ClickUtil.setThrottledClick(rlPlanEndTime, new ClickCallback2() {
            @Override
            public void onClick() {
                if (endTimeEnabled) {
                    showEndPicker(endTimeText);
                }
            }
        });


        // Edits the wear-new reminder with a new picker on each click. It opens on the stored
        // time, or 20:00 when none is stored, and starts interactive only when both hour and
        // minute were already stored.
        ClickUtil.setThrottledClick(rlNotifyChangeNew, new ClickCallback2() {
            @Override
            public void onClick() {
                notifyNewTimePicker = new TimeRangePicker(context, "", "提醒更换新牙套");
                Logger.log("setSelectedItem-notify_new_hour===" + notifyHour);
                Logger.log("setSelectedItem-notify_new_min===" + notifyMinute);

                notifyNewTimePicker.setSelectedItem(TextUtils.isEmpty(notifyHour) ? "20" : TimeRangePicker.stripZero(notifyHour),
                        TextUtils.isEmpty(notifyMinute) ? "00" : TimeRangePicker.stripZero(notifyMinute));
                notifyNewTimePicker.setOnTimeSelectedListener(new TimeRangePicker.TimeSelectListener() {
                    @Override
                    public void onSelected(String time, String hour, String minute) {
                        PlanSettingActivity.this.notifyHour = hour;
                        PlanSettingActivity.this.notifyMinute = minute;
                        ivNotifyWearNew.setText(TextUtils.isEmpty(time) ? "不提醒" :
                                time);
                        if (TextUtils.isEmpty(time)) {
                            ivNotifyWearNew.setTextColor(getResources().getColor(R.color.setting_title_text_color));
                        } else {
                            ivNotifyWearNew.setTextColor(getResources().getColor(R.color.tooth_edit_color));
                        }
                        // The stage object takes the new time whenever it exists, but the database
                        // write, the upload and the alarm need stageId above 0. The alarm is
                        // scheduled only for type 0 stages, and its first flag is true when the
                        // chosen time is empty.
                        if (stage != null) {
                            stage.setTime_point(time);
                            stage.setNeedUpdata("1");
                            stage.setSync_status(1);
                            if (stageId > 0) {
                                StageDbManager.upOrInsert(stage);
                                AppUtils.syncLocalUpload(context);

                                // 设置提醒时工作
                                long realTime = AppUtils.getNotifyEndTime(stageId);
                                Logger.log("plansetting-realtime===" + realTime);
                                if (stage != null && stage.getType() == 0) {
                                    AppUtils.scheduleStageAlarm(context, TextUtils.isEmpty(time),
                                            stageId, 0, time, -1, -1, realTime,
                                            context.getResources().getString(R.string.notift_wear_new));
                                }
                            }
                        }

                    }
                });
                notifyNewTimePicker.show(rlNotifyChangeNew);
                notifyNewTimePicker.setInteractive(!TextUtils.isEmpty(notifyHour) && !TextUtils.isEmpty(notifyMinute));
            }
        });


        // Pressing the keyboard action on the step field only closes the keyboard; saving is left
        // to the text stream below.
        RxTextView.editorActionEvents(etToothAllStep)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((TextViewEditorActionEvent textViewEditorActionEvent) -> {
                    EdittextUtil.editCloseKeyBord(context, etToothAllStep);
                });

        // Waits 1000 ms after the last edit, then runs the text through checks in order: a stage
        // must be loaded; empty text is restored to the saved count with a prompt; the text must
        // parse as an int; it must differ from the saved count; it may not be below the current
        // step; and it may not exceed 200. Example: with current step 12 and saved count 30, "10"
        // is restored to 30, "250" is restored with a toast, and "40" is saved.
        RxTextView.textChanges(etToothAllStep)
                .debounce(1000L, TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(r -> {
                    boolean empty = stage != null;
                    if (!empty) {
                        return false;
                    }
                    return stage != null;
                })
                .filter(r -> {
                    boolean empty = TextUtils.isEmpty(r.toString());
                    if (empty) {
                        etToothAllStep.setText(stage.getBrace_count() + "");
                        ConfirmDialogs.showConfirmDialog(context, false, "", "请填写牙套总步数", "确定", new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                    return !empty;
                })
                .filter(r -> {
                    boolean num = NumberUtil.isNumeric(r.toString());
                    if (num) {
                        try {
                            Integer.parseInt(r.toString());
                        } catch (NumberFormatException e) {
                            num = false;
                        }
                    }
                    if (!num) {
                        ToastUtils.showShort(context, "牙套总步数为数字，请重新填写");
                    }
                    return num;
                })
                .filter(r -> {
                    // Integer.parseInt here relies on the numeric check above, which also rejects
                    // values that do not fit in an int.
                    boolean num = Integer.parseInt(r.toString()) != stage.getBrace_count();
                    // This equality check is also what keeps the restored text written by the
                    // other checks, and any emission equal to the saved count, from being saved
                    // again.
                    return num;
                })
                .filter(r -> {
                    boolean empty = Integer.parseInt(r.toString()) < stage.getCurrent_step();
                    if (empty) {
                        // The restore happens before the dialog, so the field shows the saved
                        // count while the dialog explains the rejection.
                        etToothAllStep.setText(stage.getBrace_count() + "");
                        ConfirmDialogs.showConfirmDialog(context, false, "", "牙套总步数不能小于已佩戴步数", "确定", new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                    return Integer.parseInt(r.toString()) >= stage.getCurrent_step();
                })
                .filter(r -> {

                    boolean valid = Integer.parseInt(r.toString()) <= 200;
                    if (!valid) {
                        etToothAllStep.setText(stage.getBrace_count() + "");
                        ToastUtils.showShort(context, "总佩戴步数不大于200");
                    }
                    return valid;
                })
                .subscribe((CharSequence charSequence) -> {
                    SqlUpLoadManager.getSqlUploadManager().notifyUiChanged();
                    // The result goes to updateAllStep, where 0 counts as failure.
                    int result = StageRecordUtils.setBraceCount(stageId, Integer.parseInt(charSequence.toString()));
                    if (stage.getType() == 0) {
                        // 修改总牙套计算预计结束时间
                        long endTime = AppUtils.getPlanEndTime(stageId);
                        stage.setEnd_time(endTime);
                    }
                    updateAllStep(result);
                });

        // This row and rlWearNext only post an event; no branch of planSetting handles these tags.
        ClickUtil.setThrottledClick(rlAddOneDay, new ClickCallback2() {
            @Override
            public void onClick() {
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusModel("plan_setting_add_one_day", "plan_setting_add_one_day"));

            }
        });

        ClickUtil.setThrottledClick(rlWearNext, new ClickCallback2() {
            @Override
            public void onClick() {
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusModel("plan_setting_wear_next", "plan_setting_wear_next"));
            }
        });

    }

    /**
     * Saves the flagged stage and posts plan_setting_all_step_change before result is checked, so
     * both happen even on failure. A result of 0 then shows 修改失败 (change failed) and restores the
     * field to the stage's count, which the equality filter stops from being saved again. Any
     * other result starts the upload.
     */
    public void updateAllStep(int result) {
        stage.setNeedUpdata("1");
        stage.setSync_status(1);
        StageDbManager.upOrInsert(stage);
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusModel("plan_setting_all_step_change", "plan_setting_all_step_change"));
        showEndTime(initialLoad);
        if (result == 0) {
            ToastUtils.showLong(context, "修改失败，请重试");
            etToothAllStep.setText(stage.getBrace_count() + "");
        } else {
            AppUtils.syncLocalUpload(context);
        }
    }


    /**
     * Opens the time picker for one reminder row. A missing hour or minute falls back by row: row
     * 0 to 8:30, row 1 to 13:00, row 2 to 20:00, row 3 to 22:00, while rows from 4 on keep empty
     * values. Example: row 1 with no stored time opens at 13:00 but not interactive, since
     * hasSetTime is false.
     */
    public void showNotifyPicker(View parent, int postion) {
        final NotifyDatasModuleNew model = notifyList.get(postion);
        String[] arr = splitTime(model.getNotify_time());
        String notifyHour = arr[0];
        String notifyMinute = arr[1];
        boolean hasSetTime = !TextUtils.isEmpty(notifyHour) && !TextUtils.isEmpty(notifyMinute);
        switch (postion) {
            case 0:
                notifyHour = TextUtils.isEmpty(notifyHour) ? "8" : notifyHour;
                notifyMinute = TextUtils.isEmpty(notifyMinute) ? "30" : notifyMinute;
                break;
            case 1:
                notifyHour = TextUtils.isEmpty(notifyHour) ? "13" : notifyHour;
                notifyMinute = TextUtils.isEmpty(notifyMinute) ? "00" : notifyMinute;
                break;
            case 2:
                notifyHour = TextUtils.isEmpty(notifyHour) ? "20" : notifyHour;
                notifyMinute = TextUtils.isEmpty(notifyMinute) ? "00" : notifyMinute;
                break;
            case 3:
                notifyHour = TextUtils.isEmpty(notifyHour) ? "22" : notifyHour;
                notifyMinute = TextUtils.isEmpty(notifyMinute) ? "00" : notifyMinute;
                break;
            default:
                break;
        }
        // custom notifications (type other than 0) use -1 as their alarm index
        int notifyType = model != null && model.getNotify_type() != 0 ? -1 : postion;

        // The picker receives notifyType as well, so row index or -1 reaches it along with the
        // reminder name.
        notifyTimePicker = new TimeRangePicker(context, "事件提醒", model == null ? "" : model.getNotify_name(), notifyType);
        notifyTimePicker.setSelectedItem(notifyHour, notifyMinute);
        notifyTimePicker.setOnTimeSelectedListener(new TimeRangePicker.TimeSelectListener() {
            @Override
            public void onSelected(String time, String hour, String minute) {

                if (model != null && stage != null) {
                    SqlUpLoadManager.getSqlUploadManager().notifyUiChanged();
                    model.setNotify_time(time);
                    model.setNeedUpdata("1");
                    model.setSync_status(1);
                    // updated_time is stamped as "yyyy-MM-dd HH:mm:ss" from
                    // AppUtils.currentTimeMillis.
                    model.setUpdated_time(DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", AppUtils.currentTimeMillis()));
                    // scheduleAlarm runs twice: first with true, before the row is saved; then,
                    // after the save and row refresh, with a flag that is true only for an empty
                    // time.
                    AppUtils.scheduleAlarm(context, true, stageId, time, notifyType, model.getId(), model.getNotify_description());

                    StageRecordUtils.updateNotifyData(model);
                    notifyAdapter.notifyItemChanged(postion);

                    // 设置提醒时工作
                    AppUtils.scheduleAlarm(context, TextUtils.isEmpty(time), stageId, time, notifyType, model.getId(), model.getNotify_description());
                    AppUtils.syncLocalUpload(context);
                }
            }
        });
        notifyTimePicker.show(parent);
        notifyTimePicker.setInteractive(hasSetTime);

    }


    /**
     * Gives the base class a transparent color resource for this screen.
     */
    @Override
    public int notSetNotifyColor() {
        return R.color.transparent;
    }

    @NonNull
    public TreatmentPresenter newPresenter() {
        return new TreatmentPresenter();
    }

    /**
     * Converts milliseconds to the year-month-day array that the DatePicker setters take;
     * startDateParts does the same.
     */
    public int[] endDateParts(long endTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(endTime));
        return DateUtil.toYmdArray(cal);
    }

    /**
     * Preselects the stored end date, or today when endTime is empty or does not parse to a
     * positive time.
     */
    public void showEndPicker(String endTime) {
        int[] selectDateParts = TextUtils.isEmpty(endTime) ? endDateParts(AppUtils.currentTimeMillis()) : DateUtil.parseDateToMillis("yyyy-MM-dd", endTime) <= 0 ? endDateParts(AppUtils.currentTimeMillis()) : endDateParts(DateUtil.parseDateToMillis("yyyy-MM-dd", endTime));

        startDatePicker.setRangeStart(todayParts[0], todayParts[1], todayParts[2]);
        endDatePicker.setSelectedItem(selectDateParts[0], selectDateParts[1], selectDateParts[2]);


        endDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

            @Override
            public void onDatePicked(String year, String month, String day) {
                SqlUpLoadManager.getSqlUploadManager().notifyUiChanged();
                // endTimeText takes the picked date before validation, so the picker reopens on
                // the last picked date even when it was rejected. A pick must be later than a
                // stored start: picking the start day itself is rejected when both parse to the
                // same millis.
                endTimeText = (year + "-" + month + "-" + day);
                long time = DateUtil.parseDateToMillis("yyyy-MM-dd", endTimeText);
                long startTime = stage == null ? 0 : stage.getStart_time();

                if (startTime > 0 && time <= startTime) {
                    ToastUtils.showShort(context, "结束时间必须大于开始时间");
                } else {
                    if (stage != null) {
                        stage.setEnd_time(time);
                        stage.setNeedUpdata("1");
                        stage.setSync_status(1);
                        StageDbManager.upOrInsert(stage);
                        AppUtils.updateEventTimes(stageId, time, false);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusModel(AppConstants.systemTimeChangeEvent, AppConstants.systemTimeChangeEvent, EventDbManager2.getEventRecord(stageId, false)));
                        AppUtils.syncLocalUpload(context);
                    }
                    // Redraws the end label; after initData, this writes the end event record once
                    // more through showDate.
                    showEndTime(initialLoad);
                }
            }
        });
        endDatePicker.show();
    }


    /**
     * Limits picks to the range from minDateParts to todayParts and preselects the stored start
     * date or today. A pick is saved only when a stage is loaded and the date parses to a positive
     * time. The label is redrawn in both cases, and with initialLoad false that redraw writes the
     * start event again.
     */
    public void showStartPicker(String startTime) {
        int[] selectDateParts = TextUtils.isEmpty(startTime) ? startDateParts(AppUtils.currentTimeMillis()) : DateUtil.parseDateToMillis("yyyy-MM-dd", startTime) <= 0 ? startDateParts(AppUtils.currentTimeMillis()) : startDateParts(DateUtil.parseDateToMillis("yyyy-MM-dd", startTime));

        startDatePicker.setRangeStart(minDateParts[0], minDateParts[1], minDateParts[2]);
        startDatePicker.setRangeEnd(todayParts[0], todayParts[1], todayParts[2]);
        startDatePicker.setSelectedItem(selectDateParts[0], selectDateParts[1], selectDateParts[2]);

        startDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

            @Override
            public void onDatePicked(String year, String month, String day) {
                String timeText = year + "-" + month + "-" + day;
                startTimeText = (year + "-" + month + "-" + day);

                if (stage != null) {
                    SqlUpLoadManager.getSqlUploadManager().notifyUiChanged();
                    long time = DateUtil.parseDate("yyyy-MM-dd", timeText).getTime();
                    if (time <= 0) {
                        ToastUtils.showLong(context, "时间选择错误");
                    } else {
                        stage.setStart_time(time);
                        stage.setNeedUpdata("1");
                        stage.setSync_status(1);
                        StageDbManager.upOrInsert(stage);
                        AppUtils.updateEventTimes(stageId, time, true);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusModel(AppConstants.systemTimeChangeEvent, AppConstants.systemTimeChangeEvent, EventDbManager2.getEventRecord(stageId, true)));
                        AppUtils.syncLocalUpload(context);
                    }
                    showDate(true, DateUtil.parseDateToMillis("yyyy-MM-dd", timeText), tvStartWearTime, initialLoad);
                }
            }
        });
        startDatePicker.show();
    }

    public int[] startDateParts(long startTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(startTime));
        return DateUtil.toYmdArray(cal);
    }


    /**
     * Calls to finish() in this class, including those in planSetting and the timers, go through
     * here and add the exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        AppUtils.applyExitAnim(context);
    }

    /**
     * A back-key press closes the screen through context.finish() and consumes the event; other
     * keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            context.finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Dismisses any loading dialog when the screen is left; exceptions from the dismiss are
     * printed and otherwise ignored.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            loadingDismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
