/*
 * Collects the user's current aligner progress and sends it as a plan to the presenter. initData
 * reads the brand, total step count, plan id and start time from the launching intent, notes
 * today's date, and sets up a pair picker whose choices depend on the brand. The next button
 * validates the inputs in a fixed order, then submitPlan builds a request map once a device id is
 * granted. The presenter's results mark local records as uploaded, and an EventBus message tagged
 * create_plan_tooth either finishes the flow through onPlanCreated or shows a failure toast.
 */
package com.valtavik.client.activity.tooth_plan.newView;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.Util.ViewSettingUtil;
import com.valtavik.client.View.dialog.ConfirmDialogs;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.presenter.ClaimListPresenter;
import com.valtavik.client.listener.DoListener;
import com.valtavik.client.manager.SqlUpLoadManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.view.OrderView;
import com.jaeger.library.StatusBarUtil;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.permission.PermissionCallback;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.DateUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompleteToothPlanNewActivity extends MvpBaseActivity implements OrderView {


    /**
     * Holds the pair chosen in the picker. It stays empty until the user picks, except for brands
     * other than 2, where initData presets it to "1".
     */
    private String selectedFu = "";

    /**
     * Keeps -1 until initData reads brand_id; only the value 2 enables the two-pair choice.
     */
    private int brandId = -1;
    private int wearCount = 0;
    private int stepPairNumber = 0;
    /**
     * Zero means no existing plan id was passed; submitPlan uses this to choose between the two
     * presenter calls.
     */
    private int planId = 0;
    /**
     * Total step count taken from the extras as a string; the next-button check parses it to
     * compare with the entered step.
     */
    private String toothAllNumber = "";
    private String[] options;
    /**
     * Year, month and day from DateUtil.toYmdArray, used only to build currentDate.
     */
    private int[] todayDate;
    private String currentStep = "";
    private String currentPair = "";
    private String currentDate = "";
    private String startTime = "";

    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;
    @Bind(R.id.notify_button_left)
    NotificationButton notifyButtonLeft;
    @Bind(R.id.title_text)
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
    @Bind(R.id.tv_wear_for)
    TextView tvWearFor;
    @Bind(R.id.et_tooth_wear_step)
    EditText etToothWearStep;
    @Bind(R.id.tv_wear_step_for)
    TextView tvWearStepFor;
    @Bind(R.id.et_tooth_fu)
    TextView etToothFu;
    @Bind(R.id.tv_fu_use)
    TextView tvFuUse;
    @Bind(R.id.rl_plan_type)
    RelativeLayout rlPlanType;
    @Bind(R.id.tv_tooth_des)
    TextView tvToothDes;
    @Bind(R.id.rl_tooth_message)
    RelativeLayout rlToothMessage;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_choose_wear_day)
    EditText tvChooseWearDay;
    @Bind(R.id.tv_day)
    TextView tvDay;
    @Bind(R.id.rl_start_time)
    RelativeLayout rlStartTime;
    @Bind(R.id.rl_tooth_about_today)
    RelativeLayout rlToothAboutToday;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.tv_fu)
    TextView tvFu;
    @Bind(R.id.et_tooth_hase_wear_hour)
    EditText etToothHaseWearHour;
    @Bind(R.id.iv_next)
    TextView ivNext;
    @Bind(R.id.tv_wear_step_for_day)
    TextView tvWearStepForDay;
    @Bind(R.id.rl_spar_choose)
    LinearLayout rlSparChoose;
    @Bind(R.id.rl_hase_wear_hour)
    RelativeLayout rlHaseWearHour;
    @Bind(R.id.tv_how_writh)
    TextView tvHowWrith;
    /**
     * A single picker instance is built in initData and reused on every tap, so its listeners are
     * replaced on each open.
     */
    private OptionPicker pickerDialog;
    /**
     * True while the picker dialog is open; it is set after show() and cleared by the dismiss
     * listener.
     */
    private boolean pickerShowing = false;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // The presenter must be a ClaimListPresenter, because submitPlan casts the presenter to
        // that type.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this runs, so view access must come after it.
        ButterKnife.bind(this);
    }

    @Override
    public int initView() {
        return R.layout.activity_complete_tooth_plan_copy;
    }

    @Override
    public void initData() {
        StatusBarUtil.setTranslucentForImageView(context, null);
        // Registers for plan-creation events; MvpBaseActivity.onDestroy unregisters it.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        // The launching intent is expected to carry these extras. wear_count and step_pair_number
        // default to 0, while the string extras have no default.
        brandId = bundle.getInt("brand_id");
        toothAllNumber = bundle.getString("toothAllNumber");
        wearCount = bundle.getInt("wear_count", 0);
        stepPairNumber = bundle.getInt("step_pair_number", 0);
        startTime = bundle.getString("start_time");
        // plan_id is read straight from the intent with a default of 0, which submitPlan treats as
        // a new plan.
        planId = getIntent().getIntExtra("plan_id", 0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        todayDate = DateUtil.toYmdArray(calendar);
        // Joins the three date parts with hyphens and adds no zero padding, so the text is exactly
        // what toYmdArray returned.
        currentDate = todayDate[0] + "-" + todayDate[1] + "-" + todayDate[2];
        titleText.setText("");
        titleText.setTextColor(getResources().getColor(R.color.bg_dialog_half));
        includeTitle.setBackgroundColor(context.getResources().getColor(R.color.transparency));
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.goback), null, null, null);
        tvTitleLine.setVisibility(View.GONE);
        // Brand 2 lets the user pick between two pairs; other brands have a single, preselected pair
        if (brandId == 2) {
            options = new String[]{"1", "2"};
            rlSparChoose.setVisibility(View.VISIBLE);
        } else {
            options = new String[]{"1"};
            rlSparChoose.setVisibility(View.GONE);
            selectedFu = "1";
            etToothFu.setText("1");
        }
        // The picker lists exactly the options chosen above: two entries for brand 2 and one entry
        // otherwise.
        pickerDialog = new OptionPicker(context, options);
        WheelView.LineConfig config = new WheelView.LineConfig();
        // Sets the wheel's divider line ratio to one sixth.
        config.setRatio(1f / 6);
        pickerDialog.setLineConfig(config);
        AppUtils.configPickerStyle(context, pickerDialog);
    }

    @Subscribe
    public void message(final EventBusModel event) {
        // Only events tagged create_plan_tooth are handled. Inside, id 1 means success and -1
        // means failure; any other id does nothing and leaves the loading state showing.
        if (event.getTag().equals("create_plan_tooth")) {
            // The event may arrive off the main thread, so the view and toast work is moved onto
            // the UI thread.
            RxJavaUtil.runUiThread(new DoListener() {
                @Override
                public void doSomeThing() {
                    int id = event.getId();
                    switch (id) {
                        case 1:
                            onPlanCreated();
                            loadingDismiss();
                            break;
                        case -1:
                            ToastUtils.showShort(context, "创建Plan下载数据失败");
                            loadingDismiss();
                            break;
                    }
                }
            });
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
        ClickUtil.setThrottledClick(tvHowWrith, new ClickCallback2() {
            @Override
            public void onClick() {
                // A fixed address is handed to AppUtils.gotoPostDetail as the help page for
                // filling in this form.
                String addres = "https://www.dental-app.example/community-react/#/articledetail/676?_k=nq5wm8";
                AppUtils.gotoPostDetail(context, addres);
            }
        });
        ClickUtil.setThrottledClick(etToothFu, new ClickCallback2() {
            @Override
            public void onClick() {

                // The picker opens on the first option if nothing is chosen yet, and otherwise on
                // the previous choice, so reopening keeps the last pick in view.
                if (TextUtils.isEmpty(selectedFu)) {
                    pickerDialog.setSelectedIndex(0);
                } else {
                    pickerDialog.setSelectedItem(selectedFu);
                }
                // Picking an option updates both selectedFu and the displayed text, and the next
                // button reads that displayed text.
                pickerDialog.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int i, String s) {
                        selectedFu = s;
                        etToothFu.setText(selectedFu);
                    }
                });
                pickerDialog.show();
                pickerShowing = true;
                // The row is tinted green while the picker is open, and the dismiss listener below
                // restores the normal background.
                rlPlanType.setBackgroundResource(R.drawable.plan_text_round_back_green);
                pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        pickerShowing = false;
                        rlPlanType.setBackgroundResource(R.drawable.plan_text_round_back);
                    }
                });

            }
        });
        ClickUtil.setThrottledClick(ivNext, new ClickCallback2() {
            @Override
            public void onClick() {
                // The checks run in order and stop at the first failure. For example, with a total
                // of 30, a step of 31 stops at the second check; a wear day of 100 fails the 99
                // limit while 99 passes; 25 hours opens a confirm dialog, while 24 passes.
                if (TextUtils.isEmpty(etToothWearStep.getText().toString().trim())) {
                    ToastUtils.showLong(context, "请填写正在佩戴步数");
                } else if (Integer.parseInt(toothAllNumber) < Integer.parseInt(etToothWearStep.getText().toString().trim())) {
                    ToastUtils.showLong(context, "正在佩戴步数不能大于牙套总步数");
                } else if (TextUtils.isEmpty(etToothFu.getText().toString().trim())) {
                    ToastUtils.showLong(context, "请选择正在佩戴副数");
                } else if (TextUtils.isEmpty(tvChooseWearDay.getText().toString().trim())) {
                    ToastUtils.showLong(context, "请填写正在佩戴天数");
                } else if (99 < Integer.parseInt(tvChooseWearDay.getText().toString().trim())) {
                    ToastUtils.showShort(context, "每副佩戴天数不大于99");
                } else if (TextUtils.isEmpty(etToothHaseWearHour.getText().toString().trim())) {
                    ToastUtils.showLong(context, "请填写当天佩戴时长");
                } else if (Integer.parseInt(etToothHaseWearHour.getText().toString().trim()) > 24) {
                    ConfirmDialogs.showConfirmDialog(context, false, "", "当天佩戴时长不能大于24小时", "确定", new ConfirmDialogs.ConfirmClickListener() {
                        @Override
                        public void OnViewClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Step and pair are fixed here, but the day and hour fields are read again
                    // inside submitPlan's callback.
                    currentStep = etToothWearStep.getText().toString().trim();
                    currentPair = etToothFu.getText().toString().trim();
                    submitPlan();
                }
            }
        });
        // Each input is linked through ViewSettingUtil to the row layout that contains it.
        ViewSettingUtil.setEditFatherView(etToothWearStep, rlPlanType);
        ViewSettingUtil.setEditFatherView(tvChooseWearDay, rlStartTime);
        ViewSettingUtil.setEditFatherView(etToothHaseWearHour, rlHaseWearHour);
        ViewSettingUtil.closeEdit(context, etToothHaseWearHour);
    }

    public void submitPlan() {
        // The request is built only after AppUtils.initUniqueId grants its result; a denial shows
        // a toast and sends nothing.
        AppUtils.initUniqueId(context, new PermissionCallback() {
            @Override
            public void onGranted(Object data) {
                // The granted data is cast to String and sent as the device field.
                String device = (String) data;
                Logger.log("device===" + device);
                Map<String, Object> map = new HashMap<>();
                map.put("version", AppUtils.getVersionName(context));
                map.put("itype", AppUtils.getAppVersion());
                map.put("dtype", AppUtils.getClientType());
                map.put("device", device);
                map.put("token", AppUtils.getToken(context));
                map.put("brand_id", brandId);
                map.put("braces_count", toothAllNumber);
                map.put("current_pair", currentPair);
                map.put("current_step", currentStep);
                map.put("current_day", tvChooseWearDay.getText().toString().trim());
                // The date sent is today's date, recorded when initData ran and not at submit
                // time.
                map.put("current_date", currentDate);
                map.put("current_hours", etToothHaseWearHour.getText().toString().trim());
                map.put("start_time", startTime);
                // An existing plan id is sent along with the data; otherwise the plan is submitted without one
                if (planId > 0) {
                    map.put("plan_id", planId);
                    ((ClaimListPresenter) presenter).loadDetail(context, map);
                } else {
                    ((ClaimListPresenter) presenter).loadList(context, map);
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                // The toast shows the denied permission list as text, followed by a fixed message.
                ToastUtils.showShort(context, permissions + "权限拒绝");
            }
        });

    }

    @Override
    public int notSetNotifyColor() {
        // Returns transparent as the activity's notification-area color, in line with the
        // translucent status bar set up in initData.
        return R.color.transparent;
    }

    @NonNull
    public ClaimListPresenter newPresenter() {
        return new ClaimListPresenter();
    }


    @Override
    public void showResult(ResultModel result) {
        // Both presenter results have the same effect here: SqlUpLoadManager marks every local
        // record as uploaded.
        SqlUpLoadManager.getSqlUploadManager().setAllUpload();
    }

    @Override
    public void showSecondResult(ResultModel result) {
        SqlUpLoadManager.getSqlUploadManager().setAllUpload();
    }

    /**
     * Runs on the UI thread after a create_plan_tooth event with id 1. It posts delete_plan_tooth,
     * opens the plan trip screen, posts updata_succeed and finish in that order, and then closes
     * this screen.
     */
    public void onPlanCreated() {
        EventBus.getDefault().post(new EventBusModel("delete_plan_tooth", "delete_plan_tooth"));
        AppRouter.openToothPlanTrip(context, -1, 1, false, false);
        EventBus.getDefault().post(new EventBusModel("updata_succeed", "updata_succeed"));
        EventBus.getDefault().post(new EventBusModel("finish", "finish"));
        finish();
    }


}
