/*
 * Shows a tooth-plan screen with up to three tabs (plan, time, calendar), each backed by a
 * fragment in a pager. initData reads the intent extras and resolves a PlantoothStage from the
 * database. It then builds the fragment list with initFragments before calling updateTabs, because
 * updateTabs chooses the tab layout from whether a plan fragment exists; initViewPager then
 * attaches the list. tabMode holds the shared selection (0 plan, 1 calendar, 2 time): initData,
 * onClick and resetTab set it, and updateTabs redraws the tab strip from it. EventBus tags sent
 * from other screens can close the activity or reset the selection.
 */
package com.valtavik.client.activity.tooth_plan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.adapter.FragmentListAdapter;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.fragment.plan_tooth.MyAllPlantoothFragment;
import com.valtavik.client.fragment.plan_tooth.MyCalendarFragment;
import com.valtavik.client.fragment.plan_tooth.MyFixPlanFragment;
import com.valtavik.client.fragment.plan_tooth.MyKeepPlanFragment;
import com.valtavik.client.fragment.plan_tooth.MyTimeFragment;
import com.valtavik.client.fragment.plan_tooth.MyToothPlanFragment;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.presenter.ScanPresenter;
import com.valtavik.client.view.ScanView;
import com.jaeger.library.StatusBarUtil;

