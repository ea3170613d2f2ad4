/*
 * Shows a keep-plan screen for one stage: a horizontal list of per-day retainer entries, the
 * number of days since the stage started, and a panel with the selected day's worn hours, which
 * the user edits in a picker dialog. initData reads the fragment arguments, resolves the stage
 * from the local database, builds the list and asks PlantoothStagePresenter to load the plan.
 * Loaded data arrives through showRecord, which replaces record and retainers and rebuilds the
 * list. Saving hours writes the retainer locally, may add a start event on an IO thread, then
 * refreshes the screen. EventBus messages from other screens reload the current stage.
 */
package com.valtavik.client.fragment.plan_tooth;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.valtavik.client.View.VerticalView;
import com.valtavik.client.View.dialog.TimePickerDialog;
import com.valtavik.client.adapter.PlantoothDelegate;
import com.valtavik.client.base.MvpBaseFragment;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.db.EventDbManager2;
import com.valtavik.client.listener.DialogListener;
import com.valtavik.client.manager.SqlUpLoadManager;
import com.valtavik.client.manager.StageBarManager;
import com.valtavik.client.manager.dbmanager.RetainerDbManager;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.MyRecordResultDataModel;
import com.valtavik.client.model.green_model.EventRecordNew;
import com.valtavik.client.model.green_model.PlantoothRetainer;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.presenter.PlantoothStagePresenter;
import com.valtavik.client.view.MyRecordView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.DateUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通用保持计划
 */

