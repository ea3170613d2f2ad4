/*
 * A setup screen that collects three inputs for a tooth plan and passes them on to
 * CompleteToothPlanNewActivity: a brace brand picked from a popup list, a total step count typed
 * into a field, and a start date picked from a date wheel. initData styles the header, builds the
 * pickers and requests the brand list through BrindListPresenter once a device id has been
 * obtained. The list arrives in showToothPlanChoices, which feeds the popup. A tap in the popup
 * sets toothPlanChoseModel and its description, the date picker sets startDate, and the next
 * button checks all inputs before starting the following screen. The activity also closes itself
 * when an EventBus event tagged "finish" arrives.
 */
package com.valtavik.client.activity.tooth_plan.newView;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.EdittextUtil;
import com.valtavik.client.Util.ViewSettingUtil;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.presenter.BrindListPresenter;
import com.valtavik.client.view.ToothPlanChoseView;
import com.valtavik.client.View.popupview.PlanPopupBuilder;
import com.valtavik.client.listener.ToothPlanChoseClickListener;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.green_model.ToothPlanChoseModelNew;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding.view.RxView;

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

import rx.functions.Action1;

public class CreateToothPlanNewActivity extends MvpBaseActivity implements View.OnClickListener, ToothPlanChoseView {

    @Bind(R.id.title_iv_left)
    TextView  titleIvLeft;
    @Bind(R.id.notify_button_left)
    NotificationButton  notifyButtonLeft;
    @Bind(valtavik.beizhi.lib.R.id.title_text)
    TextView  titleText;
    @Bind(R.id.title_btn_right)
    TextView  titleBtnRight;
    @Bind(R.id.notify_button)
    NotificationButton  notifyButton;
    @Bind(R.id.iv_notify_icon)
    TextView  ivNotifyIcon;
    @Bind(R.id.tv_notify_number)
    TextView  tvNotifyNumber;
    @Bind(R.id.rl_notify)
    RelativeLayout  rlNotify;
    @Bind(R.id.tv_title_line)
    TextView  tvTitleLine;
    @Bind(R.id.rl_skiring)
    RelativeLayout  rlSkiring;
    @Bind(R.id.include_title)
    LinearLayout  includeTitle;
    @Bind(R.id.tv_plan_type)
    TextView  tvPlanType;
    @Bind(R.id.tv_choose_plan_type)
    TextView  tvChoosePlanType;
    @Bind(R.id.tv_start_time)
    TextView  tvStartTime;
    @Bind(R.id.tv_choose_start_time)
    TextView tvChooseStartTime;
    @Bind(R.id.tv_all)
    TextView  tvAll;
    @Bind(R.id.et_tooth_all)
    EditText  etToothAll;
    @Bind(R.id.tv_fu)
    TextView  tvFu;
    @Bind(R.id.iv_next)
    TextView  ivNext;
    @Bind(R.id.tv_tooth_des)
    TextView  tvToothDes;
    @Bind(R.id.rl_tooth_message)
    RelativeLayout  rlToothMessage;
    @Bind(R.id.rl_plan_type)
    RelativeLayout  rlPlanType;
    @Bind(R.id.rl_start_time)
    RelativeLayout  rlStartTime;
    @Bind(R.id.iv_start_wear_time)
    ImageView  ivStartWearTime;
    @Bind(R.id.rl_toorh_all)
    RelativeLayout  rlToorhAll;
    @Bind(R.id.tv_how_to_write)
    TextView tvHowToWrite;

    //套餐弹窗
    private PopupWindow planPopup;
    /**
     * Brand choices shown in the popup. The list starts empty so the popup and setPopMarked work
     * before data arrives, and it is replaced only by a non-empty list from showToothPlanChoices.
     */
    private List<ToothPlanChoseModelNew> mLists = new ArrayList<>();
    /**
     * The brand the user picked. It stays null until a popup choice is made, and the next button
     * refuses to continue while it is null.
     */
    private ToothPlanChoseModelNew toothPlanChoseModel;
    /**
     * One date picker is built in initData and reused on every showing. showDatePicker
     * reconfigures its range and listener each time.
     */
    private DatePicker singleChoose;
    private OptionPicker stepPairPicker;
    private Intent intent;
    //fu选择

    private String[] pairNumbers ={"1","2"};
    private String useCode = "";
    //是否弹窗
    private boolean isPopShowing = false;
    /**
     * True only between singleChoose.show() and its dismiss callback, which also restore the
     * start-time row's background.
     */
    private boolean isShowSingleChoose = false;

