/*
 * Hands one post log module to PostLogFileManager.postLog on a worker thread the moment the job is
 * constructed. RxJavaUtil.runThread carries the work, and the thread name and start and end times
 * are logged around the call. A failure while scheduling is printed in the constructor rather than
 * thrown.
 */
package com.valtavik.client.backJob;

import com.alipay.android.phone.mrpc.core.ab;
import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.manager.PostLogFileManager;
import com.valtavik.client.model.PostLogModule;

import valtavik.beizhi.lib.tools.Logger;

public class PostLogJob {

    private PostLogModule postLogModule;

    public PostLogJob(PostLogModule module) {
        postLogModule = module;
        try {
            Logger.log("PostLogJob-test-PostLogJob===");
            // Only errors raised while scheduling are caught here; errors inside the background
            // task are outside this try.
            onRun();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRun() {

        RxJavaUtil.runThread(() -> {
            Logger.log("thread-PostLogJob-run===" + ab.a());
            Logger.log("thread-PostLogJob-run-thread===" + Thread.currentThread().getName());
            Logger.log("thread-PostLogJob-start-time===" + AppUtils.currentTimeMillis());
            PostLogFileManager.postLog(postLogModule);
            Logger.log("thread-PostLogJob-end-time===" + AppUtils.currentTimeMillis());
        });
    }



}
