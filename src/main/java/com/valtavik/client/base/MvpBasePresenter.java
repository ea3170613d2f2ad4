package com.valtavik.client.base;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Mvp基类，包含逻辑处理层
 */
public abstract class MvpBasePresenter<V extends MvpView> extends MvpNullObjectBasePresenter<V> {

}
