/*
 * Record contract that delivers record data with a hasMore flag and a GetIntoNextDataModule for
 * the next step, and signals when a refresh is done.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.GetIntoNextDataModule;
import com.valtavik.client.model.MyRecordResultDataModel;
import com.valtavik.client.model.ResultModel;

public interface ToothRecordView extends MvpBaseView {

    void showRecord(MyRecordResultDataModel model, boolean hasMore);

    /**
     * The result arrives with the int id and isFront flag it concerns, so the implementer can tell
     * which item it belongs to.
     */
    void showResult(ResultModel model, int id, boolean isFront);

    void showNextData(GetIntoNextDataModule model);

    void onRefreshDone();
}
