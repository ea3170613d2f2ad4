/*
 * Contract with two outcomes: a MyDoctorResultDataModuleNew to display, or a no-data notice with
 * no arguments.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.green_model.MyDoctorResultDataModuleNew;

public interface DoctorListView extends MvpBaseView {

    void showDoctors(MyDoctorResultDataModuleNew data);

    void onDoctorsEmpty();
}
