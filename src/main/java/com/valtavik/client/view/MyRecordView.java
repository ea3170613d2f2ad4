/*
 * Delivers a MyRecordResultDataModel together with a hasMore flag, or signals through showEmpty
 * that there are no records.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.MyRecordResultDataModel;

public interface MyRecordView extends MvpBaseView {

    void showRecord(MyRecordResultDataModel model, boolean hasMore);

    void showEmpty();
}
