/*
 * Puts a single BeizhiFragment into the test layout's container when setup runs; the activity adds
 * no listeners of its own.
 */
package com.valtavik.client.test;

import android.support.annotation.NonNull;

import com.valtavik.client.R;
import com.valtavik.client.base.MvpBaseActivity;
import com.valtavik.client.fragment.BeizhiFragment;
import com.valtavik.client.test.presenter.SeventhPresenter;
import com.valtavik.client.test.view.SeventhView;

/**
 * 控件测试界面: hosts the developer hub (BeizhiFragment), whose buttons open the test editor,
 * settings, the JS and emoji test pages, a post page and the dialog test.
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
        // replace rather than add, so running initData again swaps in a new fragment instead of
        // stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_test_view, new BeizhiFragment()).commit();
    }

    @Override
    public void initListener() {
    }

    @Override
    public int notSetNotifyColor() {
        return 0;
    }
}
