/*
 * Supplies the brand list for the tooth-plan choice screen: showBrindList reads it synchronously
 * from PlanToothManager and passes the list straight to the attached view's showToothPlanChoices,
 * with no network request or filtering in between.
 */
package com.valtavik.client.presenter;

import android.app.Activity;

import com.valtavik.client.base.MvpBasePresenter;
import com.valtavik.client.manager.PlanToothManager;
import com.valtavik.client.model.green_model.ToothPlanChoseModelNew;
import com.valtavik.client.view.ToothPlanChoseView;

import java.util.List;
import java.util.Map;

/**
 * 选择品牌页面
 */

public class BrindListPresenter extends MvpBasePresenter<ToothPlanChoseView> {

    public void showBrindList(Activity activity, Map<String,Object> params) {
        List<ToothPlanChoseModelNew> choseModelNews=PlanToothManager.getBrindList();
        getView().showToothPlanChoices(choseModelNews);
    }
}
