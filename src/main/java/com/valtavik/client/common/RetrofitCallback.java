/*
 * Base callback whose hooks do nothing except onError, which logs the throwable, and onfinished,
 * which hides the progress HUD. Subclasses override only the outcomes they handle.
 */
package com.valtavik.client.common;

import android.content.Context;

import valtavik.beizhi.lib.retrofit.convert.ResultJsonModel;
import valtavik.beizhi.lib.tools.Logger;

/**
 * Receives the outcome of an HttpManager request: onSucceed with the parsed result (errcode 0),
 * onSystemError (errcode -1), onfailed with the server's answer (any other errcode), onError when
 * the request itself fails, and onfinished at the end.
 */
public class RetrofitCallback<T> {

    public void onSucceed(T result) {
    }

    public void onfailed(ResultJsonModel result) {
    }

    public void onError(Throwable e) {
        // An override that does not call super drops this log line.
        Logger.log("RetrofitCallback-onError===" + e);
    }

    public void onSystemError() {
    }

    /**
     * Hides the loading HUD that HttpManager showed for a request made with needProgress.
     */
    public void onfinished(boolean needProgress, boolean finished, Context context) {
        // The finished flag is never read; the HUD is dismissed whenever needProgress is set and a
        // context is given.
        if (needProgress && context != null) {
            HttpManager.instance.dismissProgress(context);
        }
    }
}
