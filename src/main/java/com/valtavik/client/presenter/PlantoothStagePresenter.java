/*
 * Builds the display model for a PlantoothStage off the main thread and shows it in a
 * MyRecordView.
 */
package com.valtavik.client.presenter;

import android.app.Activity;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.db.StageRecordUtils;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.view.MyRecordView;

import valtavik.beizhi.lib.tools.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlantoothStagePresenter extends MvpBasePresenter<MyRecordView>
{

    public void loadStage(Activity activity , boolean pullToRefresh, boolean hasNext, PlantoothStage plantoothStage , boolean isPresent){

        // just("") emits a single placeholder so the chain runs exactly once. map builds the model
        // on an io thread, and the subscriber shows it on the main thread. When the stream
        // completes, showEmpty runs if hasNext is true; an error is only logged.
        Observable.just("")
                .observeOn(Schedulers.io())
                .map(aVoid -> StageRecordUtils.buildStageResultModel(plantoothStage))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> getView().showRecord(model , pullToRefresh) , e -> Logger.log("plantoothStage" + "-error" + e.toString()),
                        ()->{
                            if(hasNext) getView().showEmpty();
                        });
    }

}
