/*
 * Lets the user pick one of three brace types, then opens the matching plan-creation screen.
 * initData prepares one Intent from AppRouter and adds the id of the last plan in
 * StageRecordUtils' list when there is one. The RadioGroup listener records the checked button as
 * 0, 1 or 2 in selectedType, and each next click retargets that same Intent by that value. Type 0
 * opens CreateToothPlanNewActivity; types 1 and 2 open CompleteEventActivity with plan_create_type
 * set to the type. A "finish" EventBus tag closes the screen.
 */
package com.valtavik.client.activity.tooth_plan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.ViewSettingUtil;
import com.valtavik.client.activity.tooth_plan.newView.CompleteEventActivity;
import com.valtavik.client.activity.tooth_plan.newView.CreateToothPlanNewActivity;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppRouter;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.db.StageRecordUtils;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.green_model.ToothPlanNativaMoudleNew;
import com.valtavik.client.presenter.ReminderPresenter;
import com.valtavik.client.view.ReminderView;
import com.jaeger.library.StatusBarUtil;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 创建周期选择
 */
public class ToothPlanChooseActivity extends MvpBaseActivity implements ReminderView {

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
    @Bind(R.id.iv_invisibility)
    RadioButton ivInvisibility;
    @Bind(R.id.iv_fixed)
    RadioButton ivFixed;
    @Bind(R.id.iv_kep)
    RadioButton ivKep;
    @Bind(R.id.radio_grop)
    RadioGroup radioGrop;
    @Bind(R.id.iv_next)
    TextView ivNext;
    /**
     * Built once in initData and reused by every next click, so its extras accumulate. After
     * choosing type 1, the plan_create_type 1 extra stays on the Intent if type 0 is chosen later.
     */
    private Intent nextIntent;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initView() {
        return R.layout.activity_tooth_plan_choose;
    }

    @Override
    public void initData() {
        StatusBarUtil.setTranslucentForImageView(context, null);
        EventBus.getDefault().register(this);
        titleText.setText("");
        titleText.setTextColor(getResources().getColor(R.color.bg_dialog_half));

        includeTitle.setBackgroundColor(context.getResources().getColor(R.color.transparency));
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.close), null, null, null);

        tvTitleLine.setVisibility(View.GONE);
        adjustOptionSizes();
        overridePendingTransition(R.anim.dialog_enter_anim, R.anim.dialog_exit_anim);
        nextIntent = AppRouter.getActivityIntent(context);
        List<ToothPlanNativaMoudleNew> allPlanList = StageRecordUtils.getAllPlanList();
        // The list is checked for null and for emptiness first. With two plans, index size-1 = 1
        // picks the second, the last one returned; with none, no plan_id extra is added.
        if(allPlanList !=null && allPlanList.size()>0){
            ToothPlanNativaMoudleNew toothPlanNativaMoudleNew = allPlanList.get(allPlanList.size() - 1);
            nextIntent.putExtra("plan_id",toothPlanNativaMoudleNew.getId());
        }
    }

    @NonNull
    public ReminderPresenter newPresenter() {
        return new ReminderPresenter();
    }

    @Subscribe
    public void getSub(EventBusModel eventBusModel) {
        if (eventBusModel.getTag().equals("finish")) {
            // Finishing is guarded by a null check and a catch, so a failure while closing goes no
            // further and the exception's string is discarded. The getTag call above sits outside
            // this try block.
            try {
                if (context != null) {
                    context.finish();
                }
            } catch (Exception ex) {
                ex.toString();
            }
        }
    }
    /**
     * 设置radio大小
     */
    public void adjustOptionSizes() {
        // All three buttons get the same 0.25 argument, so they are sized alike.
        ViewSettingUtil.setHeightWidth(context,ivInvisibility,0.25);
        ViewSettingUtil.setHeightWidth(context,ivFixed,0.25);
        ViewSettingUtil.setHeightWidth(context,ivKep,0.25);
    }


    /**
     * Starts at 0, so pressing next without touching the radio group takes the type 0 path.
     */
    private int selectedType = 0;

    @Override
    public void initListener() {
        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                finish();
            }
        });

        radioGrop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // An id other than the three cases leaves selectedType unchanged.
                switch (checkId) {
                    case R.id.iv_invisibility:
                        selectedType = 0;
                        break;
                    case R.id.iv_fixed:
                        selectedType = 1;
                        break;
                    case R.id.iv_kep:
                        selectedType = 2;
                        break;
                }
            }
        });
        ClickUtil.setThrottledClick(ivNext, new ClickCallback2() {
            @Override
            public void onClick() {
                // Each case sets the target class on the shared nextIntent before starting it. A
                // selectedType outside 0 to 2 would start nothing, but the listener above only
                // writes those three values.
                switch (selectedType){
                    case 0://隐形牙套
                        nextIntent.setClass(context, CreateToothPlanNewActivity.class);
                        startActivity(nextIntent);
                        break;
                    case 1://固定牙套
                        nextIntent.setClass(context, CompleteEventActivity.class);
                        nextIntent.putExtra("plan_create_type",1);
                        startActivity(nextIntent);
                        break;
                    case 2://定型牙套
                        nextIntent.setClass(context, CompleteEventActivity.class);
                        nextIntent.putExtra("plan_create_type",2);
                        startActivity(nextIntent);
                    break;
                }
            }
        });
    }

    @Override
    public int notSetNotifyColor() {
        return R.color.transparent;
    }


    /**
     * Runs super.finish first, then the AppUtils call, on every close that goes through this
     * override, such as the close button.
     */
    @Override
    public void finish() {
        super.finish();
        AppUtils.getIpAddress(context);
    }
}
