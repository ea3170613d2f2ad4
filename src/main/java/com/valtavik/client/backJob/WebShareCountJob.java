package com.valtavik.client.backJob;

import android.content.Context;

import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.model.PostLogModule;
import com.valtavik.client.model.WebShareParmersModule;

/**
 * Counts a share of a web page or event (its outcome in success) in the event log, which is then uploaded; started from
 * the constructor like the other jobs.
 */
public class WebShareCountJob {

    public WebShareCountJob(Context context, WebShareParmersModule module) {
        if (module == null) return;
        new PostLogJob(new PostLogModule(ApiUrls.baseUrl, AppUtils.getPhoneConfig(), "share", module.getSuccess(),
                module, module.getWeb_message_title(), false));
        new PostLogJob(new PostLogModule(true));
    }
}
