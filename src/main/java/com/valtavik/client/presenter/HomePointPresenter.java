/*
 * Fetches home-screen point data and message tips through HttpManager and hands each decoded
 * result to the attached HomeTipView. Both methods follow the same path: HttpManager makes the
 * request and calls back a RetrofitCallback. Its success branch casts the payload to the expected
 * model, lets the base callback run, then updates the view. Home point data is also written to the
 * local greenDAO store, so a copy of the latest response is kept on the device.
 */
package com.valtavik.client.presenter;

import android.app.Activity;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.common.HttpManager;
import com.valtavik.client.common.RetrofitCallback;
import com.valtavik.client.greendao.HomePointDataModelDao;
import com.valtavik.client.model.HomePointResultModel;
import com.valtavik.client.model.MessageTipResult;
import com.valtavik.client.view.HomeTipView;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.Logger;

import java.util.Map;

public class HomePointPresenter extends MvpBasePresenter<HomeTipView>
{
    /**
     * Success casts the payload to HomePointResultModel before calling super, so this request must
     * deliver that type. A failure only delegates to the base callback and leaves the view
     * untouched.
     */
    public void fetchHomePoints(final Activity activity , Map<String , Object >  params){
        HttpManager.instance.getHomePoint(activity , false, params, new RetrofitCallback() {
            @Override
            public void onSucceed(final Object o) {
                final HomePointResultModel model = (HomePointResultModel) o ;
                super.onSucceed(model);
                //更新ui
                getView().showHomePoints( model);
                //本地缓存
                if (model.getData() != null ) {

                    try {
                        // The cache write is handed to RxJavaUtil.runThread rather than done
                        // inline. deleteAll runs before insert, so afterwards the table holds only
                        // the data from this response.
                        RxJavaUtil.runThread(() -> {
                            HomePointDataModelDao dataModelDao = HttpManager.instance.getAppFromActivity(activity).getDaoSession().getHomePointDataModelDao();
                            dataModelDao.deleteAll();
                            dataModelDao.insert(model.getData());
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onfailed(ResultJsonModel e) {
                super.onfailed(e);
            }
        });

    }

    public void fetchMessageTip(Activity activity , Map<String , Object > params){

        // Unlike fetchHomePoints, nothing is cached here; the tip result goes only to the view and
        // the log.
        HttpManager.instance.getMessageTip(activity, false, params, new RetrofitCallback() {
            @Override
            public void onSucceed(Object o) {
                final MessageTipResult model = (MessageTipResult) o ;
                super.onSucceed(model);
                //更新ui
                getView().showMessageTip(model);
                Logger.log("resultModel===" + model.toString());

            }

            @Override
            public void onfailed(ResultJsonModel e) {
                super.onfailed(e);
                Logger.log("errorResultModel===" + e.toString());

            }
        });

    }

}
