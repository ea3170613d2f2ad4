/*
 * Carries an AllToothPlanModelTwo and record data with a hasMore flag, plus three no-argument
 * signals: onPlanStart, onPlanEnd and onPlanError.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.AllToothPlanModelTwo;
import com.valtavik.client.model.MyRecordResultDataModel;

public interface ToothPlanView extends MvpBaseView {

    void showToothPlan(AllToothPlanModelTwo model);

    void showRecord(MyRecordResultDataModel model, boolean hasMore);

    void onPlanStart();

    void onPlanEnd();

    void onPlanError();
}
