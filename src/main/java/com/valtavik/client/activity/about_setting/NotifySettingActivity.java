/*
 * Notification settings screen that only provides its layout and a ShareListPresenter. initData
 * and initListener are empty, so the layout is shown with no data loaded and no click handling set
 * up.
 */
package com.valtavik.client.activity.about_setting;

import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.valtavik.client.R;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.presenter.ShareListPresenter;
import com.valtavik.client.view.NoticeView;

public class NotifySettingActivity extends MvpBaseActivity implements NoticeView {

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return createShareListPresenter();
    }

    @Override
    public int initView() {
        return R.layout.activity_notify_setting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }

    @NonNull
    public ShareListPresenter createShareListPresenter() {
        return new ShareListPresenter();
    }



}
