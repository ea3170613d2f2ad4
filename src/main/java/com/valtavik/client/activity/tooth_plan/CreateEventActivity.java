/*
 * Lets the user create a new plan event or edit one passed in through the intent. initData reads
 * the launch extras and calls fillEvent, which themes the views, loads any existing record and
 * defaults the date to today; initListener wires the close, save, date and reminder controls. The
 * fields date, notifyHour, notifyMinute and notifyTime hold the form state that the pickers,
 * updateNotifyVisibility and saveEvent share. saveEvent validates the form and builds or updates
 * an EventRecordNew. persistEvent then writes it, posts it on EventBus, schedules its reminder,
 * starts an upload and closes the screen.
 */
package com.valtavik.client.activity.tooth_plan;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.EdittextUtil;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.db.EventDbManager2;
import com.valtavik.client.presenter.ContentPresenter;
import com.valtavik.client.View.dialog.ConfirmDialogs;
import com.valtavik.client.View.timepicker.TimeRangePicker;
import com.valtavik.client.view.FeedbackView;
import com.valtavik.client.manager.SqlUpLoadManager;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.green_model.EventRecordNew;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.jaeger.library.StatusBarUtil;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.DateUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Date;

/**
 * Extends the MVP base activity. It fills the hooks initView, initData and initListener with the
 * layout id, the start-up state and the click handling.
 */