import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.view.viewpager.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ToothPlanTripActivity extends MvpBaseActivity implements View.OnClickListener,ScanView{

    @Bind(R.id.title_iv_left)
    TextView titleIvLeft;
    @Bind(valtavik.beizhi.lib.R.id.title_text)
    TextView titleText;
    @Bind(valtavik.beizhi.lib.R.id.contentView)
    MyViewPager contentView;
    @Bind(R.id.iv_plan)
    ImageView ivPlan;
    @Bind(R.id.tv_plan)
    TextView tvPlan;
    @Bind(R.id.ll_my_plan_tooth)
    LinearLayout llMyPlanTooth;
    @Bind(R.id.tv_plan_line)
    TextView tvPlanLine;
    @Bind(R.id.iv_time)
    ImageView ivTime;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.ll_my_time)
    LinearLayout llMyTime;
    @Bind(R.id.tv_time_line)
    TextView tvTimeLine;
    @Bind(R.id.iv_calendar)
    ImageView ivCalendar;
    @Bind(R.id.tv_calendar)
    TextView tvCalendar;
    @Bind(R.id.ll_my_calendar)
    LinearLayout llMyCalendar;
    @Bind(R.id.title_btn_right)
    TextView titleBtnRight;
    @Bind(R.id.tv_title_line)
    TextView tvTitleLine;
    @Bind(R.id.rl_skiring)
    RelativeLayout rlSkiring;
    @Bind(R.id.include_title)
    LinearLayout includeTitle;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    @Bind(R.id.ll_trip_title)
    LinearLayout llTripTitle;
    @Bind(R.id.iv_tips)
    ImageView ivTips;
    @Bind(R.id.rl_tips)
    RelativeLayout rlTips;

    /**
     * Set by initFragments only when a stage exists. updateTabs treats a non-null value as having
     * a plan tab.
     */
    private Fragment planFragment;
    private Fragment calendarFragment;
    private Fragment timeFragment;
    /**
     * Pager pages in the order plan (when present), time, calendar. onClick finds a tab's page by
     * scanning this list for the fragment's class instead of using fixed positions.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentListAdapter pagerAdapter;
    /**
     * -1 when the intent carries no extra. It is passed unchanged to the plan fragment.
     */
    private int toothBrandId = -1;
    private int currentStep = -1;
    /**
     * A value of 0 or less means no stage was given, and initData then falls back to the current
     * stage from StageDbManager.
     */
    private int stageId = 0;
    /**
     * With 0, the settings button is hidden, the add-one-day and wear-next events are ignored, and
     * close_plan_all_history finishes the screen. A non-zero value reverses all three.
     */
    private int canLook = 0;
    private boolean fromAllTooth = false;
    private boolean fromHome = false;
    /**
     * Defaults to true when the extra is missing, unlike the other flags.
     */
    private boolean fromCreate = true;

    /**
     * -1 until initData runs. Values: 0 plan tab, 1 calendar, 2 time. Any other value passes
     * through the switch in updateTabs without changes.
     */
    private int tabMode = -1;
    private PlantoothStage stage;
    /**
     * Copied from stage.getType(). In initFragments, 0 chooses MyToothPlanFragment and any other
     * type chooses MyAllPlantoothFragment.
     */
    private int stageType = 0;
    private Intent settingIntent;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int initView() {
        return R.layout.activity_my_tooth_plan_new;
    }

    @Override
    public void initData() {
        // Registering here means planSetting receives EventBus posts from this point on.
        StatusBarUtil.setTranslucentForImageView(context,null);
        EventBus.getDefault().register(this);
        // 读取 上一个页面传过来的,牙刷品牌ID,牙刷当前步骤
        toothBrandId = getIntent().getIntExtra("toothBraind",-1);
        currentStep  = getIntent().getIntExtra("curretn_step",-1);
        stageId = getIntent().getIntExtra("stage_id",0);
        canLook = getIntent().getIntExtra("canLook",0);
        fromAllTooth = getIntent().getBooleanExtra("isFromAllTooth",false);
        fromHome = getIntent().getBooleanExtra("from_home",false);
        fromCreate = getIntent().getBooleanExtra("fromCreate",true);

        // A close icon when launched from home, otherwise a back arrow. Both finish the screen
        // through the left title click.
        if (fromHome){
            titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.close), null, null, null);
        }else {
            titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.goback), null, null, null);
        }

        tvTitleLine.setVisibility(View.GONE);

        // Example: a stage_id extra of 0 with a current stage of id 12 gives stageId 12, and the
        // fragments receive 12. A positive extra looks up that exact stage instead, and stage can
        // still end up null if no stage matches.
        if (stageId <= 0){
            stage = StageDbManager.getCurrentStage();
            if (stage != null){
                stageId = stage.getStage_id();
            }
        }else {
            stage = StageDbManager.getStageByStageId(stageId);
        }

        // With a stage, the plan tab is selected first; without one, the time tab is. In each case
        // this matches page 0 of the list initFragments builds, whenever that list is not empty.
        if (stage!=null){
            tabMode = 0;
            stageType = stage.getType();
        }else {
            tabMode = 2;
        }

        // initStage is called even when stage is null. initFragments must run before updateTabs,
        // because updateTabs reads planFragment to pick the layout.
        StageDbManager.initStage(stage);
        initFragments();
        updateTabs();

        // The pager is put in no-scroll mode. Page changes in this class come from setCurrentItem
        // in onClick and resetTab.
        contentView.setNoScroll(true);
        initViewPager();

        titleBtnRight.setText("设置");
        titleBtnRight.setTextColor(getResources().getColor(R.color.white));
        // INVISIBLE, unlike GONE, keeps the button's space in the title bar.
        if (canLook==0){
            titleBtnRight.setVisibility(View.INVISIBLE);
        }

        if (fromHome){
            overridePendingTransition(
                    R.anim.dialog_enter_anim, R.anim.dialog_exit_anim);
        }

        // The tips overlay shows on the first launch only. The flag is written straight away, so
        // later launches skip the overlay even if it was never dismissed.
        if (!SharedPrefsUtil.getBoolean(context,"first_tips")){
            rlTips.setVisibility(View.VISIBLE);
            SharedPrefsUtil.putBoolean(context,"first_tips",true);
        }

    }

    /**
     * Redraws tab visibility, backgrounds and icons in passes that overwrite each other: defaults,
     * then the has-plan or no-plan layout, then the history-only layout, then the selected
     * tabMode. The last pass wins, so a change made in an earlier pass can be undone by the
     * switch.
     */
    public void updateTabs(){
        llMyPlanTooth.setBackgroundResource(R.mipmap.trip_plan_bac);
        llMyTime.setBackgroundResource(R.mipmap.trip_plan_dark_mid);
        llMyCalendar.setBackgroundResource(R.mipmap.trip_calendar_right);
        boolean hasPlan =false;
        if (planFragment!=null){
            hasPlan = true;
        }else {
            hasPlan = false;
        }
       // Without a plan, the time tab becomes the leftmost tab, so it takes the left-rounded
       // background and the calendar tab takes the right-rounded one.
       if (hasPlan){
           // 有Plan
           llMyPlanTooth.setVisibility(View.VISIBLE);
           tvPlanLine.setVisibility(View.VISIBLE);
           llMyPlanTooth.setBackgroundResource(R.mipmap.trip_plan_bac);
           llMyTime.setBackgroundResource(R.drawable.trip_plan_mid_nomal);
           llMyCalendar.setBackgroundResource(R.drawable.trip_plan_right_nomal);
           tvPlanLine.setBackgroundResource(R.color.calendar_line_color);
           tvTimeLine.setBackgroundResource(R.color.calendar_line_color);
       }else {
           llMyPlanTooth.setVisibility(View.GONE);
           tvPlanLine.setVisibility(View.GONE);
           llMyTime.setBackgroundResource(R.mipmap.trip_time_left_round);
           llMyCalendar.setBackgroundResource(R.drawable.trip_time_right_round_nomal);
           ivTime.setImageResource(R.mipmap.trip_time_selected);
           tvPlanLine.setBackgroundResource(R.color.calendar_line_color);
           tvTimeLine.setBackgroundResource(R.color.calendar_line_color);
       }

       // History mode keeps the plan tab but hides the whole tab row and sets a fixed title, so
       // only the plan fragment's page is shown.
       if (fromAllTooth){
           llMyPlanTooth.setVisibility(View.VISIBLE);
           tvPlanLine.setVisibility(View.GONE);
           llMyTime.setVisibility(View.GONE);
           tvTimeLine.setVisibility(View.GONE);
           llMyCalendar.setVisibility(View.GONE);
           // 隐藏整个Tab
           llTripTitle.setVisibility(View.GONE);
           // 不再用 tab的直接展示Fragment
           titleText.setText("历史记录");
           titleText.setTextColor(getResources().getColor(R.color.white));
       }

        // Example: tabMode 1 with a plan shows only the calendar label, gives the plan tab a
        // left-rounded background and the calendar tab its right image, and swaps the page
        // background to the calendar one.
        switch (tabMode) {
            case 0:
                // 我的牙齿计划
                tvPlan.setVisibility(View.VISIBLE);
                llMyPlanTooth.setBackgroundResource(R.mipmap.trip_plan_round);
                tvTime.setVisibility(View.GONE);
                tvCalendar.setVisibility(View.GONE);

                setTabSelected(llMyPlanTooth, ivPlan, true);
                setTabSelected(llMyCalendar, ivCalendar, false);
                setTabSelected(llMyTime, ivTime, false);

                ivTime.setImageResource(R.mipmap.trip_time);
                ivCalendar.setImageResource(R.mipmap.trip_date);

                // In history mode the plan tab background is made transparent, and the other tabs
                // keep what the earlier passes set.
                if (fromAllTooth){
                    // 历史记录，不要显示 巡航器
                    llMyPlanTooth.setBackgroundResource(R.color.transparency);
                }else {
                    llMyPlanTooth.setBackgroundResource(R.mipmap.trip_plan_bac);
                    llMyTime.setBackgroundResource(R.drawable.trip_plan_mid_nomal);
                    llMyCalendar.setBackgroundResource(R.drawable.trip_plan_right_nomal);
                    tvPlanLine.setBackgroundResource(R.color.calendar_line_color);
                    tvTimeLine.setBackgroundResource(R.color.calendar_line_color);
                }

                llAll.setBackgroundResource(R.mipmap.tooth_choose_background);

                break;
            case 1:
                // 我的日历
                tvPlan.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                tvCalendar.setVisibility(View.VISIBLE);

                setTabSelected(llMyPlanTooth, ivPlan, false);
                setTabSelected(llMyCalendar, ivCalendar, true);
                setTabSelected(llMyTime, ivTime, false);

                ivTime.setImageResource(R.mipmap.trip_time);
                ivCalendar.setImageResource(R.mipmap.trip_calendar_selected);

                tvPlanLine.setBackgroundResource(R.color.day_event_bac);
                tvTimeLine.setBackgroundResource(R.color.day_event_bac);

                if (hasPlan){
                    // 有计划
                    llMyPlanTooth.setBackgroundResource(R.drawable.trip_calendar_left_round_nomal);
                    llMyTime.setBackgroundResource(R.drawable.trip_calendar_mid_nomal);
                    llMyCalendar.setBackgroundResource(R.mipmap.trip_calendar_right);
                }else {
                    // 没有计划
                    llMyTime.setBackgroundResource(R.drawable.trip_calendar_left_round_nomal);
                    llMyCalendar.setBackgroundResource(R.mipmap.trip_calendar_right);
                }

                llAll.setBackgroundResource(R.mipmap.calendar_background);
                break;
            case 2:
                // 我的时间
                tvPlan.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvCalendar.setVisibility(View.GONE);

                setTabSelected(llMyPlanTooth, ivPlan, false);
                setTabSelected(llMyTime, ivTime, true);
                setTabSelected(llMyCalendar, ivCalendar, false);

                ivTime.setImageResource(R.mipmap.trip_time_selected);
                ivCalendar.setImageResource(R.mipmap.trip_date);

                tvPlanLine.setBackgroundResource(R.color.calendar_line_color);
                tvTimeLine.setBackgroundResource(R.color.calendar_line_color);
                if (hasPlan){
                    // 有计划
                    llMyPlanTooth.setBackgroundResource(R.drawable.trip_time_left_round_nomal);
                    llMyTime.setBackgroundResource(R.mipmap.trip_plan_dark_mid);
                    llMyCalendar.setBackgroundResource(R.drawable.trip_time_right_round_nomal);
                }else {
                    // 没有计划
                    llMyTime.setBackgroundResource(R.mipmap.trip_time_left_round);
                    llMyCalendar.setBackgroundResource(R.drawable.trip_time_right_round_nomal);
                }

                llAll.setBackgroundResource(R.mipmap.time_background);
                break;
            // -1 or any unknown value leaves the earlier passes as they are.
            default:
                break;
        }
    }

    public void setTabSelected(LinearLayout layout, ImageView iv, boolean select){
    }

    /**
     * Rebuilds the page list from stage, stageType and the intent flags. Example: a stage of type
     * 2 with fromAllTooth false gives [MyAllPlantoothFragment, MyTimeFragment,
     * MyCalendarFragment]. No stage gives [MyTimeFragment, MyCalendarFragment]. fromAllTooth true
     * with a stage gives only the plan fragment.
     */
    public void initFragments(){
        fragments.clear();
        if (stage!=null){
            Logger.log("getType==="+stage.getType());
        }

        if (stage!=null){
            // The plan fragment receives every intent value under the same key it was read with.
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromCreate",fromCreate);
            bundle.putBoolean("isFromAllTooth",fromAllTooth);
            bundle.putBoolean("from_home",fromHome);
            bundle.putInt("stage_id", stageId);
            bundle.putInt("toothBraind",toothBrandId);
            bundle.putInt("curretn_step",currentStep);
            bundle.putInt("canLook",canLook);
            switch (stageType) {
                case 0:
                    planFragment = MyToothPlanFragment.newInstance(bundle);
                    break;
                default:
                    planFragment = MyAllPlantoothFragment.newInstance(bundle);
                    break;
            }

            if (planFragment != null) {
                fragments.add(planFragment);
            }
            llAll.setBackgroundResource(R.mipmap.tooth_choose_background);
        }else {
            llAll.setBackgroundResource(R.mipmap.calendar_background);
        }

        // The time and calendar fragments share one Bundle that holds only stage_id. Time is added
        // before calendar, which sets their page order.
        if (!fromAllTooth ) {
            Bundle bundle = new Bundle();
            bundle.putInt("stage_id", stageId);
            calendarFragment = MyCalendarFragment.newInstance(bundle);
            timeFragment = MyTimeFragment.newInstance(bundle);
            fragments.add(timeFragment);
            fragments.add(calendarFragment);
        }
    }

    public void initViewPager(){
        //固定Fragment
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        // The offscreen limit equals the page count, so every fragment stays alive when switching
        // tabs instead of being recreated.
        contentView.setOffscreenPageLimit(fragments.size());
        contentView.setAdapter(pagerAdapter);
    }

    @Override
    public void initListener() {

        // The three tabs share onClick. The other controls use ClickUtil's throttled callback.
        llMyPlanTooth.setOnClickListener(this);
        llMyCalendar.setOnClickListener(this);
        llMyTime.setOnClickListener(this);

        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // The tips overlay can be dismissed through both the icon and the overlay itself.
        ClickUtil.setThrottledClick(ivTips, new ClickCallback2() {
            @Override
            public void onClick() {
                rlTips.setVisibility(View.GONE);
            }
        });

        ClickUtil.setThrottledClick(rlTips, new ClickCallback2() {
            @Override
            public void onClick() {
                rlTips.setVisibility(View.GONE);
            }
        });

        ClickUtil.setThrottledClick(titleBtnRight, new ClickCallback2() {
            @Override
            public void onClick() {
                // The settings screen receives the resolved stageId, which may come from the
                // current stage instead of the intent.
                settingIntent = new Intent(context, PlanSettingActivity.class);
                settingIntent.putExtra("stage_id", stageId);
                context.startActivity(settingIntent);
                AppUtils.applyEnterAnim(context);
            }
        });

    }

    @Override
    public int notSetNotifyColor() {
        return R.color.transparent;
    }


    /**
     * Runs for every EventBusModel posted on the default bus and matches by tag. Unknown tags are
     * ignored, and getTag() must not be null because equals is called on it.
     */
    @Subscribe
    public void planSetting(EventBusModel eventBusModel){
        // delete_plan_tooth always closes the screen. The two plan-setting changes reset the tabs
        // only when canLook is non-zero, and close_plan_all_history closes the screen only when
        // canLook is zero.
        if (eventBusModel.getTag().equals("delete_plan_tooth")){
            context.finish();
        }else if (eventBusModel.getTag().equals("plan_setting_add_one_day")){
            if (canLook!=0){
                resetTab();
            }
        } else if (eventBusModel.getTag().equals("plan_setting_wear_next")){
            if (canLook!=0){
                resetTab();
            }
        }else if (eventBusModel.getTag().equals("close_plan_all_history")){
            if (canLook==0){
                context.finish();
            }
        }

    }

    /**
     * In history mode the screen just closes. Otherwise a type-0 stage selects tabMode 0 and
     * anything else, including no stage, selects tabMode 2. The tabs are then redrawn and the
     * pager jumps to page 0 without animation. Exceptions are caught and printed, so a failed
     * redraw does not propagate out of the event handler.
     */
    public void resetTab(){
        if (fromAllTooth){
            finish();
        }else {
            try {
                if (stage!=null&&stage.getType()==0){
                    tabMode = 0;
                }else {
                    tabMode = 2;
                }
                updateTabs();
                contentView.setCurrentItem(0,false);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @NonNull
    public ScanPresenter newPresenter() {
        return new ScanPresenter();
    }

    @Override
    public void onClick(View v) {
        // Each tab looks up its page by fragment class, so the index follows whatever list
        // initFragments built. Example: with no stage the list is [time, calendar], so tapping the
        // calendar tab finds index 1 and sets tabMode 1, while tapping the plan tab finds nothing
        // and changes nothing.
        switch (v.getId()){
            case R.id.ll_my_plan_tooth:
                int indexTooth = -1;
                for (int i = 0; i < fragments.size(); i++) {
                    // Four plan fragment classes are matched here; initFragments creates only
                    // MyToothPlanFragment or MyAllPlantoothFragment.
                    if (fragments.get(i) instanceof MyFixPlanFragment ||
                            fragments.get(i) instanceof MyToothPlanFragment ||
                            fragments.get(i) instanceof MyKeepPlanFragment||
                            fragments.get(i) instanceof MyAllPlantoothFragment) {
                        indexTooth = i;
                        break;
                    }
                }
                if (indexTooth>=0) {
                    // 显示 巡航器模式
                    tabMode = 0;
                    llAll.setBackgroundResource(R.mipmap.tooth_choose_background);
                    contentView.setCurrentItem(indexTooth,false);
                    updateTabs();
                }
                break;
            case R.id.ll_my_time:
                int indexTime = -1;
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) instanceof MyTimeFragment) {
                        indexTime = i;
                        break;
                    }
                }
                if (indexTime>=0) {
                    tabMode = 2;
                    llAll.setBackgroundResource(R.mipmap.time_background);
                    contentView.setCurrentItem(indexTime,false);
                    updateTabs();
                }
                break;
            case R.id.ll_my_calendar:
                int indexCalendar = -1;
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) instanceof MyCalendarFragment) {
                        indexCalendar = i;
                        break;
                    }
                }
                if (indexCalendar>=0) {
                    tabMode = 1;
                    llAll.setBackgroundResource(R.mipmap.calendar_background);
                    contentView.setCurrentItem(indexCalendar,false);
                    updateTabs();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated binder, right after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume;
        // The back key is consumed on its down event and finishes the screen, so the overridden
        // finish plays the exit animation. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            context.finish();
            consume = true;
        } else {
            consume = super.onKeyDown(keyCode, event);
        }

        return consume;
    }

    @Override
    public void finish() {
        // The exit animation is applied after super.finish, so the title button, the back key and
        // the event-driven closes all use it.
        super.finish();
        AppUtils.applyExitAnim(context);
    }
}
