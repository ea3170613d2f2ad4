/*
 * Splash screen that opens HomeActivity right away, forwarding the launching intent's extras, and
 * then stays behind it. It registers with the default EventBus and finishes only when an event
 * tagged "close_splash" arrives. A back-key press is consumed so the splash cannot be dismissed by
 * the user. The static launched flag records that initData has run at least once in the process.
 */
package com.valtavik.client;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.presenter.ThemePresenter;
import com.valtavik.client.view.ThemeView;

import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用于启动页和广告页
 */
public class SplashActivity extends MvpBaseActivity implements ThemeView {

    @Bind(R.id.tv_timer)
    TextView tvTimer;
    @Bind(R.id.iv_advertising)
    ImageView ivAdvertising;
    @Bind(R.id.ll_splash_content)
    LinearLayout llSplashContent;


    /**
     * Static, so it stays 1 for the life of the process after the first initData.
     */
    public static int launched = 0;
    private Intent homeIntent;
    String token = "", phoneNumber = "";

    private long startTime = 0;
    private boolean adShown = false;

    int timerSeconds = 0;
    private String adUrl = "";

    /**
     * Captured when the activity object is built and truncated to int milliseconds of uptime.
     */
    private int startUptime = (int) SystemClock.uptimeMillis();

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // Delegates so the concrete ThemePresenter type is available via newPresenter.
        return newPresenter();
    }

    @NonNull
    public ThemePresenter newPresenter() {
        return new ThemePresenter();
    }

    @Override
    public int initView() {
        return R.layout.activity_advertising;
    }

    @Override
    public void initData() {
        launched = 1;
        phoneNumber = SharedPrefsUtil.getString(context, "phone_number");
        token = SharedPrefsUtil.getString(context, "token");

        // Registration must come before HomeActivity starts so a close_splash event posted from
        // there is not missed.
        EventBus.getDefault().register(this);

        homeIntent = new Intent(context, HomeActivity.class);
        // A push tapped while the app was dead relaunches this screen with its title and content.
        homeIntent.putExtras(getIntent());

        // The home screen opens on top immediately; this screen remains until closeSplash runs.
        startActivity(homeIntent);
    }


    @Subscribe
    public void home_point_refresh(EventBusModel event) {
        // Events with any other tag, or a null tag, are ignored.
        if ("close_splash".equals(event.getTag())) {
            closeSplash();
        }
    }

    @Override
    public void initListener() {

    }


    @Override
    public int notSetNotifyColor() {
        return R.color.transparency;
    }

    public void closeSplash() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//禁用返回
        // Returns true for a back key down, which consumes it; every other key, and back key up,
        // goes to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ||
                super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated ViewBinder, which throws if any of the three bound views is missing
        // from the current content.
        ButterKnife.bind(this);
    }
}
