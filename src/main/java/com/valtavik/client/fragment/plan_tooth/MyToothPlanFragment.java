/*
 * Shows the wear record for one stage of an aligner plan: a progress ring for the current
 * step/pair, a horizontal list of days, and a time-picker dialog for entering hours worn on a
 * chosen day. initData reads the arguments and calls loadStage to fill the stage, planType and
 * colours. It then asks StageRecordPresenter to load records. The ToothRecordView callbacks
 * (showRecord, showResult, showNextData) replace recordResult and records and rebuild the list.
 * saveRecord writes an edited day to the local database and refreshes the list on an IO thread. It
 * then checks, through a shared-preferences key, whether to offer moving to the next pair.
 * EventBus messages from the plan settings screen trigger adding a day, wearing the next pair or
 * reloading, but only when canLook is not 0.
 */
package com.valtavik.client.fragment.plan_tooth;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.valtavik.client.View.CircleProgressBar;
import com.valtavik.client.View.VerticalView;
import com.valtavik.client.View.dialog.ConfirmDialogs;
import com.valtavik.client.View.dialog.ConfirmDialogs.ConfirmClickListener;
import com.valtavik.client.View.dialog.TimePickerDialog;
import com.valtavik.client.activity.tooth_plan.ToothPlanAllCycleActivity;
import com.valtavik.client.adapter.ToothRecordDelegate;
import com.valtavik.client.base.MvpBaseFragment;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.db.EventDbManager2;
import com.valtavik.client.db.StageRecordUtils;
import com.valtavik.client.listener.DialogListener;
import com.valtavik.client.manager.ScoreManager;
import com.valtavik.client.manager.SqlUpLoadManager;
import com.valtavik.client.manager.dbmanager.RecordDbManager;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.GetIntoNextDataModule;
import com.valtavik.client.model.MyRecordResultDataModel;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.model.green_model.EventRecordNew;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.model.green_model.ToothRecordNativeMoudleNew;
import com.valtavik.client.presenter.StageRecordPresenter;
import com.valtavik.client.view.ToothRecordView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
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
 * Implements ToothRecordView, so the presenter's results arrive through showRecord, showResult,
 * showNextData and onRefreshDone.
 */
public class MyToothPlanFragment extends MvpBaseFragment implements ToothRecordView {

