/*
 * Saves a list of splash screen entries through SplashInfoDbManager on a worker thread as soon as
 * the job is constructed. RxJavaUtil.runThread carries the save, and the thread name and start and
 * end times are logged around it. A failure while scheduling is printed in the constructor rather
 * than thrown.
 */
package com.valtavik.client.backJob;

import com.alipay.android.phone.mrpc.core.ab;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.manager.dbmanager.SplashInfoDbManager;
import com.valtavik.client.model.green_model.SplashModule;

import valtavik.beizhi.lib.tools.Logger;

import java.util.List;

public class SplashInfoJob {


    /**
     * The list is kept by reference and read later on the worker thread, so it holds whatever the
     * list contains when the task runs.
     */
    private List<SplashModule> splashModules;

    public SplashInfoJob(List<SplashModule> modules) {
        splashModules = modules;
        try {
            Logger.log("PostLogJob-test-SplashInfoJob===");
            onRun();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRun() {
        RxJavaUtil.runThread(() -> {
            Logger.log("thread-SplashInfoJob-run===" + ab.a());
            Logger.log("thread-SplashInfoJob-start-time===" + AppUtils.currentTimeMillis());
            Logger.log("thread-PostLogJob-run-thread===" + Thread.currentThread().getName());
            SplashInfoDbManager.saveSplashModule(splashModules);
            Logger.log("thread-SplashInfoJob-end-time===" + AppUtils.currentTimeMillis());
        });
    }
}
