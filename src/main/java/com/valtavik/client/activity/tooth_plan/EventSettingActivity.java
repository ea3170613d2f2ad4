/*
 * Sets up a settings screen for a tooth-plan event. initData makes the status bar translucent and
 * restyles the header with a transparent background, a hidden divider and the goback icon. It then
 * loads plan choices for planId and takes the event id from the launching intent. The activity
 * binds its own views in onCreate and registers itself with the default EventBus in initData.
 */
package com.valtavik.client.activity.tooth_plan;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtavik.client.R;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.model.green_model.ToothPlanChoseModelNew;
import com.valtavik.client.presenter.BlankPresenter;
import com.valtavik.client.view.ScoreView;
import com.jaeger.library.StatusBarUtil;

import valtavik.beizhi.lib.view.notifyButton.NotificationButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EventSettingActivity extends MvpBaseActivity<ScoreView, BlankPresenter> implements ScoreView{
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
    /**
     * Filled in initData from AppUtils.getPlanChoices for the current planId.
     */
    private List<ToothPlanChoseModelNew> toothPlanList;
    @Bind(R.id.tv_wear_current)
    TextView tvWearCurrent;
    @Bind(R.id.tv_start_wear_time_infor)
    TextView tvStartWearTimeInfor;
    @Bind(R.id.iv_start_wear_time)
    ImageView ivStartWearTime;
    @Bind(R.id.tv_start_wear_time)
    TextView tvStartWearTime;
    @Bind(R.id.rl_start_wear_time)
    RelativeLayout rlStartWearTime;
    @Bind(R.id.tv_timeover_infor)
    TextView tvTimeoverInfor;
    @Bind(R.id.tv_timeover)
    TextView tvTimeover;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.scroll)
    ScrollView scroll;
    /**
     * Both ids start at -1 as "not set" values; planId keeps that value through initData, and
     * eventId is replaced there.
     */
    private int planId=-1;
    private int eventId=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) applies EventSettingActivity$$ViewBinder.bind, filling every
        // @Bind field, and throws here if any required view is missing.
        ButterKnife.bind(this);
    }


    @Override
    public int initView() {
        return  R.layout.activity_event_setting;
    }

    @Override
    public void initData() {
        // 设置状态栏
        StatusBarUtil.setTranslucentForImageView(context, null);
        EventBus.getDefault().register(this);
        titleText.setText("设置");
        // These calls restyle the header for this screen: the title uses bg_dialog_half, the
        // header background becomes transparent, the left icon becomes goback and the divider line
        // is hidden.
        titleText.setTextColor(getResources().getColor(R.color.bg_dialog_half));
        includeTitle.setBackgroundColor(context.getResources().getColor(R.color.transparency));
        titleIvLeft.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.goback), null, null, null);
        tvTitleLine.setVisibility(View.GONE);

        // No code in this class assigns planId, so at this point the choices are requested with
        // -1.
        toothPlanList= AppUtils.getPlanChoices((Context) context,planId);

        // getIntExtra falls back to 0 when "event_id" is absent, so once initData has run eventId
        // never holds its -1 start value. For example, a launch without the extra leaves it at 0.
        eventId=getIntent().getIntExtra("event_id",0);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int notSetNotifyColor() {
        // Returns a colour resource id, while the other screens in this package set return 0 here.
        return R.color.transparent;
    }
    /**
     * A new BlankPresenter is returned each call; this activity makes no presenter calls itself.
     */
    @NonNull
    @Override
    public BlankPresenter createPresenter() {
        return new BlankPresenter();
    }

}