public class MyKeepPlanFragment extends MvpBaseFragment implements MyRecordView {
    @Bind(R.id.tv_hour)
    TextView tvHour;
    @Bind(R.id.tv_brand_hour)
    TextView tvBrandHour;
    @Bind(R.id.tv_number)
    TextView tvDayTitle;
    @Bind(R.id.tv_day_time)
    TextView tvDayTime;
    @Bind(R.id.iv_today)
    ImageView ivToday;
    /**
     * A new adapter is created on each setupRetainerList call, wrapping whatever list retainers
     * holds at that moment.
     */
    private MultiItemTypeAdapter<PlantoothRetainer> adapter;
    @Bind(R.id.cirFixProcess)
    CircleFixProgress cirFixProcess;
    /**
     * Null when no stage is found. planSetting replaces it with the current stage, and
     * saveWearHours treats null as a wear count of 0.
     */
    private PlantoothStage stage;
    private int stageId = 0;//当前阶段计划ID
    private int canLook = 0;//0：不能看，1：能看
    private boolean fromAllTooth = false;
    private boolean fromHome = false;
    private boolean firstLoad = true;
    /**
     * -1 means no day has been picked yet. setupRetainerList uses the value directly as the list
     * position to scroll to.
     */
    private int currentDay = -1;
    private Dialog dialog;
    /**
     * Passed to the presenter on every load. Any list item click sets it back to true.
     */
    private boolean fromCreate = true;
    /**
     * Chooses how the step label is built: 2 gives "step-num" and every other value gives the step
     * alone.
     */
    private int stepType = 1;    //穿戴订单步骤，默认1一步套，2:两步套
    @Bind(R.id.ll_stage_bar)
    LinearLayout llStageBar;
    @Bind(R.id.ll_stage_bar_dark)
    LinearLayout llStageBarDark;
    @Bind(R.id.iv_stage_befor)
    ImageView ivStageBefor;
    @Bind(R.id.iv_stage)
    ImageView ivStage;
    @Bind(R.id.ll_content)
    RelativeLayout llContent;
    @Bind(R.id.h_scrollview)
    MyHorizontalScrollView hScrollview;
    @Bind(R.id.iv_stage_befor_dark)
    ImageView ivStageBeforDark;
    @Bind(R.id.tv_all_tooth_day)
    TextView tvAllToothDay;
    @Bind(R.id.iv_all_tooth)
    ImageView ivAllTooth;
    @Bind(R.id.tv_title_mes)
    TextView tvTitleMes;
    @Bind(R.id.rl_time_all)
    RelativeLayout rlTimeAll;
    @Bind(R.id.rl_time_copy)
    RelativeLayout rlTimeCopy;
    @Bind(R.id.rl_keep_mid)
    RelativeLayout rlKeepMid;
    @Bind(R.id.rl_fix_mid)
    RelativeLayout rlFixMid;
    @Bind(R.id.tv_need_wear_day)
    TextView tvNeedWearDay;
    @Bind(R.id.ll_fix_bottom)
    LinearLayout llFixBottom;
    @Bind(R.id.ll_keep_bottom)
    LinearLayout llKeepBottom;
    @Bind(R.id.rl_content_width)
    RelativeLayout rlContentWidth;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.tv_)
    TextView tv;
    @Bind(R.id.tv_number_hour)
    TextView tvNumberHour;
    @Bind(R.id.ll_view_text)
    LinearLayout llViewText;
    @Bind(R.id.iv_record)
    ImageView ivRecord;
    @Bind(R.id.ll_view_content)
    LinearLayout llViewContent;
    @Bind(R.id.tv_change_plan)
    TextView tvChangePlan;
    @Bind(R.id.ll_hase_record)
    LinearLayout llHaseRecord;
    @Bind(R.id.ll_no_record)
    LinearLayout llNoRecord;
    @Bind(R.id.tv_record_)
    TextView tvRecord;
    @Bind(R.id.verTicalView)
    VerticalView verTicalView;

    /**
     * showRecord replaces this list with the one from the loaded record, so the adapter, the click
     * handler and saveWearHours all work on that replacement.
     */
    private List<PlantoothRetainer> retainers = new ArrayList<>();
    /**
     * Starts as an empty model, so updateDayInfo and the dialog can read it before the first load
     * completes.
     */
    private MyRecordResultDataModel record = new MyRecordResultDataModel();
    /**
     * Starts as an empty retainer, so the day panel and the dialog have something to show before
     * any day is clicked.
     */
    private PlantoothRetainer currentRetainer = new PlantoothRetainer();


    @Override
    protected View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflates with attachToRoot false and returns the view, because the fragment host
        // attaches it to the container.
        View view=layoutInflater.inflate(R.layout.fragment_my_keep_plan,viewGroup,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //向上取消Fragment与子View的绑定
        ButterKnife.unbind(this);
    }


    @Override
    protected void initData() {
        firstLoad = false;
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // A missing stage_id or 0 falls through to the current stage below.
        stageId = bundle.getInt("stage_id", 0);
        canLook = bundle.getInt("canLook", 0);
        fromAllTooth = bundle.getBoolean("isFromAllTooth", false);
        fromHome = bundle.getBoolean("from_home", false);
        fromCreate= bundle.getBoolean("fromCreate", true);
        Logger.log("fromCreate-activity==="+fromCreate);

        //canLook：0：不可看，1：可看
        if (stageId <= 0) {//未传入阶段ID时使用当前阶段
            // With no id given, the current stage is used and its id is copied back into stageId.
            // If the stage is null, stageId stays 0.
            stage = StageDbManager.getCurrentStage();
            if (stage != null) {
                stageId = stage.getStage_id();
            }
        } else {
            stage=StageDbManager.getStageByStageId(stageId);
        }

        if (stage != null) {
            Logger.log("plantoothStage-" + stage.toString());
        } else {
            Logger.log("plantoothStage-空");
        }
        // Must come after stage is resolved, since the step format depends on it.
        stepType = AppUtils.getStepPairNumber(stage);

        if (fromHome) {
        }
        // Hides the target-hour views and fixes the labels and the headline text for this plan
        // type.
        verTicalView.setVisibility(View.GONE);
        tvBrandHour.setVisibility(View.GONE);
        tvHour.setVisibility(View.GONE);
        tvDayTitle.setText("天");
        tvDayTime.setText("日期");
        tvTitleMes.setText("您已经与牙套君亲密接触");
        showToothDays(stage);
        // The list is built first with whatever retainers holds, so the RecyclerView has an
        // adapter before the load. Loaded data later rebuilds it through showRecord.
        updateRecordViews(canLook);
        setupRetainerList();
        loadPlan(true, true, fromCreate);
        showRecordResult(record);
        StageBarManager.stageBarInit(context, llStageBar, hScrollview, ivStage, null);
    }

    public void showToothDays(PlantoothStage plantoothStage){
        if(plantoothStage != null){
            // Appends " 天" to the day count. For example, a stage that started 12 days ago gives
            // "12 天", which is 4 characters long.
            String time =DateUtil.countDaysBetweenMillis(plantoothStage.getStart_time(),System.currentTimeMillis())+" 天";
            Logger.log("text.length()===" +time.length());
            SpannableString spannableString = new SpannableString(time);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18,true);
            // Enlarges only the last character, "天", to 18 dip: in the example, the span covers 3
            // to 4. The flag 18 is the value of Spanned.SPAN_INCLUSIVE_INCLUSIVE.
            spannableString.setSpan(absoluteSizeSpan, time.length()-1, time.length(),18);
            tvAllToothDay.setText(spannableString);
        }else{
            tvAllToothDay.setText("");
        }
    }

    public void updateRecordViews(int canRecord){
        // Only a value of 1 shows the record icon and label, and any other value hides them.
        // tvChangePlan is hidden in both branches.
        if(canRecord == 1){
            tvChangePlan.setVisibility(View.GONE);
            ivRecord.setVisibility(View.VISIBLE);
            tvRecord.setVisibility(View.VISIBLE);
        }else{
            tvChangePlan.setVisibility(View.GONE);
            ivRecord.setVisibility(View.GONE);
            tvRecord.setVisibility(View.GONE);
        }
    }

    public void showRecordResult(MyRecordResultDataModel record){
    }

    public void setupRetainerList(){
        //定位到上次选中的天，超出范围时回到第1天
        int currentRetainerPosition = 1;
        // Picks the position to scroll to. With 5 retainers and currentDay 3 it stays 3, while
        // currentDay 5 or 7 (size <= position) falls back to 1. An empty list instead sets
        // currentDay to 1.
        if (retainers.size() > 0) {
            if (currentDay != -1) {
                currentRetainerPosition = currentDay;
            } else {
                currentRetainerPosition = 1;
            }
            if(retainers.size() <=  currentRetainerPosition){
                currentRetainerPosition = 1;
            }
        }  else {
            currentDay = 1;
        }

        // The adapter and delegate share the same list object as retainers, so selection changes
        // made in place show after notifyDataSetChanged.
        adapter = new MultiItemTypeAdapter<>(context, retainers);
        adapter.addItemViewDelegate(new PlantoothDelegate(context, retainers, null));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleview.setAdapter(adapter);
        if(retainers.size() > 0){
            // The position goes through AppUtils.clampMinusSix before scrolling, and only when the
            // list has items.
            currentRetainerPosition = AppUtils.clampMinusSix(currentRetainerPosition);
            recycleview.scrollToPosition(currentRetainerPosition);
        }
        // Refreshes the day panel from currentRetainer, which may still be the entry chosen before
        // this rebuild.
        updateDayInfo();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Negative positions, such as the one a detached holder reports, are ignored.
                if (position < 0) return;
                updateRecordViews(canLook);
                fromCreate=true;
                // Only view type 0 reacts to clicks, so other item types update the record views
                // but select nothing.
                switch (holder.getItemViewType()) {
                    case 0:
                        currentRetainer = retainers.get(position);
                        currentDay = currentRetainer.getCurrent_day();
                        if(record == null){
                            record = new MyRecordResultDataModel();
                        }
                        updateDayInfo();
                        // Keeps the selection single: the clicked index gets clickChoose 1 and
                        // every other entry gets 0.
                        for (int i = 0; i < retainers.size(); i++) {
                            if (i == position) {
                                retainers.get(i).setClickChoose(1);
                            } else {
                                retainers.get(i).setClickChoose(0);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public void updateDayInfo(){
        String currentStage = "";
        switch (stepType) {
            case 1:
                currentStage = record.getCurrent_step()+"";
                break;
            case 2:
                currentStage = record.getCurrent_step()+"-"+record.getCurrent_num();
                break;
            default:
                currentStage = record.getCurrent_step()+"";
                break;
        }
        // The panel follows currentRetainer, not the list position. A retainer with 0 hours shows
        // the no-record layout instead of an hour count.
        tv.setText("第" + currentRetainer.getCurrent_day() + "天");
        if(currentRetainer.getWear_hours() == 0){
            llHaseRecord.setVisibility(View.GONE);
            llNoRecord.setVisibility(View.VISIBLE);
        }else{
            llHaseRecord.setVisibility(View.VISIBLE);
            llNoRecord.setVisibility(View.GONE);
            tvNumberHour.setText(currentRetainer.getWear_hours()+"小时");
        }

        // Repeats the canLook rule from updateRecordViews, so refreshing the panel also re-applies
        // record visibility.
        if(canLook == 1){
            ivRecord.setVisibility(View.VISIBLE);
            tvRecord.setVisibility(View.VISIBLE);
        }else{
            ivRecord.setVisibility(View.GONE);
            tvRecord.setVisibility(View.GONE);
        }
    }


    public void loadPlan(boolean refresh, boolean showLoading, boolean fromCreate){
        // Shows the loading indicator on the UI thread, because loadPlan is also called from
        // EventBus handlers that may run on the posting thread.
        RxJavaUtil.runUiThread(() -> {
            if(showLoading){
                context.loadingShow();
            }
        });
        ((PlantoothStagePresenter) presenter).loadStage(context,refresh, showLoading,stage,fromCreate);
    }

    @Override
    protected void initListener() {
        // Both the icon and the label open the same dialog through throttled clicks, so rapid
        // repeated taps are filtered out.
        ClickUtil.setThrottledClick(ivRecord,new ClickCallback2() {
            @Override
            public void onClick() {
                showWearHoursDialog();
            }
        });

        ClickUtil.setThrottledClick(tvRecord,new ClickCallback2() {
            @Override
            public void onClick() {
                showWearHoursDialog();
            }
        });
    }

    //显示与设置戴套小时数的弹窗
    public void showWearHoursDialog(){
        if(currentRetainer == null){
            return;
        }
        // A stored value of 0 becomes an empty string so the picker opens blank, while 8 is shown
        // as "8".
        String hours = currentRetainer.getWear_hours()+"";
        if(!TextUtils.isEmpty(hours) && Integer.parseInt(hours) == 0){
            hours = "";
        }
        String currentStage;
        switch (stepType) {
            case 1:
                currentStage = record.getCurrent_step()+"";
                break;
            case 2:
                currentStage = record.getCurrent_step()+"-"+record.getCurrent_num();
                break;
            default:
                currentStage = record.getCurrent_step()+"";
                break;
        }
        // The title is the retainer's day, for example "第3天". The key text combines a fixed prefix
        // with the retainer's created date.
        dialog= TimePickerDialog.showTimePicker(context, hours, "第"+currentRetainer.getCurrent_day()+"天",
                "plantime_no_change"+currentRetainer.getCreated_date(),"保存", "取消", new DialogListener() {
                    @Override
                    public void clicked(Dialog dialog, Object result) {
                        String[] results = null;
                        try {
                            // The result is expected to be a String[] with hours at index 0 and a
                            // date at index 1. Any other type leaves results null and shows a
                            // parse-error toast.
                            results = (String[])result;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if(results == null){
                            ToastUtils.showShort(context,"解析错误，请重新填写");
                        }else{
                            if(TextUtils.isEmpty(results[0])){
                                ToastUtils.showShort(context,"请填写佩戴时长");
                            }else{
                                int finalHours = Integer.parseInt(results[0]);
                                // Accepts values up to 24, including 0. A value of 25 is rejected
                                // with a toast and the dialog stays open.
                                if(finalHours > 24){
                                    ToastUtils.showShort(context,"佩戴时长不能大于24");
                                }else{
                                    if(TextUtils.isEmpty(results[1])){
                                        ToastUtils.showShort(context,"请选择日期");
                                    }else{
                                        String belongKey = record.getPlan_id()+"_"+record.getCurrent_step()+"_"+record.getCurrent_num();
                                        // The dialog is closed before saving, so the save and
                                        // refresh run after it is gone.
                                        dialog.dismiss();
                                        saveWearHours(currentRetainer,currentStage,isFirstDayUnworn(finalHours, currentRetainer),results[1], finalHours);
                                    }
                                }
                            }
                        }
                    }
                }, new DialogListener() {
                    @Override
                    public void clicked(Dialog dialog, Object result) {
                        dialog.dismiss();
                    }
                });
    }

    //第一天未佩戴，重新开始佩戴
    public boolean isFirstDayUnworn(int finalHours, PlantoothRetainer currentRetainer){
        // True only when the first day had no hours and now gets some. For example, day 1 going
        // from 0 to 6 gives true, while day 2 or an existing value of 8 gives false.
        if(currentRetainer != null && finalHours > 0 && currentRetainer.getWear_hours() == 0 && currentRetainer.getCurrent_day() == 1){
            return true;
        }
        return false;
    }

    /**
     * Recomputes the accumulated hours after replacing this retainer's old value: sumWearHour =
     * weared_hour - old + new. For example, 100 - 8 + 10 gives 102, and a brand_hours of 12 gives a
     * count of 8. A brand_hours of 0 gives a count of 0, which avoids division by zero.
     */
    public void saveWearHours(PlantoothRetainer retainer, String currentStep, boolean isFirshSet, String eventTime, int hours){
        // Reads the retainer's old hours before setWear_hours on a later line overwrites them.
        // Swapping the order would double-count the new value.
        int sumWearHour = record.getWeared_hour()-retainer.getWear_hours()+hours;

        int wearCount = (stage == null || stage.getBrand_hours() == 0) ? 0 : sumWearHour/ stage.getBrand_hours();
        retainer.setWear_hours(hours);
        // The row is marked with sync status 1 before the upsert, so the stored copy carries it.
        // The upload manager is told about the change afterwards.
        retainer.setSync_status(1);
        RetainerDbManager.upOrInsert(retainer);
        SqlUpLoadManager.getSqlUploadManager().notifyUiChanged();
        record.setWeared_count(wearCount);

        // Runs addStartEvent on an IO thread, so the database insert stays off the caller's
        // thread. Errors are ignored.
        Observable.just("").observeOn(Schedulers.io()).subscribe(o -> {
            addStartEvent(isFirshSet, eventTime, currentStep);
        }, throwable -> {
        }, () -> {

        });

        // Delivers on the main thread, which showRecord needs because it rebuilds views. A local
        // upload sync follows on completion.
        Observable.just(retainer).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            record.setRetains(retainers);
            showRecord(record, false);
        }, throwable -> {
        }, () -> {
            AppUtils.syncLocalUpload(context);
        });
    }

    public void addStartEvent(boolean isFirstCreate, String eventTime, String currentStep){//穿第一天
        // Only a first-day start creates an event, but the upload sync at the end runs in every
        // case.
        if(isFirstCreate){
            EventRecordNew eventRecord = new EventRecordNew();
            eventRecord.setPlan_id(record.getPlan_id());
            eventRecord.setStage_id(record.getStage_id());
            eventRecord.setEvent_uuid(AppUtils.generateUuid());
            eventRecord.setEvent_type(1);
            eventRecord.setDate(eventTime);
            // eventTime must be in yyyy-MM-dd form, which is the format used to derive date_long.
            eventRecord.setDate_long(DateUtil.parseDateToMillis( "yyyy-MM-dd",eventTime));
            eventRecord.setTitle("开始戴第"+currentStep+"步牙套");
            eventRecord.setNotify_time("");
            eventRecord.setAdded_time(DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", AppUtils.currentTimeMillis()));
            eventRecord.setUpdated_time(DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", AppUtils.currentTimeMillis()));
            eventRecord.setNeedUpdata("1");
            eventRecord.setSync_status(0);

            // The add-event message is posted on the UI thread only when insertEvent returns
            // something other than 1.
            if(EventDbManager2.insertEvent(false, eventRecord)!=1) {
                RxJavaUtil.runUiThread(() -> {
                            EventBus.getDefault().post(new EventBusModel(AppConstants.addEventType, AppConstants.addEventType, eventRecord));
                        }
                );
            }
        }
        AppUtils.syncLocalUpload(context);
    }

    @Subscribe
    public void planSetting(EventBusModel eventBusModel) {
        // When viewing is not allowed, every EventBus message is ignored.
        if(canLook == 0){
            return;
        }
        // A refresh or a return to the stage reloads the current stage on the UI thread and resets
        // the selected day to 1.
        if (eventBusModel.getTag().equals("plan_refresh") || eventBusModel.getTag().equals("goback_stage")){
            RxJavaUtil.runUiThread(()-> {
                //重新加载当前阶段
                stage = StageDbManager.getCurrentStage();
                stageId = stage.getStage_id();
                currentDay=1;
                loadPlan(false, false, fromCreate);
            });
        }else if(eventBusModel.getTag().equals("plan_setting_day_change")){
            // Unlike the other tags, this one runs on the posting thread and leaves stageId and
            // currentDay unchanged.
            stage = StageDbManager.getCurrentStage();
            loadPlan(false,false,fromCreate);
        }else if(eventBusModel.getTag().equals("plan_setting_day_back_plan")){
            RxJavaUtil.runUiThread(()-> {
                //重新加载当前阶段
                stage = StageDbManager.getCurrentStage();
                stageId = stage.getStage_id();
                currentDay=1;
                loadPlan(false, false, fromCreate);
            });
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        // loadPlan casts presenter to PlantoothStagePresenter, so this must keep returning that
        // type.
        return newPresenter();
    }

    public PlantoothStagePresenter newPresenter() {
        return new PlantoothStagePresenter();
    }

    @Override
    public void showRecord(MyRecordResultDataModel record, boolean showLoading) {
        // Replaces both the record and the list with the loaded ones. The retainers list may be
        // null, which is only logged here.
        this.record = record;
        retainers = this.record.getRetains();
        Logger.log("datas===" + (retainers == null ? "数据为空" : retainers.toString()));
        // A record with no positive stage id leaves stageId as it was.
        if(this.record.getStage_id()>0){
            stageId = this.record.getStage_id();
        }
        showRecordResult(this.record);
        setupRetainerList();
        // Tells other screens that the plan loaded. This fragment's own planSetting does not match
        // this tag.
        EventBus.getDefault().post(new EventBusModel("plan_setting_refresh_end_time", "plan_setting_refresh_end_time"));
    }

    @Override
    public void showEmpty() {
        // Only hides the loading indicator, and leaves the record and list as they were.
        context.loadingDismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds again on the view returned by the superclass, so the fields point at that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}