public class CreateEventActivity extends MvpBaseActivity implements FeedbackView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that. They have
     * package access so the binder in this package can assign them.
     */
    @Bind(R.id.textView_title_left)
    TextView titleIvLeft;
    @Bind(R.id.notify_button_left)
    NotificationButton notifyButtonLeft;
    /**
     * Unlike the other ids, this one belongs to the library module's R class.
     */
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
    /**
     * Holds the event title. Its trimmed text must be non-empty for a save, and also for the close
     * button to ask for confirmation.
     */
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_clock)
    ImageView tvClock;
    @Bind(R.id.tv_clock_message)
    TextView tvClockMessage;
    @Bind(R.id.tv_clock_right)
    ImageView tvClockRight;
    @Bind(R.id.rl_time)
    RelativeLayout rlTime;
    @Bind(R.id.tv_line_two)
    TextView tvLineTwo;
    @Bind(R.id.tv_notify)
    ImageView tvNotify;
    @Bind(R.id.tv_notify_message)
    TextView tvNotifyMessage;
    @Bind(R.id.tv_notify_time)
    TextView tvNotifyTime;
    @Bind(R.id.tv_notify_right)
    ImageView tvNotifyRight;
    /**
     * Reminder row. It is hidden, together with tvLineTwo and tvMessage, whenever the chosen date
     * is before today.
     */
    @Bind(R.id.rl_notify_setting)
    RelativeLayout rlNotifySetting;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.iv_edit)
    ImageView ivEdit;
    @Bind(R.id.ll_create_all)
    LinearLayout llCreateAll;
    @Bind(R.id.ll_content_back)
    LinearLayout llContentBack;
    @Bind(R.id.et_tooth_test)
    EditText etToothTest;
    /**
     * Save button. initData sets its label, and fillEvent recolours it on the non-calendar theme.
     */
    @Bind(R.id.tv_save_event)
    TextView tv_save_event;
    @Bind(R.id.ll_all_create)
    LinearLayout llAllCreate;

    /**
     * True unless the intent says otherwise. A false value switches fillEvent and setNotifyText to
     * the white theme.
     */
    private boolean fromCalendar = true;
    /**
     * Selects edit mode in saveEvent and persistEvent. It comes from the intent and is false by
     * default.
     */
    private boolean isUpdate = false;
    /**
     * Selected day as yyyy-MM-dd text. It stays empty until fillEvent fills it from the record or
     * with today.
     */
    private String date = "";
    /**
     * Reminder hour and minute as strings, empty when there is no reminder. Both must be set
     * before the reminder picker is made interactive.
     */
    private String notifyHour = "";
    private String notifyMinute = "";
    /**
     * Full reminder text as stored on the record. An empty value means no reminder, which also
     * skips alarm scheduling in persistEvent.
     */
    private String notifyTime = "";
    /**
     * Stage for a new event, taken from the intent. It is 0 when the extra is missing, and new
     * saves need a looked-up stage whose id is above 0.
     */
    private int stageId = 0;
    private TimeRangePicker notifyPicker;
    /**
     * Built once in initData and reused by every showDatePicker call, which replaces its selection
     * and listener each time.
     */
    private DatePicker datePicker;

    /**
     * Record being edited, taken from the intent. It is null for new events, and in that case edit
     * mode refuses to save.
     */
    private EventRecordNew eventRecord;
    /**
     * Looked up from stageId. New records take their plan id from this stage.
     */
    private PlantoothStage stage;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Delegates to newPresenter so the presenter type is chosen in one place.
        return newPresenter();
    }

    @Override
    public int initView() {
        return R.layout.activity_create_new_event;
    }

    @Override
    public void initData() {
        StatusBarUtil.setTranslucentForImageView(context, null);//设置状态栏
        // Launch extras: from_calendar defaults to true, stage_id to 0 and the edit flag to false.
        // The date extra may be null, which fillEvent treats the same as empty.
        fromCalendar = getIntent().getBooleanExtra("from_calendar", true);
        date = getIntent().getStringExtra(AppConstants.calendarTimeKey);
        stageId = getIntent().getIntExtra("stage_id", 0);
        isUpdate = getIntent().getBooleanExtra(AppConstants.fromEditKey, false);
        // Parcelable record to edit. It is absent for a new event, which leaves eventRecord null.
        eventRecord = getIntent().getParcelableExtra(AppConstants.editEventType);

        titleText.setText("");
        titleText.setTextColor(getResources().getColor(R.color.bg_dialog_half));
        includeTitle.setBackgroundColor(context.getResources().getColor(R.color.transparency));
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.close), null, null, null);
        tvTitleLine.setVisibility(View.GONE);
        // The stage is fetched before any save can happen, because new records copy its plan id.
        stage = StageDbManager.getStageByStageId(stageId);
        tv_save_event.setText("保存");
        titleBtnRight.setTextColor(getResources().getColor(R.color.bg_dialog_half));
        // Runs before the date picker is built. fillEvent uses only the views and the fields set
        // above, so it does not need the picker.
        fillEvent(eventRecord);

        AppUtils.checkNotificationPermission(context, tvMessage);


        // The picker is created only here. showDatePicker just sets its selection and listener, so
        // it relies on initData having run first.
        datePicker = new DatePicker(context);
        AppUtils.configPickerStyle(context, datePicker);
        datePicker.setCycleDisable(false);
        datePicker.setTopLineVisible(false);
        AppUtils.configDatePicker(datePicker);

    }


    /**
     * Themes the views, copies an existing record into the form, and then shows the date and
     * reminder. For example, a record whose notify time is "9:30" sets notifyTime to that text and
     * fills notifyHour and notifyMinute from its two padded parts. A null record leaves the fields
     * as they are, so an empty date then becomes today.
     */
    public void fillEvent(EventRecordNew ern) {
        /**
         * 用这个布尔值判断界面显示的是不是从日历进入的事件
         */
        if (!fromCalendar) {
            /**
             * textView
             */
            etContent.setTextColor(context.getResources().getColor(R.color.white));
            tvClockMessage.setTextColor(context.getResources().getColor(R.color.white));
            tvNotifyMessage.setTextColor(context.getResources().getColor(R.color.white));
            tvNotifyTime.setTextColor(context.getResources().getColor(R.color.white));
            tvMessage.setTextColor(context.getResources().getColor(R.color.white));

            /**
             * 图标设置
             */
            ivEdit.setImageResource(R.mipmap.create_edit_white);
            tvClock.setImageResource(R.mipmap.create_time_white);
            tvNotify.setImageResource(R.mipmap.create_notify_white);

            /**
             * 背景设置
             */
            llCreateAll.setBackgroundResource(R.mipmap.ball_create_event_bac);
            llContentBack.setBackgroundResource(R.drawable.create_event_white_20_selector);
            rlTime.setBackgroundResource(R.drawable.create_event_white_20_selector);
            rlNotifySetting.setBackgroundResource(R.drawable.create_event_white_20_selector);
            etContent.setHintTextColor(getResources().getColor(R.color.login_stork_55));
            etContent.setTextColor(getResources().getColor(R.color.white));
            tvNotifyTime.setHintTextColor(getResources().getColor(R.color.login_stork_55));
            tv_save_event.setTextColor(getResources().getColor(R.color.event_save_bac));
            tv_save_event.setBackgroundResource(R.drawable.round_white_btn);
            tvClockRight.setImageResource(R.mipmap.right_next);
            tvNotifyRight.setImageResource(R.mipmap.right_next);

        }
        // In edit mode, the record's date overrides the date extra.
        if (ern != null) {
            etContent.setText(ern.getTitle());
            date = ern.getDate();
            notifyTime = ern.getNotify_time();
            String[] notifyTimePart = parseNotifyTime(notifyTime);
            notifyHour = notifyTimePart[0];
            notifyMinute = notifyTimePart[1];
        }
        // Called even for a null record, so the reminder row shows its empty text and colour.
        setNotifyText(notifyTime);
        // Falls back to today, formatted as yyyy-MM-dd, when neither the intent nor the record
        // supplied a date.
        date = TextUtils.isEmpty(date) ? DateUtil.formatDate2("yyyy-MM-dd", AppUtils.currentTimeMillis()) : date;
        String week = DateUtil.getChineseWeekday(date);
        // The stored yyyy-MM-dd date is parsed to millis and reformatted with Chinese year, month
        // and day markers. The Chinese weekday follows in parentheses.
        tvClockMessage.setText(DateUtil.formatDate2("yyyy年MM月dd日", DateUtil.parseDateToMillis("yyyy-MM-dd", date)) + "(" + week + ")");
        // Runs last, so a past date hides the reminder row and clears notifyTime, even when that
        // date was loaded from the record.
        updateNotifyVisibility(date);
    }


    @Override
    public void initListener() {
        ClickUtil.setThrottledClick(titleIvLeft, new ClickCallback2() {
            @Override
            public void onClick() {
                // When the title is blank, the screen closes without asking. Otherwise a dialog
                // asks: its first listener closes the screen and its second dismisses the dialog
                // so editing can continue.
                if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {//内容为空时不提示
                    ConfirmDialogs.showConfirmDialog(context, true, "", "事件还没有保存，确定关闭么？", "关闭", "取消", R.color.tab_textcolor, R.color.dialog_btn_color,
                            new ConfirmDialogs.ConfirmClickListener() {
                                @Override
                                public void OnViewClick(android.app.Dialog dialog) {
                                    finish();
                                }
                            }, new ConfirmDialogs.ConfirmClickListener() {
                                @Override
                                public void OnViewClick(android.app.Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }, null);
                } else {
                    finish();

                }
            }
        });
        ClickUtil.setThrottledClick(tv_save_event, new ClickCallback2() {
            @Override
            public void onClick() {
                // Passes the edit flag that initData read from the intent.
                saveEvent(isUpdate);
            }
        });
        ClickUtil.setThrottledClick(rlNotifySetting, new ClickCallback2() {
            @Override
            public void onClick() {
                showNotifyDialog();
            }
        });
        ClickUtil.setThrottledClick(rlTime, new ClickCallback2() {
            @Override
            public void onClick() {
                // Opens the picker on the form's current date, which is the loaded date or today.
                showDatePicker(date);
            }
        });
        // Tapping the background closes the soft keyboard for the title field.
        llAllCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EdittextUtil.editCloseKeyBord(context, etContent);
            }
        });

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Next action closes the keyboard. Returning true consumes every editor
                // action, so other IME actions have no further effect.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    EdittextUtil.editCloseKeyBord(context, etContent);
                }
                return true;
            }
        });

    }

    @Override
    public int notSetNotifyColor() {
        return R.color.transparent;
    }


    @NonNull
    public ContentPresenter newPresenter() {
        // A new ContentPresenter is created on each call.
        return new ContentPresenter();
    }

    @Override
    public void finish() {
        // The close button and a successful save both end here, so each plays the exit animation
        // right after finishing.
        super.finish();
        AppUtils.applyExitAnim(context);
    }

    /**
     * Validates the form, then either updates eventRecord in edit mode or builds a new record for
     * the stage, and hands the result to persistEvent. A blank title or empty date only shows a
     * prompt. A missing record or stage shows a toast and saves nothing.
     */
    public void saveEvent(boolean isUpdata) {
        if (!TextUtils.isEmpty(etContent.getText().toString().trim()) && !TextUtils.isEmpty(date)) {//如果没有填写事件内容，弹窗提示
            // notifyUiChanged runs as soon as validation passes, before the record is built or
            // saved. It still runs if the stage or record check below then fails.
            SqlUpLoadManager.getSqlUploadManager().notifyUiChanged();
            if (isUpdata) {//编辑模式
                if (eventRecord != null) {
                    eventRecord.setDate(date);
                    eventRecord.setDate_long(DateUtil.parseDateToMillis("yyyy-MM-dd", date));
                    eventRecord.setTitle(etContent.getText().toString().trim());
                    eventRecord.setNotify_time(notifyTime);
                    // Edit mode stamps both the added and the updated time with now and sets
                    // sync_status to 1. New records get status 0.
                    eventRecord.setAdded_time(DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", AppUtils.currentTimeMillis()));
                    eventRecord.setUpdated_time(DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", AppUtils.currentTimeMillis()));
                    eventRecord.setNeedUpdata("1");
                    eventRecord.setSync_status(1);
                    persistEvent(isUpdata, eventRecord);
                } else {
                    ToastUtils.showShort(context, "保存失败,事件对象为空");
                }
            } else {//新增模式


                // A new event needs a stage with a positive id, because the record's plan id comes
                // from that stage.
                if (stage == null || stage.getStage_id() <= 0) {
                    ToastUtils.showShort(context, "保存失败,阶段为空");
                } else {
                    EventRecordNew record = new EventRecordNew();
                    record.setPlan_id(stage.getPlan_id());
                    // The stage id comes from the intent value, while the plan id comes from the
                    // looked-up stage.
                    record.setStage_id(stageId);
                    // Each new event gets a fresh uuid and event type 1.
                    record.setEvent_uuid(AppUtils.generateUuid());
                    record.setEvent_type(1);
                    record.setDate(date);
                    record.setDate_long(DateUtil.parseDateToMillis("yyyy-MM-dd", date));
                    record.setTitle(etContent.getText().toString().trim());
                    record.setNotify_time(notifyTime);
                    record.setAdded_time(DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", AppUtils.currentTimeMillis()));
                    record.setUpdated_time(DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", AppUtils.currentTimeMillis()));
                    record.setNeedUpdata("1");
                    record.setSync_status(0);
                    persistEvent(isUpdata, record);
                }
            }
        } else {
            ConfirmDialogs.showConfirmDialog(context, false, "", "请输入事件内容", "确定", new ConfirmDialogs.ConfirmClickListener() {
                @Override
                public void OnViewClick(android.app.Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Writes the record and, on success, notifies listeners, schedules the reminder, triggers the
     * upload and closes the screen. A saveRecord result of 1 counts as failure and keeps the
     * screen open; any other value counts as success.
     */
    public void persistEvent(boolean isUpdate, EventRecordNew record) {
        Logger.log("nativeSaveEvent" + record.toString());
        // In edit mode with a reminder set, the alarm call with flag true runs before the save,
        // using the record's new values. The call with flag false runs only after a successful
        // save.
        if (isUpdate && !TextUtils.isEmpty(record.getNotify_time())) {
            AppUtils.scheduleEventAlarmRaw(context, true, record.getStage_id(), record.getKeyId(), record.getNotify_time(), record.getDate_long(), AppConstants.eventReminderPrefix + record.getTitle());
        }
        Logger.log("nativeSaveEvent-befor===" + record.toString());
        if (EventDbManager2.saveRecord(isUpdate, record) == 1) {
            ToastUtils.showShort(context, "保存失败");
        } else {
            Logger.log("nativeSaveEvent-after===" + record.toString());
            // Posted with addEventType for both new and edited events, and carries the saved
            // record.
            EventBus.getDefault().post(new EventBusModel(AppConstants.addEventType, AppConstants.addEventType, record));

            // No alarm is scheduled when the reminder is empty, for example after a past date
            // cleared it.
            if (!TextUtils.isEmpty(record.getNotify_time())) {
                AppUtils.scheduleEventAlarmRaw(context, false, record.getStage_id(), record.getKeyId(), record.getNotify_time(), record.getDate_long(), AppConstants.eventReminderPrefix + record.getTitle());
            }
            // The upload is requested before finish, so the screen closes straight after it is
            // started.
            AppUtils.syncLocalUpload(context);
            finish();
        }
    }

    /**
     * 选择闹钟时间
     */
    public void showNotifyDialog() {
        // A new picker is built on each call. With no stored hour or minute it preselects 10:00;
        // otherwise both values go through padZero first.
        notifyPicker = new TimeRangePicker(context, "", "事件提醒");
        notifyPicker.setSelectedItem(TextUtils.isEmpty(notifyHour) ? "10" : TimeRangePicker.padZero(notifyHour), TextUtils.isEmpty(notifyMinute) ? "00" : TimeRangePicker.padZero(notifyMinute));
        notifyPicker.setOnTimeSelectedListener(new TimeRangePicker.TimeSelectListener() {
            @Override
            public void onSelected(String time, String hour, String minute) {
                // The selection updates all three reminder fields together, so saveEvent and a
                // reopened picker see the same value.
                CreateEventActivity.this.notifyHour = hour;
                CreateEventActivity.this.notifyMinute = minute;
                CreateEventActivity.this.notifyTime = time;
                CreateEventActivity.this.setNotifyText(time);
            }
        });
        notifyPicker.show(rlNotify);
        // Set after show. It is true only when both hour and minute were already stored.
        notifyPicker.setInteractive(!TextUtils.isEmpty(notifyHour) && !TextUtils.isEmpty(notifyMinute));
    }


    /**
     * The label colour depends on two things: whether the screen came from the calendar and
     * whether a reminder is set. Empty input shows 不提醒 in a hint colour. Only the label changes;
     * notifyTime is left untouched.
     */
    public void setNotifyText(String time) {
        Logger.log("setNotifyText===" + time);
        if (TextUtils.isEmpty(time)) {
            if (!fromCalendar) {//不是从日历进入
                tvNotifyTime.setTextColor(getResources().getColor(R.color.login_stork_55));
            } else {
                tvNotifyTime.setTextColor(getResources().getColor(R.color.create_event_edit_hint));
            }
        } else {
            if (!fromCalendar) {//不是从日历进入
                tvNotifyTime.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvNotifyTime.setTextColor(getResources().getColor(R.color.login_stork));
            }
        }
        // The assignment changes only the local parameter, not the notifyTime field.
        tvNotifyTime.setText(time = TextUtils.isEmpty(time) ? "不提醒" : time);
    }


    /**
     * 显示日期选择器
     */
    public void showDatePicker(String date) {
        // Picks the starting day: today when the date is empty or parses to 0 or less, otherwise
        // the parsed date.
        int[] currentDate;
        if (TextUtils.isEmpty(date)) {
            currentDate = getDateFields(AppUtils.currentTimeMillis());
        } else {
            long time = DateUtil.parseDateToMillis("yyyy-MM-dd", date);
            if (time <= 0) {
                currentDate = getDateFields(AppUtils.currentTimeMillis());
            } else {
                currentDate = getDateFields(time);
            }
        }
        datePicker.setSelectedItem(currentDate[0], currentDate[1], currentDate[2]);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The date is joined with hyphens from the picker's strings, so saveEvent and
                // updateNotifyVisibility can parse it as yyyy-MM-dd.
                CreateEventActivity.this.date = year + "-" + month + "-" + day;
                // Picking an earlier day hides the reminder row and drops any reminder already
                // chosen.
                updateNotifyVisibility(CreateEventActivity.this.date);
                String dateString = year + "年" + month + "月" + day + "日";
                String week = DateUtil.getChineseWeekday(CreateEventActivity.this.date);
                tvClockMessage.setText(dateString + "(" + week + ")");
            }
        });
        datePicker.show();
    }

    /**
     * Shows the reminder controls for today or later and hides them for earlier days. Today
     * becomes its midnight millis by formatting now as yyyy-MM-dd and parsing it back, so a date
     * string for today compares as equal and keeps the row visible.
     */
    public void updateNotifyVisibility(String date) {
        long currentTime = DateUtil.parseDateToMillis("yyyy-MM-dd", DateUtil.formatDate2("yyyy-MM-dd", AppUtils.currentTimeMillis()));
        if (DateUtil.parseDateToMillis("yyyy-MM-dd", date) >= currentTime) {
            rlNotifySetting.setVisibility(View.VISIBLE);
            tvLineTwo.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.VISIBLE);

        } else {
            rlNotifySetting.setVisibility(View.GONE);
            tvLineTwo.setVisibility(View.GONE);
            // Clearing notifyTime here makes a past-dated event save with no reminder. notifyHour
            // and notifyMinute are kept, so the picker still preselects them if a later date is
            // chosen.
            notifyTime = "";
            setNotifyText(notifyTime);
            tvMessage.setVisibility(View.GONE);

        }
    }

    /**
     * Converts millis to a Calendar and lets toYmdArray build the array. setSelectedItem then
     * reads year, month and day from indexes 0, 1 and 2.
     */
    public int[] getDateFields(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(milliseconds));
        return DateUtil.toYmdArray(calendar);
    }

    /**
     * Splits H:M text into a padded hour and minute, which the caller reads from indexes 0 and 1.
     * For example, "9:30" splits into two parts and each goes through padZero. A value with three
     * parts, or an empty input, gives two empty strings.
     */
    public String[] parseNotifyTime(String notifyTime) {
        String[] arr = new String[2];
        String notifyHour = "", notifyMinute = "";
        if (!TextUtils.isEmpty(notifyTime)) {
            arr = notifyTime.split(":");
            Logger.log("setSelectedItem-notifyTime===" + notifyTime);
            Logger.log("setSelectedItem-arr===" + arr != null ? "" : arr.toString());
            if (arr != null) {
                // Any exception from padZero is caught and clears both parts.
                try {
                    if (arr.length == 2) {
                        notifyHour = TimeRangePicker.padZero(arr[0]);
                        notifyMinute = TimeRangePicker.padZero(arr[1]);
                    } else {
                        notifyHour = notifyMinute = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log("setSelectedItem-Exception===" + e.toString());
                    notifyHour = notifyMinute = "";
                }
            } else {
                notifyHour = notifyMinute = "";
            }
        }
        // Overwrites the first two elements, so the parsed parts are replaced by the padded or
        // empty values.
        arr[0] = notifyHour;
        arr[1] = notifyMinute;
        return arr;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean opreationOk = false;
        // The back key finishes directly, without the unsaved-content dialog that the close button
        // shows, and reports the key as handled. Other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                context.finish();
            opreationOk = true;
        } else {
            opreationOk = super.onKeyDown(keyCode, event);
        }
        return opreationOk;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, so the layout's views must already exist by then. Until
        // bind returns, every @Bind field is null.
        ButterKnife.bind(this);
    }


}
