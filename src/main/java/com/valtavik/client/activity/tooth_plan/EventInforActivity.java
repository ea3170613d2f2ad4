/*
 * Shows one event record as a countdown card, lets the user edit, delete or share it, and keeps
 * the card in step with updates that arrive over EventBus. initData reads the record and a source
 * flag from the launch intent, applies the theme, then calls showEvent. showEvent fills two
 * parallel sets of views: the visible card and a Copy card that is passed to the share capture.
 * openShare switches the screen into a capture state and hands the Copy container to
 * SharePresenter, and onPasswordChanged restores the screen afterwards. pageChange handles share
 * results, share parameters, edited or added records and system time changes, updating the stored
 * fields and redrawing the card.
 */
package com.valtavik.client.activity.tooth_plan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.Util.ViewSettingUtil;
import com.valtavik.client.View.ChooseMenuListDialog;
import com.valtavik.client.View.dialog.ConfirmDialogs;
import com.valtavik.client.backJob.WebShareCountJob;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.db.EventDbManager2;
import com.valtavik.client.listener.ViewBackListener;
import com.valtavik.client.listener.WbListener;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.WebShareParmersModule;
import com.valtavik.client.model.green_model.EventRecordNew;
import com.valtavik.client.presenter.SharePresenter;
import com.valtavik.client.view.PasswordView;
import com.sina.weibo.sdk.share.WbShareHandler;

import valtavik.beizhi.lib.callback.ClickCallback2;
import valtavik.beizhi.lib.tools.ClickUtil;
import valtavik.beizhi.lib.tools.DateUtil;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;
import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Layout, data and listener setup come from the base class hooks overridden below, and the view
 * fields are filled by the matching ViewBinder. Every visual change made to the visible card is
 * repeated on its Copy twin so that a shared capture matches the screen.
 */