    /**
     * Chosen start date in year-month-day form, built from the picker's strings. An empty string
     * means nothing has been picked yet, and the next button checks for that.
     */
    private String startDate = "";


    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Delegates to newPresenter, so the presenter is always a BrindListPresenter;
        // loadBrandList relies on that when it casts presenter.
        return newPresenter();
    }

    @Override
    public int initView() {
        return R.layout.activity_create_tooth_plan_copy;
    }

    @Override
    public void initData() {
        // Makes the status bar translucent so the transparent header set below shows through.
        StatusBarUtil.setTranslucentForImageView(context , null);

        // Registered so a "finish" event from a later screen closes this one too;
        // MvpBaseActivity.onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Restyles the shared header for this screen: an empty title, a transparent background, a
        // back-arrow drawable on the left text and a hidden divider line.
        titleText.setText("");
        titleText.setTextColor(getResources().getColor(R.color.bg_dialog_half));
        includeTitle.setBackgroundColor(context.getResources().getColor(R.color.transparency));
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.goback), null, null, null);
        tvTitleLine.setVisibility(View.GONE);
        //初始化并选择时间
        singleChoose = new DatePicker(context);
        // Shared picker styling is applied first, then the cycle and top-line settings, then
        // AppUtils' date configuration.
        AppUtils.configPickerStyle(context, singleChoose);
        singleChoose.setCycleDisable(false);
        singleChoose.setTopLineVisible(false);
        AppUtils.configDatePicker(singleChoose);

        //获取品牌列表
        loadBrandList();

        //fu
        stepPairPicker = new OptionPicker(context, this.pairNumbers);
        WheelView.LineConfig style  = new WheelView.LineConfig();
        style.setRatio(0.166666667f);
        stepPairPicker.setLineConfig(style);
        AppUtils.configPickerStyle(context, stepPairPicker);

    }

    @Subscribe
    public void home_point_refresh(EventBusModel msg) {
        // Only the "finish" tag closes the screen; events with any other tag are ignored.
        if(msg.getTag().equals("finish")){
            this.finish();
        }
    }

    /**
     * 加载矫正品牌和步数
     */
    private void loadBrandList(){
        // The brand request is built and sent only inside onGranted, once a device id is
        // available. On denial the user sees a toast listing the denied permissions, no request is
        // made and the popup list stays empty.
        AppUtils.initUniqueId(context, new PermissionCallback() {
            @Override public void onGranted(Object o) {
                String device = (String) o;
                Logger.log("device===" + device);

                Map<String ,Object> values = new HashMap<>();
                values.put("version" , AppUtils.getVersionName(context));
                values.put("itype" , AppUtils.getAppVersion());
                values.put("dtype" , AppUtils.getClientType());
                values.put("device" , device);
                values.put("token" , AppUtils.getToken(context));
                // buildSecretAlt is called with the endpoint path, the device id and the map
                // before the "secret" entry is added, so that entry is not part of its input.
                String secret = AppUtils.buildSecretAlt(context , "braces/get_brand_list" , device ,values);
                values.put("secret" ,secret);
                ((BrindListPresenter) presenter).showBrindList(context, values);
            }

            @Override public void onDenied(List<String> strings) {
                ToastUtils.showShort(context, strings + "权限拒绝");
            }
        });
    }

    @Override
    public void initListener() {
        // The back button goes through ClickUtil's throttled click, like the start-time row, help
        // link and next button below.
        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override public void onClick() {
                finish();
            }
        });

        ViewSettingUtil.closeEdit(context,etToothAll);
        etToothAll.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == EditorInfo.IME_ACTION_DONE){
                    EdittextUtil.editCloseKeyBord(context, etToothAll);
                }
                // Returning false leaves the key event to the EditText's normal handling, so
                // typing is not blocked by this listener.
                return false;
            }
        });

        // Opens a fixed community article, explaining how to fill in the step count, in the app's
        // post-detail screen.
        ClickUtil.setThrottledClick(tvHowToWrite, new ClickCallback2() {
            @Override
            public void onClick() {
                AppUtils.gotoPostDetail(context,"https://www.dental-community.example/community-react/#/articledetail/676?_k=nq5wm8");
            }
        });


        // The plan-type row and its text both route to onClick, so a tap on either one toggles the
        // brand popup.
        rlPlanType.setOnClickListener(this);
        tvChoosePlanType.setOnClickListener(this);
        ClickUtil.setThrottledClick(rlStartTime, new ClickCallback2() {
            @Override public void onClick() {
                showDatePicker();
            }
        });

        // Checks run in a fixed order and the first failure shows a toast and stops: brand chosen,
        // step count not blank, step count at most 200, start date chosen. For example, "250" is
        // rejected, while "200" passes on to the date check.
        ClickUtil.setThrottledClick(ivNext, new ClickCallback2() {
            @Override
            public void onClick() {
                if(toothPlanChoseModel == null) {
                    ToastUtils.showShort(context, "请选择牙套品牌");
                    return;
                }
                if(TextUtils.isEmpty(etToothAll.getText().toString().trim())){
                    ToastUtils.showShort(context,"请填写牙套总步数");
                    return;
                }

                if(200 < Integer.parseInt(etToothAll.getText().toString().trim())){
                    ToastUtils.showShort(context, "总佩戴步数不大于200");
                    return;
                }

                if(TextUtils.isEmpty(startDate)){
                    ToastUtils.showShort(context, "请选择开始矫正日期");
                    return;
                }

                // Bundle keys read by CompleteToothPlanNewActivity: the step count goes as the
                // trimmed string, and wear_count carries the brand's day count.
                intent = AppRouter.getActivityIntent(context);
                intent.setClass(context, CompleteToothPlanNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("brand_id", toothPlanChoseModel.getBrand_id());
                bundle.putString("toothAllNumber", etToothAll.getText().toString().trim());
                bundle.putString("start_time", startDate);
                bundle.putInt("step_pair_number", toothPlanChoseModel.getBrand_step_pair_number());
                bundle.putInt("wear_count",toothPlanChoseModel.getBrand_days());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        ViewSettingUtil.setEditFatherView(etToothAll,rlToorhAll);

    }

    /**
     * Sets today as both the picker's end limit and its initial selection, so a start date after
     * today cannot be picked.
     */
    public void showDatePicker(){
        Calendar cale = Calendar.getInstance();
        cale.setTime(new Date(System.currentTimeMillis()));
        int[] currentArray = DateUtil.toYmdArray(cale);
        cale.add(Calendar.YEAR, -5);
        cale.set(Calendar.MONTH, 0);
        cale.set(Calendar.DAY_OF_MONTH, 1);
        DateUtil.toYmdArray(cale);
        singleChoose.setRangeEnd(currentArray[0], currentArray[1], currentArray[2]);
        singleChoose.setSelectedItem(currentArray[0], currentArray[1], currentArray[2]);
        // A new listener is set on each showing and replaces the previous one, and each pick
        // overwrites startDate.
        singleChoose.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                startDate = year + "-" + month + "-" + day;
                String date = year + "年" + month + "月" + day + "日";
                //与当前同一年时不显示年份
                int[] thisYear = DateUtil.toYmdArrayFromMillis(AppUtils.currentTimeMillis());
                // The display text drops the year when the picked year equals the current one,
                // while startDate always keeps the full year-month-day value.
                if(thisYear != null && thisYear.length > 0 && year.equals(thisYear[0]+"")) {
                    date = month + "月" + day + "日";
                }
                tvChooseStartTime.setText(date);
                Logger.log("currentData===" + startDate);
            }
        });

        singleChoose.show();
        isShowSingleChoose = true;
        // Highlights the start-time row in green while the picker is open; the dismiss listener
        // below restores the normal background.
        rlStartTime.setBackgroundResource(R.drawable.plan_text_round_back_green);

        singleChoose.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowSingleChoose = false;
                rlStartTime.setBackgroundResource(R.drawable.plan_text_round_back);
            }
        }) ;
    }

    @Override
    public int notSetNotifyColor() {
        return R.color.transparent;
    }

    @NonNull
    public BrindListPresenter newPresenter() {
        return new BrindListPresenter();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void showToothPlanChoices(List<ToothPlanChoseModelNew> mLists) {
        // A null or empty result is ignored and the previous list is kept. setPopMarked(null)
        // clears every selection mark on the new list.
        if(mLists != null && mLists.size() > 0) {
            this.mLists = mLists;
            setPopMarked(null);
        }
    }

    /**
     * Shows the description row for the chosen brand, so toothPlanChoseModel must be non-null when
     * this is called; it is called only after a popup choice. With a pair number of 2, 10 days and
     * 22 hours, the text says each step has 2 pieces, each worn 10 days for over 22 hours a day. A
     * pair number of 1 and every other value produce the same text without the piece count.
     */
    public void setTitleMessage(){
        rlToothMessage.setVisibility(View.VISIBLE);
        String description = "";
        switch (toothPlanChoseModel.getBrand_step_pair_number()){
            case 1:
                description = "每步牙套需佩戴" + toothPlanChoseModel.getBrand_days() + "天,每天佩戴" + toothPlanChoseModel.getBrand_hours() + "小时以上";
                break;
            case 2:
                description = "每步牙套有" + toothPlanChoseModel.getBrand_step_pair_number() + "副,每副需佩戴" + toothPlanChoseModel.getBrand_days() + "天,每天佩戴" + toothPlanChoseModel.getBrand_hours() + "小时以上";
                break;
            default:
                description = "每步牙套需佩戴" + toothPlanChoseModel.getBrand_days() + "天,每天佩戴" + toothPlanChoseModel.getBrand_hours() + "小时以上";
                break;
        }

        tvToothDes.setText(description);
    }

    /**
     * Clears the mark on every entry, then marks each entry whose brand_id equals mmm's. Matching
     * is by brand_id rather than identity, so an equal-id copy still marks the list entry, and
     * null leaves all entries unmarked.
     */
    public void setPopMarked(ToothPlanChoseModelNew mmm){
        for(ToothPlanChoseModelNew m:mLists){
            if(m.getHaseClicked()){
                m.setHaseClicked(false);
            }
            if(mmm != null && mmm.getBrand_id() == m.getBrand_id()){
                m.setHaseClicked(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        RxView.focusChanges(etToothAll).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleFocus((Boolean)o);
            }

            /**
             * 获得焦点时关闭软键盘
             * @param focus
             */
            public void handleFocus(Boolean focus) {
                if(focus){
                    EdittextUtil.editCloseKeyBord(context, etToothAll);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The popup has three branches: one is created when none exists yet, a new one is shown
        // when isPopShowing is false, and otherwise the current one is dismissed and the row's
        // arrow and background are restored.
        switch (v.getId()) {
            case R.id.rl_plan_type:
            case R.id.tv_choose_plan_type:
                Logger.log("popupWindow===isPopShowing===" + isPopShowing);
                if (planPopup == null) {
                    Logger.log("popupWindow===1");
                    showPlanPopup();
                    isPopShowing = true;
                } else if (!isPopShowing) {
                    Logger.log("popupWindow===2");
                    showPlanPopup();
                    isPopShowing = true;
                } else {
                    Logger.log("popupWindow===3");
                    rlPlanType.setBackgroundResource(R.drawable.plan_text_round_back);
                    setRightDrawable(tvChoosePlanType, R.mipmap.down);
                    planPopup.dismiss();
                    isPopShowing = false;
                }
                break;

        }
    }

    /**
     * Switches the arrow to up and turns the row green, then builds a new popup anchored on
     * rlPlanType from the current mLists. Choosing an entry marks it, stores it as
     * toothPlanChoseModel, updates the description and label, dismisses the popup and resets
     * isPopShowing, the arrow and the background.
     */
    public void showPlanPopup(){
        setRightDrawable(tvChoosePlanType, R.mipmap.up);
        rlPlanType.setBackgroundResource(R.drawable.plan_text_round_back_green);
        Logger.log("mLists_befor===" + mLists.toString());
        isPopShowing = true;
        planPopup = PlanPopupBuilder.showPopup(context, rlPlanType, mLists, new ToothPlanChoseClickListener() {
            @Override
            public void clicked(ToothPlanChoseModelNew m) {
                setPopMarked(m);
                toothPlanChoseModel = m;

                setTitleMessage();

                tvChoosePlanType.setText(toothPlanChoseModel.getBrand_title());
                planPopup.dismiss();
                isPopShowing = false;
                setRightDrawable(tvChoosePlanType, R.mipmap.down);
                rlPlanType.setBackgroundResource(R.drawable.plan_text_round_back);
                Logger.log("mLists_after===" + mLists.toString());
            }
        });
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are first
     * set to the drawable's minimum size. The left, top and bottom drawables are replaced with
     * null.
     */
    public void setRightDrawable(TextView tvw , int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvw.setCompoundDrawables(null, null, drawable, null);
    }

}