    @Bind(R.id.tv_yatao_fu)
    TextView tvYataoFu;
    @Bind(R.id.iv_all_tooth)
    TextView ivAllTooth;
    @Bind(R.id.my_progress)
    CircleProgressBar myProgress;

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
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.tv_)
    TextView tv;
    @Bind(R.id.tv_number_hour)
    TextView tvNumberHour;
    @Bind(R.id.iv_record)
    ImageView ivRecord;
    @Bind(R.id.ll_hase_record)
    LinearLayout llHaseRecord;
    @Bind(R.id.ll_no_record)
    LinearLayout llNoRecord;
    @Bind(R.id.tv_record_)
    TextView tvRecord;
    @Bind(R.id.verTicalView)
    VerticalView verTicalView;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    @Bind(R.id.rl_content_width)
    RelativeLayout rlContentWidth;
    /**
     * Pair within the current step, taken from the "toothBraind" argument or from the database
     * stage; -1 means not given.
     */
    private int currentPair = -1;
    private int currentStep = -1;//现在牙套
    /**
     * 0 means no stage id was passed, and loadStage then falls back to the database's current
     * stage and writes its id back here.
     */
    private int stageId = 0;
    /**
     * Only the value 1 shows the record button and text; planSetting ignores every event while
     * this is 0.
     */
    private int canLook = 0;//0 不能看，1能看
    private boolean isFromAllTooth = false;
    private boolean fromHome = false;
    private boolean firstLoad = true;//第一次加载
    /**
     * Day number to keep selected when the list is rebuilt; -1 means none chosen, and setupAdapter
     * then uses day 1.
     */
    private int selectedDay = -1;//选择几天
    private boolean fromCreate = true;
    /**
     * Replaced wholesale by showRecord and by the background refresh in saveRecord, so the adapter
     * built in setupAdapter must be rebuilt after each replacement.
     */
    private List<ToothRecordNativeMoudleNew> records = new ArrayList<>();//列表
    /**
     * Starts as an empty model so initData and the click handlers can read it before the first
     * load arrives.
     */
    private MyRecordResultDataModel recordResult = new MyRecordResultDataModel();
    /**
     * Starts empty so updateDayInfo and showRecordDialog can run before any day is picked.
     */
    private ToothRecordNativeMoudleNew selectedRecord = new ToothRecordNativeMoudleNew();//选中的日期
    private boolean isRePlantooth = false;

    private int[] stageColors = null;
    private int[] blueColors = null;
    /**
     * Set by loadStage to blueColors for a re-plan stage and to stageColors otherwise; it is
     * handed to each new ToothRecordDelegate.
     */
    private int[] progressColors = null;//根据添加牙套还是初始牙套获得显示的颜色
    private MultiItemTypeAdapter<ToothRecordNativeMoudleNew> adapter;
    /**
     * Pair count per step from AppUtils.getStepPairNumber; 2 makes step labels read "step-pair",
     * and any other value shows the step alone.
     */
    private int planType = 0;//方案
    private Intent intent;
    private Dialog dialog;
    private PlantoothStage stage;

    /**
     * Delegates to newPresenter, so the presenter field is always a StageRecordPresenter;
     * loadPlan, startNextPair and insertDay rely on that cast.
     */
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }


    /**
     * With a null bundle no arguments are set, yet initData reads every key from getArguments().
     */
    public static MyToothPlanFragment newInstance(Bundle data) {
        MyToothPlanFragment fragment = new MyToothPlanFragment();
        if (data != null)
            fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_tooth_plan, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Order matters here. loadStage must run before setupAdapter and loadPlan because it sets
     * stage, planType and progressColors, which both of those read. The ring and labels are reset
     * to placeholders until a result arrives. showRecordResult is then called on the still-empty
     * recordResult to draw the header.
     */
    @Override
    protected void initData() {
        firstLoad = false;
        // Registers for the plan-setting messages handled in planSetting.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        currentPair = bundle.getInt("toothBraind", -1);

        currentStep = bundle.getInt("curretn_step", -1);
        stageId = bundle.getInt("stage_id", 0);

        canLook = bundle.getInt("canLook", 0);
        isFromAllTooth = bundle.getBoolean("isFromAllTooth", false);
        fromHome = bundle.getBoolean("from_home", false);
        fromCreate = bundle.getBoolean("fromCreate", true);
        Logger.log("fromCreate-activity===" + fromCreate);
        stageColors = new int[]{getResources().getColor(R.color.stage_view_color_bluedip_1),
                getResources().getColor(R.color.stage_view_color_bluedip_2)};
        blueColors = new int[]{getResources().getColor(R.color.stage_view_color_blue_1),
                getResources().getColor(R.color.stage_view_color_blue_2)};

        progressColors = new int[]{getResources().getColor(R.color.transparency),
                getResources().getColor(R.color.transparency)};
        progressColors = stageColors;
        if (fromHome) {
        }
        loadStage();
        // A zero maximum keeps the ring empty until updateProgress sets max from the loaded
        // result.
        myProgress.setMax(0);
        myProgress.setProgressWithText(0, "");
        verTicalView.setVisibility(View.GONE);
        tvBrandHour.setVisibility(View.VISIBLE);
        tvHour.setVisibility(View.VISIBLE);
        tvHour.setText("20");
        tvBrandHour.setText("小时");
        tvDayTitle.setText("天");
        tvDayTime.setText("日期");


        updateRecordViews(canLook);
        setupAdapter();
        loadPlan(true, true, stageId, currentStep, currentPair, fromCreate);
        showRecordResult(recordResult);
    }


    @Override
    protected void initListener() {
        // When this screen was opened from the all-cycles screen, finishing returns to it instead
        // of stacking a second copy.
        ClickUtil.setThrottledClick(ivAllTooth, new ClickCallback2() {
            @Override
            public void onClick() {
                if (isFromAllTooth) {
                    context.finish();
                } else {
                    intent = new Intent(context, ToothPlanAllCycleActivity.class);
                    intent.putExtra("stage_id", stageId);
                    intent.putExtra("fromCum_number", currentStep);
                    startActivity(intent);
                }
            }
        });

        ClickUtil.setThrottledClick(ivRecord, new ClickCallback2() {
            @Override
            public void onClick() {
                showRecordDialog();
            }
        });

        ClickUtil.setThrottledClick(tvRecord, new ClickCallback2() {
            @Override
            public void onClick() {
                showRecordDialog();
            }
        });

    }

    /**
     * 加载Stage
     */
    public void loadStage() {
        // When no stage id was given, the current stage supplies it, if there is one.
        if (stageId <= 0) {
            stage = StageDbManager.getCurrentStage();
            if (stage != null)
                stageId = stage.getStage_id();
        } else
            stage = StageDbManager.getStageByStageId(stageId);

        if (stage != null) {
            Logger.log("plantoothStage-" + stage.toString());
            stageId = stage.getStage_id();
            planType = AppUtils.getStepPairNumber(stage);
            if (recordResult != null)
                recordResult.setBrand_days(stage.getStep_day_number());

        } else
            Logger.log("plantoothStage-空");
        isRePlantooth = StageDbManager.isRePlantooth(stage);
        if (isRePlantooth) {
            progressColors = blueColors;
            myProgress.setProgressColor(getResources().getColor(R.color.stage_view_color_blue_2));
        } else {
            progressColors = stageColors;
            myProgress.setProgressColor(getResources().getColor(R.color.stage_view_color_bluedip_2));
        }
    }

    /**
     * Shows the record icon and text only when canLook is exactly 1; any other value hides both.
     */
    public void updateRecordViews(int canLook) {

        if (canLook == 1) {
            ivRecord.setVisibility(View.VISIBLE);
            tvRecord.setVisibility(View.VISIBLE);
        } else {
            ivRecord.setVisibility(View.GONE);
            tvRecord.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the header label, for example step 3, pair 2 with planType 2 gives "第3-2步牙套", and then
     * refreshes the ring. A null result leaves the header and ring unchanged.
     */
    public void showRecordResult(MyRecordResultDataModel result) {
        if (result != null) {
            switch (planType) {
                case 1:
                    tvYataoFu.setText("第" + result.getCurrent_step() + "步牙套");
                    break;
                case 2:
                    tvYataoFu.setText("第" + result.getCurrent_step() + "-" + result.getCurrent_num() + "步牙套");
                    break;
                default:
                    tvYataoFu.setText("第" + result.getCurrent_step() + "步牙套");
                    break;
            }
            updateProgress();
        }
    }

    /**
     * The ring maximum is days per pair times hours per day, e.g. 14 × 22 = 308. The wear hours
     * for the current step/pair are summed only when getOrCreateStepRecords returns a non-empty
     * list. Whole days worn use integer division by the stage's daily hours, e.g. 100 / 22 = 4,
     * giving the text "4/14天". A missing stage or zero daily hours gives 0 days.
     */
    public void updateProgress() {
        int max = recordResult.getBrand_days() * recordResult.getBrand_hours();
        myProgress.setMax(max);

        List<ToothRecordNativeMoudleNew> lastRecords = StageRecordUtils.getOrCreateStepRecords(
                stage, recordResult.getCurrent_step(), recordResult.getCurrent_num());

        //当前牙套的总佩戴时长
        int current = (lastRecords != null && lastRecords.size() > 0) ?
                StageRecordUtils.sumWearHours(stage,
                        recordResult.getCurrent_step(), recordResult.getCurrent_num()) : 0;
        //已戴天数 = 总佩戴时长 / 每天时长
        int dayCount = (stage != null && stage.getBrand_hours() != 0) ? current / stage.getBrand_hours() : 0;
        int stepDayNumber = stage != null ? stage.getStep_day_number() : 0;
        myProgress.setProgressWithText(current, dayCount + "/" + stepDayNumber + "天");
    }

    /**
     * Rebuilds the adapter every time because records may be a new list. The day kept selected is
     * selectedDay (or 1), but only when the list has more entries than that day number. For
     * example, with 10 records and selectedDay 10, the check 10 > 10 fails and day 1 is selected.
     * With an empty list, selectedRecord is left as it was and selectedDay becomes 1.
     */
    public void setupAdapter() {
        int day = 1;
        if (records.size() > 0) {
            int chosenDay = (selectedDay != -1) ? selectedDay : 1;
            if (records.size() > chosenDay) {
                day = chosenDay;
            }
            selectedRecord = AppUtils.selectRecordByDay(records, day);
        } else {
            selectedDay = 1;
        }

        // The delegate gets the same list object as the adapter, so click changes to records show
        // after notifyDataSetChanged.
        adapter = new MultiItemTypeAdapter<>(context, records);
        adapter.addItemViewDelegate(new ToothRecordDelegate(context, records, progressColors));
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(adapter);

        //-------------滑动到指定位置
        if (records.size() > 0) {
            int p = AppUtils.clampMinusSix(day);
            recycleview.scrollToPosition(p);
        }

        // Runs after selectedRecord is chosen above, so the detail panel matches the selected day.
        updateDayInfo();

        // Only item view type 0 changes the selection. Exactly one record ends with clickChoose 1
        // and all others get 0, and the whole list is redrawn. selectedDay is remembered so the
        // next setupAdapter keeps this day. fromCreate is set to true, and later loadPlan calls
        // pass it on.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (position >= 0) {
                    updateRecordViews(canLook);
                    fromCreate = true;
                    switch (holder.getItemViewType()) {
                        case 0:
                            selectedRecord = records.get(position);
                            selectedDay = selectedRecord.getCurrent_day();
                            if (recordResult == null) {
                                recordResult = new MyRecordResultDataModel();
                            }
                            updateDayInfo();

                            //更新选中状态
                            for (int i = 0; i < records.size(); i++) {
                                if (i == position) {
                                    records.get(i).setClickChoose(1);
                                } else {
                                    records.get(i).setClickChoose(0);
                                }
                            }
                            adapter.notifyDataSetChanged();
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
     * 更新选中日期的信息
     */
    public void updateDayInfo() {

        String stepText = "";
        switch (planType) {
            case 1:
                stepText = recordResult.getCurrent_step() + "";
                break;
            case 2:
                stepText = recordResult.getCurrent_step() + "-" + recordResult.getCurrent_num();
                break;
            default:
                stepText = recordResult.getCurrent_step() + "";
                break;
        }


        tv.setText("第" + selectedRecord.getCurrent_day() + "天");
        if (selectedRecord.getCurrent_hours() == 0) {
            llHaseRecord.setVisibility(View.GONE);
            llNoRecord.setVisibility(View.VISIBLE);
        } else {
            llHaseRecord.setVisibility(View.VISIBLE);
            llNoRecord.setVisibility(View.GONE);
            tvNumberHour.setText(selectedRecord.getCurrent_hours() + "小时");

        }

        if (canLook == 1) {
            ivRecord.setVisibility(View.VISIBLE);
            tvRecord.setVisibility(View.VISIBLE);
        } else {
            ivRecord.setVisibility(View.GONE);
            tvRecord.setVisibility(View.GONE);
        }
    }

    /**
     * The presenter gets the stage field rather than a stage id, so loadStage must have run first
     * for the reload to use the right stage. showLoading, refresh, currentStep, currentPair and
     * fromCreate are passed through unchanged.
     */
    public void loadPlan(boolean showLoading,
                         boolean refresh, int stageId, int currentStep, int currentPair,
                         boolean fromCreate) {

        RxJavaUtil.runUiThread(() -> {
        });


        ((StageRecordPresenter) presenter).loadRecord(context, showLoading, refresh, stage, currentStep, currentPair, fromCreate);
    }

    /**
     * 显示记录弹窗
     */
    public void showRecordDialog() {
        if (selectedRecord != null) {
            String hours = selectedRecord.getCurrent_hours() + "";
            if (!TextUtils.isEmpty(hours) && Integer.parseInt(hours) == 0) {
                hours = "";
            }

            String stepText = "";
            switch (planType) {
                case 1:
                    stepText = recordResult.getCurrent_step() + "";
                    break;
                case 2:
                    stepText = recordResult.getCurrent_step() + "-" + recordResult.getCurrent_num();
                    break;
                default:
                    stepText = recordResult.getCurrent_step() + "";
                    break;
            }
            String showTime = "";//显示的时间
            try {
                if (selectedRecord.getCurrent_date() > 0) {
                    showTime = DateUtil.formatDate2("yyyy-MM-dd", selectedRecord.getCurrent_date());
                } else {
                    ToothRecordNativeMoudleNew module = StageRecordUtils.getRecordByGuid(selectedRecord.getGuid());
                    if (module != null) {
                        Logger.log("time-module===" + module.toString());
                        long time = StageRecordUtils.getPreviousWearTime(
                                module.getPlan_id(), module.getCurrent_step(), module.getCurrent_pair(), module.getCurrent_day());
                        showTime = time == 0 ? "" : DateUtil.formatDate2("yyyy-MM-dd", time);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showTime = "";
            }

            String finalStepText = stepText;
            // The title names the step (or step-pair) and day, for example "第3-2步牙套的第5天".
            dialog = TimePickerDialog.showTimePicker(context, hours,
                    "第" + stepText + "步牙套的第" + selectedRecord.getCurrent_day() + "天",
                    showTime,
                    "保存", "取消", new DialogListener() {
                        @Override
                        public void clicked(Dialog dialog, Object obj) {
                            // The picker is expected to pass a String array of [hours, date]; any
                            // other object fails the cast and is reported as a parse error.
                            String[] data = null;
                            try {
                                data = (String[]) obj;
                            } catch (Exception e) {
                                e.printStackTrace();
                                data = null;
                            }
                            if (data == null) {
                                ToastUtils.showShort(context, "解析错误，请重新填写");
                            } else if (TextUtils.isEmpty(data[0])) {
                                ToastUtils.showShort(context, "请填写佩戴时长");
                            } else {
                                // Hours above 24 are rejected. The date must be non-empty before
                                // anything is saved.
                                int currentHour = Integer.parseInt(data[0]);
                                if (currentHour > 24) {
                                    ToastUtils.showShort(context, "佩戴时长不能大于24");
                                } else if (TextUtils.isEmpty(data[1])) {
                                    ToastUtils.showShort(context, "请选择日期");
                                } else {
                                    // Key of the form stageId_step_pair, e.g. "5_3_2". checkNotify
                                    // and showNextCycleDialog use it to remember that the
                                    // next-cycle prompt was declined for this pair.
                                    String notifyKey = recordResult.getStage_id() + "_" +
                                            recordResult.getCurrent_step() + "_" + recordResult.getCurrent_num();

                                    dialog.dismiss();
                                    saveRecord(selectedRecord, finalStepText, needsFirstRecord(currentHour, selectedRecord),
                                            data[1], currentHour, selectedRecord.getGuid(), notifyKey);

                                }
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
     * 判断是否需要生成第一次的时间
     */
    public boolean needsFirstRecord(int hour, ToothRecordNativeMoudleNew module) {
        return (module != null && hour > 0 && module.getCurrent_hours() == 0 && module.getCurrent_day() == 1);
    }

    /**
     * Whole days worn are the total hours with this day's old value swapped for the new one,
     * divided by daily hours. For example, 100 − 10 + 20 = 110, and 110 / 22 = 5. A zero hour
     * count clears the date, and an unparsable date is stored as 0. The record is saved with sync
     * status 1 before three independent IO tasks run: the event, the list refresh and the score.
     */
    public void saveRecord(ToothRecordNativeMoudleNew record, String stepText, boolean add,
                           String time, int currentHour, String oldGuid, String notifyKey) {
        int count = recordResult.getWeared_hour() - record.getCurrent_hours() + currentHour;
        count = stage.getBrand_hours() == 0 ? 0 : count / stage.getBrand_hours();
        record.setCurrent_hours(currentHour);

        //本地记录
        if (currentHour == 0)
            record.setCurrent_date(0);
        else {
            long saveTime = DateUtil.parseDateToMillis("yyyy-MM-dd", time);
            record.setCurrent_date(saveTime > 0 ? saveTime : 0);
        }

        record.setSync_status(1);
        RecordDbManager.upOrInsert(record);


        SqlUpLoadManager.getSqlUploadManager().notifyUiChanged();

        recordResult.setWeared_count(count);
        //添加事件
        Observable.just("").observeOn(Schedulers.io())
                .subscribe(o -> {
                            addPlanEvent(add, time, stepText);
                        },
                        (throwable) -> {
                        },
                        () -> {
                        });
        //刷新列表，然后检查是否提示佩戴下一副
        Observable.just(record).observeOn(Schedulers.io())
                .map(s -> {
                    List<ToothRecordNativeMoudleNew> list = AppUtils.refreshRecordList(records, s);//刷新数据源
                    records = StageRecordUtils.syncRecordsCount(stage, list);
                    return records;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    recordResult.setRecords(records);
                    showRecord(recordResult, false);
                    checkNotify(notifyKey);
                }, (throwable) -> {
                }, () -> {
                    AppUtils.syncLocalUpload(context);
                });

        //加积分
        Observable.just("").observeOn(Schedulers.io())
                .subscribe(o -> {
                    ScoreManager.scoreUp();
                }, (throwable) -> {

                });


    }

    /**
     * Creates and saves a type 1 "开始戴第…步牙套" event dated with the chosen day only when add is true.
     * The upload sync runs in both cases.
     */
    public void addPlanEvent(boolean add, String time, String stepText) {
        if (add) {
            EventRecordNew record = new EventRecordNew();
            record.setPlan_id(recordResult.getPlan_id());
            record.setStage_id(recordResult.getStage_id());
            record.setEvent_uuid(AppUtils.generateUuid());
            record.setEvent_type(1);
            record.setDate(time);
            record.setDate_long(DateUtil.parseDateToMillis("yyyy-MM-dd", time));
            record.setTitle("开始戴第" + stepText + "步牙套");
            record.setNotify_time("");
            record.setAdded_time(DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", AppUtils.currentTimeMillis()));
            record.setUpdated_time(DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", AppUtils.currentTimeMillis()));
            record.setNeedUpdata("1");
            record.setSync_status(0);

            long pid = EventDbManager2.saveEvent(false, record);
            // Any save result other than 1 broadcasts addEventType.
            if (pid != 1) {
                RxJavaUtil.runUiThread(() -> {
                    EventBus.getDefault().post(new EventBusModel(AppConstants.addEventType, AppConstants.addEventType, record));
                });
            }
        }
        AppUtils.syncLocalUpload(context);//上传
    }

    /**
     * Uses EventBus's default posting-thread delivery, so the refresh and back-plan branches move
     * to the UI thread explicitly. Those two branches reset step, pair and selected day from the
     * database's current stage. The day-change branch reloads keeping the current step and pair.
     */
    @Subscribe
    public void planSetting(EventBusModel event) {
        if (canLook != 0) {
            if (event.getTag().equals("plan_setting_add_one_day")) {
                addDay(false);
            } else if (event.getTag().equals("plan_setting_wear_next")) {
                wearNext();
            } else if (event.getTag().equals("plan_refresh")) {
                RxJavaUtil.runUiThread(() -> {
                    loadStage();
                    stageId = stage.getStage_id();
                    currentPair = stage.getCurrent_pair();
                    currentStep = stage.getCurrent_step();
                    selectedDay = 1;
                    loadPlan(false, false, stageId, currentStep, currentPair, fromCreate);
                });
            } else if (event.getTag().equals("plan_setting_day_change")) {
                loadStage();
                loadPlan(false, false, stageId, currentStep, currentPair, fromCreate);
            } else if (event.getTag().equals("plan_setting_day_back_plan")) {
                RxJavaUtil.runUiThread(() -> {
                    loadStage();
                    stageId = stage.getStage_id();
                    currentPair = stage.getCurrent_pair();
                    currentStep = stage.getCurrent_step();
                    selectedDay = 1;
                    loadPlan(false, false, stageId, currentStep, currentPair, fromCreate);
                });
            }
        }
    }

    /**
     * Always a fresh StageRecordPresenter; the casts elsewhere in this class depend on this type.
     */
    public StageRecordPresenter newPresenter() {
        return new StageRecordPresenter();
    }

    /**
     * Clears the bound view fields so the fragment keeps no views after its view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Becomes the new source of recordResult and records. The stage id is taken only when the
     * result's id is positive. The header and ring are redrawn before the list, and the settings
     * screen is then told to refresh its end time.
     */
    @Override
    public void showRecord(MyRecordResultDataModel result, boolean fromcreate) {
        recordResult = result;
        records = recordResult.getRecords();
        Logger.log("datas===" + (records != null ? records.toString() : "数据为空"));
        if (recordResult.getStage_id() > 0)
            stageId = result.getStage_id();
        showRecordResult(recordResult);
        setupAdapter();
        EventBus.getDefault().post(new EventBusModel("plan_setting_refresh_end_time", "plan_setting_refresh_end_time"));

    }

    /**
     * 是否提示佩戴下一副牙套
     *
     * @param key
     */
    public void checkNotify(String key) {
        int time = StageRecordUtils.sumWearHours(stage, recordResult.getCurrent_step(), recordResult.getCurrent_num());
        boolean hase = SharedPrefsUtil.getBoolean(context, key);
        if (stage != null) {
            boolean lastStep = (stage.getBrace_count() == recordResult.getCurrent_step()
                    && planType == recordResult.getCurrent_num());
            boolean request = time >= (recordResult.getBrand_days() * recordResult.getBrand_hours());
            Logger.log("notis-key===" + key);
            Logger.log("notis-lsLast===" + lastStep);
            Logger.log("notis-haseClick===" + hase);
            Logger.log("notis-hourIf===" + request);

            if (!lastStep && !hase && request) {
                RxJavaUtil.runUiThread(() -> {
                    showNextCycleDialog(key);
                });
            }
        }
    }

    /**
     * Confirming advances using the database's current stage. Cancelling stores the key as true,
     * so checkNotify does not ask again for this stage, step and pair.
     */
    public void showNextCycleDialog(String key) {
        ConfirmDialogs.showConfirmDialog(context, false, "",
                "当前周期已戴满，是否进入下一周期",
                "确定", "取消", new ConfirmClickListener() {
                    @Override
                    public void OnViewClick(Dialog dialog) {
                        startNextPair((PlantoothStage) null);
                        dialog.dismiss();
                    }
                }, new ConfirmClickListener() {
                    @Override
                    public void OnViewClick(Dialog dialog) {
                        SharedPrefsUtil.putBoolean(context, key, true);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Reloads the records, reschedules the stage alarm, and tells the settings screen that days
     * were inserted and that it should close.
     */
    @Override
    public void showResult(ResultModel result, int resultCode, boolean showLoading) {
        loadPlan(showLoading, false, stageId, currentStep, currentPair, fromCreate);
        AppUtils.scheduleStageAlarmById(context, false, stageId);
        EventBus.getDefault().post(new EventBusModel("plan_setting_insert_days_ok", "plan_setting_insert_days_ok"));//插入天数成功,通知更新通知
        EventBus.getDefault().post(new EventBusModel("close_plan_setting", "close_plan_setting", false));//关闭页面
    }

    /**
     * Called after moving to the next pair. It reloads the stage from the database, selects day 1
     * and loads with pair -1. It then tells the settings screen to hide its loading indicator,
     * close, and report success.
     */
    @Override
    public void showNextData(GetIntoNextDataModule data) {
        EventBus.getDefault().post(new EventBusModel("setting_to_plan_dismiss_loading", "setting_to_plan_dismiss_loading"));//隐藏加载
        selectedDay = 1;
        loadStage();
        stageId = stage.getStage_id();
        currentPair = stage.getCurrent_pair();
        currentStep = stage.getCurrent_step();
        loadPlan(true, false, stageId, currentStep, -1, fromCreate);
        EventBus.getDefault().post(new EventBusModel("close_plan_setting", "close_plan_setting", true));//关闭页面
        EventBus.getDefault().post(new EventBusModel("plan_setting_next_succeed", "plan_setting_next_succeed"));//佩戴下一副成功通知
    }

    @Override
    public void onRefreshDone() {
        context.loadingDismiss();
    }

    /**
     * Reads the current stage from the database and not the field. The final pair only gets an
     * information dialog. A countShortDays result of 1 asks for confirmation first. Any other case
     * advances at once, as long as the plan id is not -1 and the pair is not 0.
     */
    public void wearNext() {
        PlantoothStage stage = StageDbManager.getCurrentStage();
        if (stage != null) {
            int currentStep = stage.getCurrent_step();
            int currentPair = stage.getCurrent_pair();
            int stepDayNumber = stage.getStep_day_number();
            int pairNumber = AppUtils.getStepPairNumber(stage);
            // The final pair is the last step with current pair ≥ the step's pair count.
            if (stage != null
                    && stage.getBrace_count() <= stage.getCurrent_step()
                    && stage.getCurrent_pair() >= pairNumber) {
                ConfirmDialogs.showConfirmDialog(context, false, "", "这已经是最后一幅牙套," +
                                "如需继续佩戴,请进入全部周期,点击右上角修改牙套总数",
                        "确定",
                        new ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
            } else if (stage != null &&
                    StageRecordUtils.countShortDays(stage.getStep_day_number(), stage, stage.getCurrent_step(), stage.getCurrent_pair()) == 1) {
                String stepText = "";
                switch (pairNumber) {
                    case 1:
                        stepText = stage.getCurrent_step() + "";
                        break;
                    case 2:
                        stepText = stage.getCurrent_step() + "-" + stage.getCurrent_pair();
                        break;
                    default:
                        stepText = stage.getCurrent_step() + "";
                        break;
                }
                Logger.log("第" + stepText + "步牙套未戴满" + stage.getStep_day_number() + "天，确定开始佩戴下一副吗？");
                ConfirmDialogs.showConfirmDialog(context, false, "", "第" + stepText + "步牙套未戴满" + stage.getStep_day_number() + "天，确定开始佩戴下一副吗？",
                        "确定", "取消",
                        new ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                if (stage != null && stage.getPlan_id() != -1 && stage.getCurrent_pair() != 0) {
                                    startNextPair(stage);
                                }
                                dialog.dismiss();
                            }
                        }, new ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
            } else if (stage != null && stage.getPlan_id() != -1 && stage.getCurrent_pair() != 0) {
                startNextPair(stage);
            }
        }

    }

    /**
     * Refuses to add a day while the last day in the list has no hours recorded; otherwise it
     * inserts one day for the current pair. Only runs when canLook is 1.
     */
    public void addDay(boolean refresh) {
        if (canLook == 1) {
            if (records != null && records.size() > 0 &&
                    records.get(records.size() - 1).getCurrent_hours() <= 0) {
                ConfirmDialogs.showConfirmDialog(context, false, "", "本周期末尾还有天数未记录，请记录后再添加",
                        "确定", new ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
            } else {
                insertDay(1, recordResult.getCurrent_num(), refresh);
            }
        }
    }

    /**
     * With null, uses the database's current stage. The pair moves up within the step until it
     * reaches the pair count, then the step moves up and the pair goes back to 1. For example,
     * with 2 pairs per step, 3-1 goes to 3-2 and 3-2 goes to 4-1. A loading indicator is requested
     * before the presenter call.
     */
    public void startNextPair(PlantoothStage plantoothStage) {
        PlantoothStage st = plantoothStage == null ? StageDbManager.getCurrentStage() : plantoothStage;
        if (st != null) {
            int number = AppUtils.getStepPairNumber(st);
            int pair = st.getCurrent_pair();
            int step = st.getCurrent_step();

            int newPair, newStep;
            if (pair < number) {
                //副数小于总的副数
                newPair = pair + 1;
                newStep = step;
            } else {
                newPair = 1;
                newStep = step + 1;
            }
            EventBus.getDefault().post(new EventBusModel("setting_to_plan_show_loading", "setting_to_plan_show_loading"));//显示加载
            ((StageRecordPresenter) presenter).getIntoNext(context, 0, st, newStep, newPair, st.getStep_day_number());
        }
    }

    /**
     * Takes the plan id and step from recordResult, so a loaded result must be in place before
     * days are added.
     */
    public void insertDay(int days, int pair, boolean fromrefresh) {
        ((StageRecordPresenter) presenter).addRecord(context, stage, fromrefresh, 2, recordResult.getPlan_id(), recordResult.getCurrent_step(), pair, days);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }
}