public class EventInforActivity extends MvpBaseActivity implements PasswordView {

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
    @Bind(R.id.ll_event_info)
    LinearLayout llEventInfo;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    @Bind(R.id.ll_edit)
    LinearLayout llEdit;
    @Bind(R.id.ll_del)
    LinearLayout llDel;
    @Bind(R.id.ll_button_edit)
    LinearLayout llButtonEdit;
    @Bind(R.id.tv_hase)
    TextView tvHase;
    @Bind(R.id.tv_time_day)
    TextView tvTimeDay;
    @Bind(R.id.tv_day_day)
    TextView tvDayDay;
    @Bind(R.id.tv_event_title)
    TextView tvEventTitle;
    @Bind(R.id.tv_event_time)
    TextView tvEventTime;
    @Bind(R.id.tv_notify_state)
    TextView tvNotifyState;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.tv_del)
    TextView tvDel;
    @Bind(R.id.tv_event_line)
    TextView tvEventLine;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.iv_edit)
    ImageView ivEdit;
    @Bind(R.id.iv_del)
    ImageView ivDel;
    @Bind(R.id.screenShot)
    ImageView screenShot;
    @Bind(R.id.iv_code)
    ImageView ivCode;
    @Bind(R.id.tv_beizhi_not)
    TextView tvBeizhiNot;
    @Bind(R.id.tv_code_message)
    TextView tvCodeMessage;

    /**
     * Visible only from openShare until onPasswordChanged hides it again.
     */
    @Bind(R.id.rl_2_code)
    RelativeLayout rl2Code;

    @Bind(R.id.ll_content_share)
    LinearLayout llContentShare;
    @Bind(R.id.rl_share_all)
    LinearLayout rlShareAll;
    @Bind(R.id.rl_event_info)
    RelativeLayout rlEventInfo;
    @Bind(R.id.ll_event_tips)
    LinearLayout llEventTips;

    /**
     * 重复布局
     */
    @Bind(R.id.tv_title_copy)
    TextView tvTitleCopy;
    @Bind(R.id.tv_hase_copy)
    TextView tvHaseCopy;
    @Bind(R.id.tv_time_day_copy)
    TextView tvTimeDayCopy;
    @Bind(R.id.tv_day_day_copy)
    TextView tvDayDayCopy;
    @Bind(R.id.tv_event_line_copy)
    TextView tvEventLineCopy;
    @Bind(R.id.tv_event_title_copy)
    TextView tvEventTitleCopy;
    @Bind(R.id.tv_event_time_copy)
    TextView tvEventTimeCopy;

    @Bind(R.id.ll_event_tips_copy)
    LinearLayout llEventTipsCopy;
    @Bind(R.id.ll_event_info_copy)
    LinearLayout llEventInfoCopy;

    @Bind(R.id.tv_notify_state_copy)
    TextView tvNotifyStateCopy;
    @Bind(R.id.iv_share_copy)
    ImageView ivShareCopy;
    @Bind(R.id.tv_share_copy)
    TextView tvShareCopy;
    @Bind(R.id.ll_share_copy)
    LinearLayout llShareCopy;
    @Bind(R.id.iv_edit_copy)
    ImageView ivEditCopy;
    @Bind(R.id.tv_edit_copy)
    TextView tvEditCopy;
    @Bind(R.id.ll_edit_copy)
    LinearLayout llEditCopy;
    @Bind(R.id.iv_del_copy)
    ImageView ivDelCopy;
    @Bind(R.id.tv_del_copy)
    TextView tvDelCopy;
    @Bind(R.id.ll_del_copy)
    LinearLayout llDelCopy;
    @Bind(R.id.ll_button_edit_copy)
    LinearLayout llButtonEditCopy;
    @Bind(R.id.screenShot_copy)
    ImageView screenShotCopy;
    @Bind(R.id.rl_share_all_copy)
    LinearLayout rlShareAllCopy;
    @Bind(R.id.rl_event_info_copy)
    RelativeLayout rlEventInfoCopy;

    /**
     * Defaults to true and is replaced from the from_calendar extra, which also defaults to true.
     * Only a false value switches the card to the white theme, and the value is passed on when the
     * edit action is used.
     */
    private boolean fromCalendar = true;
    /**
     * The record currently shown. It is replaced by edit, add and time-change events and may be
     * null when the intent carries none.
     */
    private EventRecordNew eventRecord;
    private WbShareHandler shareHandler;
    /**
     * Weibo share parameters received through pageChange. onNewIntent consumes them and then
     * clears the field, so a later result is not tied to an earlier share.
     */
    private WebShareParmersModule shareParams = null;
    /**
     * WeChat share parameters set by the extraWxMessage event and reported with a success flag
     * when a weixin_share or weixin_share_failed event arrives. Results that arrive while it is
     * null are dropped.
     */
    private WebShareParmersModule weixinShareParams = null;
    private ChooseMenuListDialog menuDialog;
    private Intent launchIntent;


    /**
     * Must yield a SharePresenter because openShare casts presenter to that type. Any other
     * presenter would make the share action throw a ClassCastException.
     */
    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int initView() {
        return R.layout.activity_event_info;
    }

    @Override
    public void initData() {
        // Registered here for share results and event updates from other screens.
        // MvpBaseActivity.onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Both extras are read before applyWhiteTheme and showEvent run, since both depend on
        // them.
        fromCalendar = getIntent().getBooleanExtra("from_calendar", true);
        eventRecord = getIntent().getParcelableExtra(AppConstants.editEventType);
        // Blank title on a transparent bar with a close icon on the left button, and the title
        // divider is hidden.
        titleText.setText("");
        titleText.setTextColor(getResources().getColor(R.color.bg_dialog_half));
        includeTitle.setBackgroundColor(context.getResources().getColor(R.color.transparency));
        Drawable drawable = context.getResources().getDrawable(R.mipmap.close);
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvTitleLine.setVisibility(View.GONE);
        // The Weibo handler must exist before onNewIntent can pass a share result to it.
        shareHandler = getWbSdk();
        applyWhiteTheme();
        // A null record from the intent leaves the card as laid out until a later event supplies
        // one.
        showEvent(eventRecord);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the returning intent to the Weibo SDK along with the parameters of the pending
        // share, then clears them. A second result that arrives without a new extraWebMessage
        // event is therefore handled with null parameters.
        shareHandler.doResultIntent(intent, new WbListener(context, shareParams, true));
        shareParams = null;
    }

    /**
     * Fills both cards from ern and does nothing when ern is null. It runs at start and again
     * after each update event. Because it only ever hides the delete and edit actions, an action
     * hidden once stays hidden for the life of this screen.
     */
    public void showEvent(EventRecordNew ern) {
        if (ern != null) {
            // days is the signed day distance returned by daysSinceToday. Only its absolute value
            // is shown, and its sign chooses the wording further down.
            int days = DateUtil.daysSinceToday(ern.getDate_long());
            tvEventTitle.setText(ern.getTitle());
            // The pattern gives the year, month and day without leading zeros, followed by the
            // weekday name in parentheses.
            tvEventTime.setText(DateUtil.formatDate2("yyyy年M月d日", ern.getDate_long()) + " (" + DateUtil.getChineseWeekday(ern.getDate()) + ")");
            // An empty or null notify_time means no reminder is set. The block below hides the
            // text in that case, so only the reminder-on wording is ever visible.
            tvNotifyState.setText(TextUtils.isEmpty(ern.getNotify_time()) ? "已关闭提醒" : "已开启提醒");

            tvEventTitleCopy.setText(ern.getTitle());
            tvEventTimeCopy.setText(DateUtil.formatDate2("yyyy年M月d日", ern.getDate_long()) + " (" + DateUtil.getChineseWeekday(ern.getDate()) + ")");
            tvNotifyStateCopy.setText(TextUtils.isEmpty(ern.getNotify_time()) ? "已关闭提醒" : "已开启提醒");
            if (TextUtils.isEmpty(ern.getNotify_time())) {
                // INVISIBLE rather than GONE keeps the text's space, so the layout does not shift
                // when the reminder state changes.
                tvNotifyState.setVisibility(View.INVISIBLE);
                tvNotifyStateCopy.setVisibility(View.INVISIBLE);
            } else {
                tvNotifyState.setVisibility(View.VISIBLE);
                tvNotifyStateCopy.setVisibility(View.VISIBLE);
            }

            // Events of type 0 cannot be deleted here: the delete action is removed and share is
            // centred in the row. The edit action for this type opens plan settings instead.
            if (ern.getEvent_type() == 0) {
                llDel.setVisibility(View.GONE);
                llShare.setGravity(Gravity.CENTER);

                llDelCopy.setVisibility(View.GONE);
                llShareCopy.setGravity(Gravity.CENTER);
            }
            // Records that belong to a stage other than the current one lose the edit action.
            if (!StageDbManager.isCurrentStage(ern.getStage_id())) {
                llEdit.setVisibility(View.GONE);

                llEditCopy.setVisibility(View.GONE);
            }
            // A getBeforOrAfter of 0 shows the word for today at 50sp in place of a count, with
            // the prefix and the day unit hidden.
            if (ern.getBeforOrAfter() == 0) {
                tvHase.setVisibility(View.GONE);
                tvDayDay.setVisibility(View.GONE);
                tvTimeDay.setTextSize(50);
                tvTimeDay.setText("今天");

                tvHaseCopy.setVisibility(View.GONE);
                tvDayDayCopy.setVisibility(View.GONE);
                tvTimeDayCopy.setTextSize(50);
                tvTimeDayCopy.setText("今天");
            } else {
                // Otherwise the count is shown at 100sp as an absolute value. For example, days of
                // 3 shows 3 with 已经 (already), days of -5 shows 5 with 还有 (still to go), and days
                // of 0 falls into the still-to-go wording.
                tvTimeDay.setTextSize(100);
                tvTimeDay.setText(Math.abs(days) + "");

                tvTimeDayCopy.setTextSize(100);
                tvTimeDayCopy.setText(Math.abs(days) + "");
                if (days > 0) {

                    tvHase.setText("已经");

                    tvHaseCopy.setText("已经");
                } else {
                    tvHase.setText("还有");

                    tvHaseCopy.setText("还有");
                }
                // Shown again here because an earlier call that took the today case may have
                // hidden them.
                tvHase.setVisibility(View.VISIBLE);
                tvDayDay.setVisibility(View.VISIBLE);

                tvHaseCopy.setVisibility(View.VISIBLE);
                tvDayDayCopy.setVisibility(View.VISIBLE);
            }
            // Once llEventTips has been measured, tvEventLine's height is set to that width plus
            // 15 pixels; a width of 120 gives a height of 135. A zero width leaves the line as
            // laid out.
            ViewSettingUtil.getViewPadding(context, llEventTips, new ViewBackListener() {
                @Override
                public void getViewMeasureSucceed(int width, int height) {
                    if (width > 0) {
                        ViewGroup.LayoutParams layoutParams = tvEventLine.getLayoutParams();
                        layoutParams.height = width + 15;
                        tvEventLine.setLayoutParams(layoutParams);
                    }
                }
            });
            // The same sizing is applied to the Copy card, measured separately because its tips
            // block is a separate view.
            ViewSettingUtil.getViewPadding(context, llEventTipsCopy, new ViewBackListener() {
                @Override
                public void getViewMeasureSucceed(int width, int height) {
                    if (width > 0) {
                        ViewGroup.LayoutParams layoutParams = tvEventLineCopy.getLayoutParams();
                        layoutParams.height = width + 15;
                        tvEventLineCopy.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    /**
     * Runs only when the screen was not opened from the calendar. It turns the text white, swaps
     * the action icons for white versions and sets the card background and line drawable on both
     * cards. Nothing here reverses these changes, so it depends on fromCalendar having already
     * been read.
     */
    public void applyWhiteTheme() {
        if (!fromCalendar) {
            tvHase.setTextColor(getResources().getColor(R.color.white));
            tvTimeDay.setTextColor(getResources().getColor(R.color.white));
            tvDayDay.setTextColor(getResources().getColor(R.color.white));
            tvEventTitle.setTextColor(getResources().getColor(R.color.white));
            tvEventTime.setTextColor(getResources().getColor(R.color.white));
            tvNotifyState.setTextColor(getResources().getColor(R.color.white));
            tvShare.setTextColor(getResources().getColor(R.color.white));
            tvEdit.setTextColor(getResources().getColor(R.color.white));
            tvDel.setTextColor(getResources().getColor(R.color.white));
            ivShare.setImageResource(R.mipmap.event_shar_white);
            ivEdit.setImageResource(R.mipmap.event_edit_white);
            ivDel.setImageResource(R.mipmap.event_del_white);
            rlEventInfo.setBackgroundResource(R.mipmap.ball_create_event_bac);
            tvEventLine.setBackgroundResource(R.drawable.line_half_round_white);

            tvHaseCopy.setTextColor(getResources().getColor(R.color.white));
            tvTimeDayCopy.setTextColor(getResources().getColor(R.color.white));
            tvDayDayCopy.setTextColor(getResources().getColor(R.color.white));
            tvEventTitleCopy.setTextColor(getResources().getColor(R.color.white));
            tvEventTimeCopy.setTextColor(getResources().getColor(R.color.white));
            tvNotifyStateCopy.setTextColor(getResources().getColor(R.color.white));
            tvShareCopy.setTextColor(getResources().getColor(R.color.white));
            tvEditCopy.setTextColor(getResources().getColor(R.color.white));
            tvDelCopy.setTextColor(getResources().getColor(R.color.white));
            ivShareCopy.setImageResource(R.mipmap.event_shar_white);
            ivEditCopy.setImageResource(R.mipmap.event_edit_white);
            ivDelCopy.setImageResource(R.mipmap.event_del_white);
            rlEventInfoCopy.setBackgroundResource(R.mipmap.ball_create_event_bac);
            tvEventLineCopy.setBackgroundResource(R.drawable.line_half_round_white);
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
        ClickUtil.setThrottledClick(llEdit, new ClickCallback2() {
            @Override
            public void onClick() {
                // Type 0 events open PlanSettingActivity with their stage id. Every other case,
                // including a null record, opens CreateEventActivity in edit mode with the record,
                // the calendar flag and a plan_id of 0.
                if (eventRecord != null && eventRecord.getEvent_type() == 0) {
                    launchIntent = new Intent(context, PlanSettingActivity.class);
                    launchIntent.putExtra("stage_id", eventRecord.getStage_id());
                    startActivity(launchIntent);
                } else {
                    launchIntent = new Intent(context, CreateEventActivity.class);
                    launchIntent.putExtra(AppConstants.editEventType, eventRecord);
                    launchIntent.putExtra(AppConstants.fromEditKey, true);
                    launchIntent.putExtra("from_calendar", fromCalendar);
                    launchIntent.putExtra("plan_id", 0);
                    startActivity(launchIntent);
                    AppUtils.getVersionName(context);
                }
            }
        });
        ClickUtil.setThrottledClick(llShare, new ClickCallback2() {
            @Override
            public void onClick() {
                // The Copy container, not the visible card, is passed for capture, which is why
                // every change in showEvent and applyWhiteTheme is mirrored onto it.
                openShare(rlEventInfoCopy);
            }
        });
        ClickUtil.setThrottledClick(llDel, new ClickCallback2() {
            @Override
            public void onClick() {
                // Deletion asks for confirmation first; the second listener only closes the
                // dialog.
                ConfirmDialogs.showConfirmDialog(context, true, "", "真的要删除事件么？", "删除", "取消", R.color.tab_textcolor, R.color.dialog_btn_color, new ConfirmDialogs.ConfirmClickListener() {
                    @Override
                    public void OnViewClick(Dialog view) {
                        if (eventRecord != null) {
                            // A soft delete: the record is marked deleted, flagged for upload with
                            // sync status 2, stamped with the current time, saved locally and then
                            // pushed by syncLocalUpload.
                            eventRecord.setNeedUpdata("1");
                            eventRecord.setSync_status(2);
                            eventRecord.setIs_deleted(true);
                            eventRecord.setUpdated_time(DateUtil.formatDate2("yyyy-MM-dd HH:mm:ss", AppUtils.currentTimeMillis()));
                            int ret = EventDbManager2.saveEvent(true, eventRecord);
                            // saveEvent returns 0 on success. Any other value shows a failure
                            // toast and returns with the dialog still open and the screen still
                            // showing.
                            if (ret != 0) {
                                ToastUtils.showShort(context, "删除失败");
                                return;
                            }
                            AppUtils.syncLocalUpload(context);
                        } else {
                            ToastUtils.showShort(context, "事件对象为空");
                        }
                        // Reached after a successful save or when the record is null. This
                        // activity is also subscribed, and with EventBus's default posting mode,
                        // pageChange runs synchronously here and redraws the card before the
                        // dialog closes and the screen finishes.
                        EventBus.getDefault().post(new EventBusModel(AppConstants.addEventType, AppConstants.addEventType, eventRecord));
                        view.dismiss();
                        finish();
                    }
                }, new ConfirmDialogs.ConfirmClickListener() {
                    @Override
                    public void OnViewClick(Dialog view) {
                        view.dismiss();
                    }
                }, null);
            }
        });
    }

    public void openShare(View view) {
        // Puts the screen into capture state before the presenter captures view: the loading
        // indicator is shown, the close button is hidden, the code panel is shown, and the
        // reminder text and the Copy card's action row are hidden. onPasswordChanged brings the
        // screen back.
        loadingShow();
        titleIvLeft.setVisibility(View.INVISIBLE);
        rl2Code.setVisibility(View.VISIBLE);
        tvNotifyState.setVisibility(View.INVISIBLE);
        rl2Code.setVisibility(View.VISIBLE);
        llButtonEditCopy.setVisibility(View.GONE);

        tvNotifyStateCopy.setVisibility(View.INVISIBLE);
        ((SharePresenter) presenter).captureAndShare(context, view);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears the loading indicator whenever the screen resumes, including after another screen
        // opened from here has closed.
        loadingDismiss();
    }

    @Subscribe
    public void pageChange(EventBusModel eventBusModel) {
        // Dispatches on the tag string, and only the first matching branch runs. The tag must be
        // non-null, because equals is called on it.
        if (eventBusModel.getTag().equals("weixin_share_failed")) {
            if (weixinShareParams != null) {
                weixinShareParams.setSuccess(AppConstants.valueNo);
                // A failed WeChat share is reported with success set to valueNo, a successful one
                // below with valueYes. Both use the same stored parameters.
                new WebShareCountJob(context, weixinShareParams);
            }
        } else if (eventBusModel.getTag().equals("weixin_share")) {
            if (weixinShareParams != null) {
                weixinShareParams.setSuccess(AppConstants.valueYes);
                new WebShareCountJob(context, weixinShareParams);
            }
        } else if (eventBusModel.getTag().equals(AppConstants.extraWxMessage)) {
            // Stored for a later WeChat share result. The object must be a WebShareParmersModule,
            // or the cast throws.
            weixinShareParams = (WebShareParmersModule) eventBusModel.getObject();
        } else if (eventBusModel.getTag().equals(AppConstants.extraWebMessage)) {
            shareParams = (WebShareParmersModule) eventBusModel.getObject();
        } else if (eventBusModel.getTag().equals(AppConstants.editEventLegacyType)) {
            // Edited and added records replace the current one and redraw the card. A null object
            // sets eventRecord to null, while showEvent leaves the views unchanged.
            eventRecord = (EventRecordNew) eventBusModel.getObject();
            Logger.info("nativeSaveEvent-pageChange===" + (eventBusModel == null ? "返回为空" : eventBusModel.toString()));
            Logger.info("nativeSaveEvent-pageChange-eventRecord===" + (eventRecord == null ? "返回为空" : eventRecord.toString()));
            showEvent(eventRecord);
        } else if (eventBusModel.getTag().equals(AppConstants.addEventType)) {
            eventRecord = (EventRecordNew) eventBusModel.getObject();
            Logger.info("nativeSaveEvent-pageChange===" + (eventBusModel == null ? "返回为空" : eventBusModel.toString()));
            Logger.info("nativeSaveEvent-pageChange-eventRecord===" + (eventRecord == null ? "返回为空" : eventRecord.toString()));
            showEvent(eventRecord);
        } else if (eventBusModel.getTag().equals(AppConstants.systemTimeChangeEvent)) {
            // A change to the system time shifts the day count, so the record is reloaded from the
            // database by its uuid and redrawn. The first match is used, and if nothing matches
            // the old record is kept.
            if (eventRecord != null) {
                List<EventRecordNew> eventRecordNews = EventDbManager2.queryEventsByUuid(eventRecord.getEvent_uuid());
                if (eventRecordNews != null && eventRecordNews.size() > 0) {
                    eventRecord = eventRecordNews.get(0);
                    Logger.info("event_cord-eventInfor===" + eventRecord.toString());
                    showEvent(eventRecord);
                } else {
                    Logger.info("event_cord-eventInfor===数据为空");
                }
            }
        }


    }

    @Override
    public int notSetNotifyColor() {
        // Transparent, matching the transparent title bar background set in initData.
        return R.color.transparent;
    }

    @NonNull
    public SharePresenter newPresenter() {
        return new SharePresenter();
    }

    @Override
    public void finish() {
        super.finish();
        AppUtils.getIpAddress(context);
    }

    /**
     * messageStr is logged as the screenshot path and passed to the share menu dialog along with a
     * title, an isSelf flag of false and a screenShot flag of true. The dialog is kept in
     * menuDialog and shown with the tag PostDetailActivity.
     */
    @Override
    public void showMessage(String messageStr) {
        Logger.info("screenShotPath===" + messageStr);
        FragmentManager fm = getSupportFragmentManager();
        Map<String, Object> userMap = new HashMap<>();
        userMap.put("title", "扫码记录自己的牙套生活");
        userMap.put("isSelf", false);
        userMap.put("screenShot", true);
        menuDialog = ChooseMenuListDialog.newInstance(userMap, null, messageStr, selfTag);
        menuDialog.show(fm, "PostDetailActivity");
    }

    /**
     * Reverses the capture state from openShare: the loading indicator is cleared, the close
     * button and the Copy action row return, and the code panel is removed. The reminder text is
     * restored from the current record's notify_time.
     */
    @Override
    public void onPasswordChanged() {
        loadingDismiss();
        titleIvLeft.setVisibility(View.VISIBLE);
        llButtonEditCopy.setVisibility(View.VISIBLE);
        rl2Code.setVisibility(View.GONE);
        if (eventRecord != null && !TextUtils.isEmpty(eventRecord.getNotify_time())) {
            tvNotifyState.setVisibility(View.VISIBLE);
        } else {
            tvNotifyState.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key down finishes the screen and returns true, so the default back handling does
        // not also run. Every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            context.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
