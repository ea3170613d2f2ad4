/*
 * Collects a plan's type, start date and end date from the user, then sends the plan to the server
 * as a new plan or as an update. The type is chosen in a popup list built in initData, and the two
 * dates come from separate date pickers. Their callbacks store the results in startTime, endTime
 * and selectedPlan. The finish icon checks those fields and calls submitPlan, which waits for a
 * device id before calling the presenter. The outcome arrives as an EventBus message tagged
 * create_plan_tooth. On success the activity notifies other screens, opens the plan trip screen
 * and closes. initData has to run before any click handler, because it creates both pickers and
 * the plan list.
 */
package com.valtavik.client.activity.tooth_plan.newView;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.View.popupview.PlanPopup;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.listener.DoListener;
import com.valtavik.client.listener.ToothPlanChoseClickListener;
import com.valtavik.client.manager.SqlUpLoadManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.model.green_model.ToothPlanChoseModelNew;
import com.valtavik.client.presenter.CouponPresenter;
import com.valtavik.client.view.CouponView;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.DateUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the click listener for the plan-type row and its text, and as the CouponView that
 * receives presenter results.
 */
public class CompleteEventActivity extends MvpBaseActivity implements View.OnClickListener, CouponView {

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
    @Bind(R.id.tv_plan_type)
    TextView tvPlanType;
    @Bind(R.id.tv_choose_plan_type)
    TextView tvChoosePlanType;
    @Bind(R.id.rl_plan_type)
    RelativeLayout rlPlanType;
    @Bind(R.id.tv_tooth_des)
    TextView tvToothDes;
    @Bind(R.id.rl_tooth_message)
    RelativeLayout rlToothMessage;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_choose_start_time)
    TextView tvChooseStartTime;
    @Bind(R.id.iv_start_wear_time)
    ImageView ivStartWearTime;
    @Bind(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.tv_choose_end_time)
    TextView tvChooseEndTime;
    @Bind(R.id.iv_end_wear_time)
    ImageView ivEndWearTime;
    @Bind(R.id.rl_end_time)
    RelativeLayout rlEndTime;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.tv_bran_title)
    TextView tvBranTitle;
    @Bind(R.id.tv_keep_tips)
    TextView tvKeepTips;
    /**
     * Stays null until the first plan popup is shown. onClick checks this to tell the first open
     * apart from later toggles.
     */
    private PopupWindow popupWindow;
    private DatePicker endDatePicker;
    private DatePicker startDatePicker;
    /**
     * The picker flags are set to true when a picker is shown and back to false by that picker's
     * dismiss listener.
     */
    private boolean endPickerShowing = false;
    private boolean startPickerShowing = false;
    /**
     * Tracks whether the plan popup is open, so that a second tap on the row closes it instead of
     * opening another one.
     */
    private boolean planPopupShowing = false;
    /**
     * An empty string means no date has been picked yet. Once picked, the value is year-month-day
     * built from the picker's strings, and it is parsed with the pattern yyyy-MM-dd for validation
     * and for the picker's initial selection.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Replaced in initData with the choices for planCreateType. The same list is passed to the
     * popup, and markSelectedPlan changes the clicked flag on its items.
     */
    private List<ToothPlanChoseModelNew> toothPlans = new ArrayList<>();
    /**
     * Stays null until the user taps an item in the popup. The finish button refuses to submit
     * while it is null.
     */
    private ToothPlanChoseModelNew selectedPlan = null;
    /**
     * Read from the intent, and -1 when the extra is missing. It chooses the labels in initData
     * and is sent as the request's type value.
     */
    private int planCreateType = -1;
    /**
     * A value above 0 makes submitPlan update an existing plan. The default of 0 makes it create a
     * new one.
     */
    private int planId = 0;
    private String planTypeName = "";
    /**
     * true only for type 1. It is passed to PlanPopup to choose how the list is shown.
     */
    private boolean fixedPlan = false;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // submitPlan casts presenter to CouponPresenter, so this must keep returning that type.
        return newPresenter();
    }

    @Override
    public int initView() {
        return R.layout.activity_create_event;
    }


    @Override
    public void initData() {
        // Makes the status bar translucent, which suits the transparent title bar set up below.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(context, null);
        EventBus.getDefault().register(this);
        titleText.setText("");
        titleText.setTextColor(getResources().getColor(R.color.bg_dialog_half));
        includeTitle.setBackgroundColor(context.getResources().getColor(R.color.transparency));
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.goback), null, null, null);
        tvTitleLine.setVisibility(View.GONE);
        ivNext.setBackgroundResource(R.mipmap.finish);
        // Both ids must be read before the plan list and the labels are chosen, because those
        // steps use planCreateType.
        planCreateType = getIntent().getIntExtra("plan_create_type", -1);
        planId = getIntent().getIntExtra("plan_id", 0);
        // Each date gets its own picker, so each keeps its own range, selection and listeners
        // between openings.
        startDatePicker = new DatePicker(context);
        AppUtils.configPickerStyle(context, startDatePicker);
        startDatePicker.setCycleDisable(false);
        startDatePicker.setTopLineVisible(false);
        AppUtils.configDatePicker(startDatePicker);

        endDatePicker = new DatePicker(context);
        AppUtils.configPickerStyle(context, endDatePicker);
        endDatePicker.setCycleDisable(false);
        endDatePicker.setTopLineVisible(false);
        AppUtils.configDatePicker(endDatePicker);

        // The row and its text view both go to onClick, where they share one case, so tapping
        // either one toggles the popup.
        rlPlanType.setOnClickListener(this);
        tvChoosePlanType.setOnClickListener(this);

        toothPlans = AppUtils.getPlanChoices(context, planCreateType);
        // Type 1 is a fixed brace and type 2 a retainer. Any other value matches no case, so the
        // labels keep their layout text, fixedPlan stays false and planTypeName stays empty, which
        // leaves the missing-plan toast with only its prefix.
        switch (planCreateType) {
            case 1:
                planTypeName = "固定牙套";
                tvBranTitle.setText("请完善牙套数据");
                tvPlanType.setText("牙套类型");
                tvStartTime.setText("开始矫正日期");
                fixedPlan = true;
                tvKeepTips.setVisibility(View.GONE);
                break;
            case 2:
                tvBranTitle.setText("请选择保持器");
                tvPlanType.setText("保持器类型");
                planTypeName = "保持器";
                fixedPlan = false;
                tvKeepTips.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Subscribe
    public void message(final EventBusModel event) {
        // Messages with other tags are ignored. EventBus delivers on the posting thread by
        // default, so the UI work is moved to the main thread.
        if (event.getTag().equals("create_plan_tooth")) {
            RxJavaUtil.runUiThread(new DoListener() {
                @Override
                public void doSomeThing() {
                    // Only ids -1 and 1 are handled. For any other id nothing happens and the
                    // loading indicator stays on screen.
                    switch (event.getId()) {
                        case -1:
                            ToastUtils.showShort(context, "创建Plan下载数据失败");
                            loadingDismiss();
                            break;
                        case 1:
                            finishAfterSave();
                            loadingDismiss();
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void initListener() {
        // Throttled handlers ignore taps that come too close together, so a double tap cannot open
        // a picker twice or submit twice.
        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                finish();
            }
        });
        ClickUtil.setThrottledClick(rlStartTime, new ClickCallback2() {
            @Override
            public void onClick() {
                showStartPicker();
            }
        });

        ClickUtil.setThrottledClick(rlEndTime, new ClickCallback2() {
            @Override
            public void onClick() {
                showEndPicker();
            }
        });


        ClickUtil.setThrottledClick(ivNext, new ClickCallback2() {
            @Override
            public void onClick() {
                // The checks run in order: plan, start date, end date, then date order. A start
                // date equal to the end date passes, because only a start later than the end is
                // rejected.
                if (selectedPlan == null) {
                    ToastUtils.showShort(context, "请选择" + planTypeName);
                } else if (TextUtils.isEmpty(startTime)) {
                    ToastUtils.showShort(context, "请选择开始时间");
                } else if (TextUtils.isEmpty(endTime)) {
                    ToastUtils.showShort(context, "请选择结束时间");
                } else if (DateUtil.parseDateToMillis("yyyy-MM-dd", startTime) > DateUtil.parseDateToMillis("yyyy-MM-dd", endTime)) {
                    ToastUtils.showShort(context, "开始时间必须小于结束时间");
                } else {
                    submitPlan();
                }
            }
        });
    }

    /**
     * The request is built only inside onGranted. If the permission is denied, nothing is sent and
     * a toast lists the denied permissions.
     */
    public void submitPlan() {
        AppUtils.initUniqueId(context, new PermissionCallback() {
            @Override
            public void onGranted(Object result) {
                // The callback's result is cast to a String device id, which goes into the request
                // and is also passed to the secret builder.
                String device = (String) result;
                Logger.log("device===" + device);
                Map<String, Object> map = new HashMap<>();
                map.put("version", AppUtils.getVersionName(context));
                map.put("itype", AppUtils.getAppVersion());
                map.put("dtype", AppUtils.getClientType());
                map.put("device", device);
                map.put("token", AppUtils.getToken(context));
                map.put("start_time", startTime);
                map.put("end_time", endTime);
                map.put("type", planCreateType);
                // selectedPlan is not null here, because the finish handler only calls submitPlan
                // after checking it.
                map.put("sub_type", selectedPlan.getBrand_id());
                // The secret is computed after the other entries are in the map but before plan_id
                // is added, so any map entries buildSecretAlt reads never include plan_id. Create
                // and update both use the braces/create_plan path for the secret.
                map.put("secret", AppUtils.buildSecretAlt(context, "braces/create_plan", device, map));
                // A positive planId adds plan_id and calls updatePlan. Otherwise createPlan gets
                // the same map without plan_id.
                if (planId > 0) {
                    map.put("plan_id", planId);
                    ((CouponPresenter) presenter).updatePlan(context, map);
                } else {
                    ((CouponPresenter) presenter).createPlan(context, map);
                }

            }

            @Override
            public void onDenied(List<String> permission) {
                ToastUtils.showShort(context, permission + "权限拒绝");
            }
        });
    }

    /**
     * Limits start dates to the range from January 1, two hundred years back, up to today. For
     * example, if today is in year Y, the earliest allowed date is January 1 of Y-200 and the
     * latest is today.
     */
    public void showStartPicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        int[] currentState = DateUtil.toYmdArray(calendar);

        // 最小日期
        calendar.add(Calendar.YEAR, -200);
        // Calendar months are zero-based, so 0 is January.
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int[] minState = DateUtil.toYmdArray(calendar);
        startDatePicker.setRangeStart(minState[0], minState[1], minState[2]);
        startDatePicker.setRangeEnd(currentState[0], currentState[1], currentState[2]);
        // 初始化
        calendar.setTime(new Date(System.currentTimeMillis()));
        DateUtil.toYmdArray(calendar);
        int[] currentDate = null;
        // The picker opens on the saved startTime when it parses to a positive millisecond value.
        // If it is empty or parses to 0 or less, the picker opens on today.
        if (TextUtils.isEmpty(startTime)) {
            currentDate = toDateParts(AppUtils.currentTimeMillis());
        } else {
            long ms = DateUtil.parseDateToMillis("yyyy-MM-dd", startTime);
            if (ms <= 0) {
                currentDate = toDateParts(AppUtils.currentTimeMillis());
            } else {
                currentDate = toDateParts(ms);
            }
        }
        startDatePicker.setSelectedItem(currentDate[0], currentDate[1], currentDate[2]);
        startDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The stored value always includes the year. The displayed text drops the year
                // when it matches the current year.
                startTime = year + "-" + month + "-" + day;
                String currentData = year + "年" + month + "月" + day + "日";
                int[] currentDate = DateUtil.toYmdArrayFromMillis(AppUtils.currentTimeMillis());
                if (currentDate != null && currentDate.length > 0) {
                    // The year is compared as text against the current year converted to a string.
                    if (year.equals("" + currentDate[0])) {
                        currentData = month + "月" + day + "日";
                    }
                }
                tvChooseStartTime.setText(currentData);
                Logger.log("currentData===" + startTime);
            }
        });
        startDatePicker.show();
        // The row turns green while the picker is open, and the dismiss listener restores the
        // plain background.
        startPickerShowing = true;
        rlStartTime.setBackgroundResource(R.drawable.plan_text_round_back_green);
        startDatePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                startPickerShowing = false;
                rlStartTime.setBackgroundResource(R.drawable.plan_text_round_back);
            }
        });
    }
    /**
     * Limits end dates to the range from today up to January 1, two hundred years ahead, so an end
     * date can never be in the past. The start picker, by contrast, never allows a future date.
     */
    public void showEndPicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        int[] currentState = DateUtil.toYmdArray(calendar);

        // 最大日期
        calendar.add(Calendar.YEAR, 200);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int[] maxState = DateUtil.toYmdArray(calendar);
        endDatePicker.setRangeStart(currentState[0], currentState[1], currentState[2]);
        endDatePicker.setRangeEnd(maxState[0], maxState[1], maxState[2]);
        // 初始化
        calendar.setTime(new Date(System.currentTimeMillis()));
        DateUtil.toYmdArray(calendar);
        int[] currentDate = null;
        // Uses the same initial-selection rule as the start picker, applied to endTime.
        if (TextUtils.isEmpty(endTime)) {
            currentDate = toDateParts(AppUtils.currentTimeMillis());
        } else {
            long ms = DateUtil.parseDateToMillis("yyyy-MM-dd", endTime);
            if (ms <= 0) {
                currentDate = toDateParts(AppUtils.currentTimeMillis());
            } else {
                currentDate = toDateParts(ms);
            }
        }
        endDatePicker.setSelectedItem(currentDate[0], currentDate[1], currentDate[2]);
        endDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                endTime = year + "-" + month + "-" + day;
                String currentData = year + "年" + month + "月" + day + "日";
                int[] currentDate = DateUtil.toYmdArrayFromMillis(AppUtils.currentTimeMillis());
                if (currentDate != null && currentDate.length > 0) {
                    if (year.equals("" + currentDate[0])) {
                        currentData = month + "月" + day + "日";
                    }
                }
                tvChooseEndTime.setText(currentData);
                Logger.log("currentData===" + endTime);
            }
        });
        endDatePicker.show();
        endPickerShowing = true;
        rlEndTime.setBackgroundResource(R.drawable.plan_text_round_back_green);
        endDatePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                endPickerShowing = false;
                rlEndTime.setBackgroundResource(R.drawable.plan_text_round_back);
            }
        });
    }

    /**
     * Converts epoch milliseconds to the year, month and day array that setSelectedItem expects,
     * using the device's default time zone.
     */
    public int[] toDateParts(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));
        return DateUtil.toYmdArray(calendar);
    }


    /**
     * Gives the base class the transparent color resource through this hook.
     */
    @Override
    public int notSetNotifyColor() {
        return R.color.transparent;
    }

    @NonNull
    public CouponPresenter newPresenter() {
        return new CouponPresenter();
    }

    @Override
    public void onClick(View v) {
        // There are three cases: the first tap ever opens the popup; a later tap opens it again
        // when it is closed; otherwise it closes the popup and restores the down arrow and plain
        // background.
        switch (v.getId()) {
            case R.id.tv_choose_plan_type:
            case R.id.rl_plan_type:
                if (popupWindow == null) {
                    Logger.log("popupWindow===1");
                    showPlanPopup(fixedPlan);
                    planPopupShowing = true;
                } else {
                    if (!planPopupShowing) {
                        Logger.log("popupWindow===2");
                        showPlanPopup(fixedPlan);
                        planPopupShowing = true;
                    } else {
                        Logger.log("popupWindow===3");
                        rlPlanType.setBackgroundResource(R.drawable.plan_text_round_back);
                        setRightDrawable(tvChoosePlanType, R.mipmap.down);
                        popupWindow.dismiss();
                        planPopupShowing = false;
                    }
                }
                break;
        }
    }

    /**
     * The parameter hides the field of the same name. onClick passes the field, so its value is
     * the same either way.
     */
    public void showPlanPopup(boolean fixedPlan) {
        setRightDrawable(tvChoosePlanType, R.mipmap.up);
        rlPlanType.setBackgroundResource(R.drawable.plan_text_round_back_green);
        Logger.log("mLists_befor===" + toothPlans.toString());
        planPopupShowing = true;
        // The popup is anchored to the plan-type row, which is built from toothPlans. When an item
        // is picked, it is marked in the list, stored as selectedPlan, shown in both text views,
        // and the popup closes with its arrow and background reset.
        popupWindow = PlanPopup.showPopup(context, fixedPlan, rlPlanType, toothPlans, new ToothPlanChoseClickListener() {
            @Override
            public void clicked(ToothPlanChoseModelNew tpcmn) {
                markSelectedPlan(tpcmn);
                selectedPlan = tpcmn;
                tvToothDes.setText(tpcmn.getBrand_title());
                tvChoosePlanType.setText(selectedPlan.getBrand_title());
                popupWindow.dismiss();
                planPopupShowing = false;
                setRightDrawable(tvChoosePlanType, R.mipmap.down);
                rlPlanType.setBackgroundResource(R.drawable.plan_text_round_back);
                Logger.log("mLists_after===" + toothPlans.toString());
            }
        });
    }

    /**
     * setCompoundDrawables uses the bounds the drawable already has, so the bounds must be set to
     * the drawable's minimum size first, or it would not appear.
     */
    public void setRightDrawable(TextView tv, int res) {
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Clears the clicked flag on every item, then sets it on each item whose brand id matches.
     * Passing null leaves every item unmarked, and duplicate brand ids mark every matching item.
     */
    public void markSelectedPlan(ToothPlanChoseModelNew tpcmn) {
        for (ToothPlanChoseModelNew t : toothPlans) {
            if (t.getHaseClicked()) {
                t.setHaseClicked(false);
            }
            if (tpcmn != null) {
                if (tpcmn.getBrand_id() == t.getBrand_id()) {
                    t.setHaseClicked(true);
                }
            }
        }
    }

    /**
     * Posts the delete and update notices, opens the plan trip screen, posts finish, then closes
     * this screen. Other screens learn of the save only through these events.
     */
    public void finishAfterSave() {
        EventBus.getDefault().post(new EventBusModel("delete_plan_tooth", "delete_plan_tooth"));
        AppRouter.openToothPlanTrip(context, -1, 1, false, false);
        EventBus.getDefault().post(new EventBusModel("updata_succeed", "updata_succeed"));
        EventBus.getDefault().post(new EventBusModel("finish", "finish"));
        finish();
    }
    @Override
    public void showResult(ResultModel model) {
        SqlUpLoadManager.getSqlUploadManager().setAllUpload();
    }

    @Override
    public void showSecondResult(ResultModel model) {
        SqlUpLoadManager.getSqlUploadManager().setAllUpload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound only after the superclass's onCreate has run, which leaves the view
        // fields null until then.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
