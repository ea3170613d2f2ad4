package com.valtavik.client.presenter;

import android.app.Activity;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.db.StageRecordUtils;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.view.ToothPlanView;

import valtavik.beizhi.lib.tools.Logger;

import rx.Observable;

/**
 * Builds tooth-plan data from local stage records off the main thread.
 */
public class PlantoothStagePresenter2 extends MvpBasePresenter<ToothPlanView> {

    /**
     * The stage is read through StageRecordUtils inside the background step. onPlanStart is called
     * only after a successful first load, and any error ends the plan through onPlanEnd.
     */
    public void loadPlantoothStage(PlantoothStage stage, final boolean isFirstLoad) {
        // Builds the plan off the main thread and delivers it on the main thread
        Observable.just("")
                .observeOn(rx.schedulers.Schedulers.io())
                .map(foo -> StageRecordUtils.getAllCycle(stage))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(two -> getView().showToothPlan(two),
                        throwable -> getView().onPlanEnd(),
                        () -> {
                            if (isFirstLoad) {
                                getView().onPlanStart();

                            }
                        });

    }

    /**
     * Builds the record for one stage in the background. activity and isNextStage are not used.
     * Errors are logged and, on a first load, reported through onPlanError.
     */
    public void loadPlantoothStageView(Activity activity, final boolean smoothScroll, final boolean isFirstLoad, PlantoothStage stage, boolean isNextStage) {
        Observable.just("")
                .observeOn(rx.schedulers.Schedulers.io())
                .map(foo -> StageRecordUtils.buildStageResultModel(stage))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(stageResult -> getView().showRecord(stageResult, smoothScroll),
                        throwable -> {
                            Logger.log("plantoothStage-error" + throwable.toString());
                            // Reported only for a failed first load.
                            if (isFirstLoad) {
                                getView().onPlanError();
                            }
                        });
    }
}
