package com.valtavik.client.test;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.valtavik.client.R;
import com.valtavik.client.View.CircleFixProgress;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.test.presenter.SeventhPresenter;
import com.valtavik.client.test.view.SeventhView;

import valtavik.beizhi.lib.tools.ClickUtil;

/**
 * 控件测试界面: shows the app's own progress ring at 60 of 100.
 */
public class TestViewActivity extends MvpBaseActivity<SeventhView, SeventhPresenter> implements SeventhView {

    @NonNull
    @Override
    public SeventhPresenter createPresenter() {
        return new SeventhPresenter();
    }

    @Override
    public int initView() {
        return R.layout.activity_test_view;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_text)).setText("控件测试");
        ((TextView) findViewById(R.id.title_iv_left)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.back_dark), null, null, null);
        ((CircleFixProgress) findViewById(R.id.cirFixProcess)).setProgressAnimated(0.6f, 60, 100);
    }

    @Override
    public void initListener() {
        ClickUtil.setThrottledClick(findViewById(R.id.title_iv_left), () -> finish());
    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }
}
