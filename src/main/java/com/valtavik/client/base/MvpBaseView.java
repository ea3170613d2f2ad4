package com.valtavik.client.base;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 描述：      继承 MvpView 的基础接口
 */
public interface MvpBaseView extends MvpView {
}
