/*
 * Abstract base fragment for Mosby MVP screens whose host must be an MvpBaseActivity and whose
 * presenter extends MvpBasePresenter. onAttach stores the host and a timestamp tag, and
 * onCreateView leaves layout creation to initView. onActivityCreated runs initData and then
 * initListener once the host has finished creating. onDestroyView unbinds ButterKnife and removes
 * any EventBus registration, so subclasses are expected to bind their views in initView.
 */
package com.valtavik.client.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.valtavik.client.common.AppUtils;

import valtavik.beizhi.lib.view.refresh.PtrRefreshFrameLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类 ，帮助框架搭建
 */

public abstract class MvpBaseFragment<V extends MvpView, P extends MvpBasePresenter<V>> extends MvpFragment<V, P>
        implements MvpView {
    /**
     * Set by the cast in onAttach, which throws ClassCastException if the host activity is not an
     * MvpBaseActivity.
     */
    public MvpBaseActivity context;
    public String selfTag = "";
    //当依赖的Activity依附时，
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = (MvpBaseActivity) activity;
        // Millisecond timestamp as text, reset on every attach.
        selfTag = AppUtils.currentTimeMillis() + "";
    }

    //当加载View的时候，
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Subclasses inflate and return their layout here; ButterKnife.unbind in onDestroyView
        // assumes they bound it with ButterKnife.
        View view = initView(inflater, container, savedInstanceState);
        return view;
    }

    //当Activity创建完成时，获取所有的控件对象。所有的初始化数据，以及系统初始化设置
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the host's onCreate has finished, so the activity's context field and its
        // setup are available; initListener always follows initData.
        initData();//初始化数据
        initListener();//初始化按键监听事件
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    //在Fragment销毁界面的时候，
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unregisters only if a subclass registered this fragment, so EventBus stops delivering
        // events once the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//注销EVnetsBus
        }
    }
    /**
     * Same rule as the activity version: refresh is enabled only while the first laid-out child's
     * top is 0 or more, which holds at the top of the list or when it is empty. This replaces any
     * earlier scroll listener.
     */
    public void initScroll(final PtrRefreshFrameLayout ptRefresh, RecyclerView recyclerData) {
        recyclerData.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int scrollY = 0;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    View cellData = recyclerView.getChildAt(0);
                    scrollY = cellData.getTop();
                }
                //判断是否设置上下拉刷新
                ptRefresh.setEnabled(scrollY >= 0);
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * 关闭软键盘
     */
    public void hintKbTwo() {
        // getActivity is used without a check, so this must only be called while the fragment is
        // attached; it hides the keyboard only when a focused view with a window token exists.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
    /**
     * 初始化布局
     */
    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    /**
     * 初始化数据
     */
    protected abstract void initData();


    /**
     * 初始化点击事件
     */
    protected abstract void initListener();

}
