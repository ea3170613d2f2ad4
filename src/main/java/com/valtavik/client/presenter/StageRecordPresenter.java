/*
 * Loads, adds and advances stage records for a ToothRecordView, with StageRecordUtils doing the
 * storage work. Every method uses the same RxJava pattern: a single placeholder emission moves to
 * an io thread where StageRecordUtils runs, then back to the main thread for view updates.
 * addRecord and getIntoNext first call SqlUpLoadManager.notifyUiChanged. They start
 * AppUtils.syncLocalUpload only after the local write succeeds. The application's busy flag, read
 * and set in loadRecord, limits how often the auto-added-days notice appears.
 */
package com.valtavik.client.presenter;

import android.app.Activity;
import android.app.Dialog;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.View.dialog.ConfirmDialogs;
import com.valtavik.client.db.StageRecordUtils;
import com.valtavik.client.manager.SqlUpLoadManager;
import com.valtavik.client.model.GetIntoNextDataModule;
import com.valtavik.client.model.MyRecordResultDataModel;
import com.valtavik.client.model.ResultModel;
import com.valtavik.client.model.green_model.PlantoothStage;
import com.valtavik.client.view.ToothRecordView;

import valtavik.beizhi.lib.manager.ActivityBus;
import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.Logger;
import valtavik.beizhi.lib.tools.ToastUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StageRecordPresenter extends MvpBasePresenter<ToothRecordView>
{

    public void loadRecord(Activity activity , boolean pullToRefresh, boolean hasNext , PlantoothStage plantoothStage
            , int currentPage , int currentmodel , boolean isPresent){

        Observable.just("")
                .observeOn(Schedulers.io())
                .map(aVoid -> StageRecordUtils.getRecordsResult( plantoothStage , currentPage ,currentmodel))

                /*UI更新*/
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultMap -> {
                    // The io step returns a map, so the record model and the day count are read
                    // back under the AppConstants keys.
                    MyRecordResultDataModel model = (MyRecordResultDataModel) resultMap.get(AppConstants.recordResultModelName);
                    int resultDay = (int) resultMap.get(AppConstants.resultDayKey);
                    getView().showRecord(model , pullToRefresh);
                    // isBusy on the app instance serves as a shown-once flag for the notice below:
                    // it is read here and set to true right after the dialog is shown.
                    boolean isSuccess = HttpManager.instance.getAppInstance().isBusy();
                    Logger.log("plantoothStage"+"-befor===" + isSuccess);
                    Logger.log("plantoothStage"+"-present===" + isPresent );
                    //弹出提示隐藏一天的对话框
                    if(resultDay > 0 && !isSuccess && isPresent && pullToRefresh){

                        ConfirmDialogs.showConfirmDialog(activity, false, ""
                                , "由于您有日期未记录或记录时长不足20小时，已为您自动增加天数，保证牙套佩戴效果"
                                ,"确定", new ConfirmDialogs.ConfirmClickListener() {
                            @Override
                            public void OnViewClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        HttpManager.instance.getAppInstance().setBusy(true);
                    }

                }, e -> Logger.log("plantoothStage" + "-error" + e.toString()),
                        ()->{
                            // On completion, hasNext decides whether the view is told the refresh
                            // finished.
                            if(hasNext) getView().onRefreshDone();
                        });
    }


    /**
     * createRecords gets false as its third argument, where getIntoNext passes true. The emitted
     * value is not inspected, so any result without an exception counts as added.
     */
    public void addRecord(final Activity activity , final PlantoothStage plantoothStage ,
                          final boolean isBefor, final int recordType , final int timeMinite, final int
                                  currentmodel ,  final int currentPage, final int prePageCount){
        SqlUpLoadManager.getSqlUploadManager().notifyUiChanged();
        Observable.just("")
                .observeOn(Schedulers.io())
                .map(aVoid -> StageRecordUtils.createRecords(activity , recordType ,
                        false , plantoothStage , currentmodel ,currentPage ,prePageCount))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultCode -> {
                    // The view receives prePageCount and isBefor along with a locally built
                    // success model.
                    ResultModel model = AppUtils.successResult("添加成功");
                    getView().showResult(model , prePageCount , isBefor);
                    // Upload starts only after the local insert succeeded; on error a failure
                    // message is shown and the refresh state is ended.
                    AppUtils.syncLocalUpload(activity);},
                        e -> {
                            // On error the view still gets onRefreshDone, and onCompleted calls it
                            // after a success too, so the refresh state ends on either path.
                            Logger.log("plantoothStage" + "-error" + e.toString());
                            ResultJsonModel model = AppUtils.errorResult("添加失败");
                            ToastUtils.showShort(ActivityBus.getInstance().getCurrentContext(), model.getErrmsg());
                            getView().onRefreshDone();

                        }, ()-> getView().onRefreshDone());

    }

    /**
     * Makes the same createRecords call as addRecord, but with true as the third argument and
     * desmodel as the model value. The returned integer decides the outcome.
     */
    public void getIntoNext(final Activity activity , final int recordType ,final PlantoothStage
            plantoothStage , final int desmodel , final int currentPage , final int prePageCount){
        Logger.log("get_into_next-current_num===" + currentPage);
        SqlUpLoadManager.getSqlUploadManager().notifyUiChanged();

        Observable.just("")
                .observeOn(Schedulers.io())
                .map(aVoid -> StageRecordUtils.createRecords(activity , recordType , true, plantoothStage ,desmodel , currentPage , prePageCount))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer ->
                        {
                            // 0 is treated as failure and gets the same toast as an exception; any
                            // other value continues.
                            if (integer == 0) {
                                ResultJsonModel model = AppUtils.errorResult("进入失败");
                                ToastUtils.showShort(ActivityBus.getInstance().getCurrentContext(), model.getErrmsg());
                            } else {
                                // The module tells the view where the stage now stands.
                                // current_num comes from currentPage, current_step from desmodel,
                                // and is_remind is fixed at 0; for example, currentPage 3 and
                                // desmodel 2 give current_num 3 and current_step 2.
                                GetIntoNextDataModule dataModule = new GetIntoNextDataModule();
                                dataModule.setPlan_id(plantoothStage.getPlan_id());
                                dataModule.setStage_id(plantoothStage.getStage_id());
                                dataModule.setCurrent_num(currentPage);
                                dataModule.setCurrent_step(desmodel);
                                dataModule.setIs_remind(0);
                                getView().showNextData(dataModule);

                                // Upload sync starts only on this non-zero path.
                                AppUtils.syncLocalUpload(activity);
                            }
                    },e -> {
                    // Errors only toast. Unlike addRecord, the view is not told the refresh ended,
                    // and onCompleted does nothing.
                    ResultJsonModel model = AppUtils.errorResult("进入失败");
                    ToastUtils.showShort(ActivityBus.getInstance().getCurrentContext(), model.getErrmsg());
                            } ,()->{});
    }

}
