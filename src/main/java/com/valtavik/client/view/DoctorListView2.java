/*
 * Callbacks that a presenter calls on the doctor list and doctor search screens. Each load kind
 * (list, search, detail, status, business) has a success method that carries the result and a
 * matching failure method, and dismissLoading ends a progress state.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.MyDoctorSearchResultModule;
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew;

import java.util.List;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;

/**
 * What DoctorListPresenter reports to the doctor screens (my doctors, doctor search).
 */
public interface DoctorListView2 extends MvpBaseView {

    void showDoctorList(List<MyDoctorResultDataModuleNew> doctors);

    void onLoadFailed();

    void dismissLoading();

    void showDoctorSearch(MyDoctorSearchResultModule result);

    void onSearchFailed();

    void showDoctorDetail(ResultJsonModel result);

    void onDetailFailed();

    void showDoctorStatus(ResultJsonModel result);

    void onStatusFailed();

    void showDoctorForBiz(ResultJsonModel result, MyDoctorResultDataModuleNew doctor);

    void onBizFailed();
}
