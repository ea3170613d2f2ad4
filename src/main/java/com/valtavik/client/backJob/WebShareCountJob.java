/*
 * Logs one web share and then uploads the event log, both in a single background task. The upload
 * call comes after the write.
 */
package com.valtavik.client.backJob;

import android.content.Context;

import com.valtavik.client.Util.RxJavaUtil;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.manager.PostLogFileManager;
import com.valtavik.client.model.PostLogModule;
import com.valtavik.client.model.WebShareParmersModule;

/**
 * Counts a share of a web page or event (its outcome in success) in the event log, then uploads the log; started from
 * the constructor like the other jobs, the two steps in this order on one background thread.
 */
public class WebShareCountJob {

    public WebShareCountJob(Context context, WebShareParmersModule module) {
        // A null module returns at once: no task starts and nothing is logged.
        if (module == null) return;
        RxJavaUtil.runThread(() -> {
            // Arguments follow the order AppRouter.postSplashLog uses: category "share", then the
            // success value, then the web message title.
            PostLogFileManager.postLog(new PostLogModule(ApiUrls.baseUrl, AppUtils.getPhoneConfig(), "share", module.getSuccess(),
                    module, module.getWeb_message_title(), false));
            PostLogFileManager.postLog(new PostLogModule(true));
        });
    }
}
