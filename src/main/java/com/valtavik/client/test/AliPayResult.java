/*
 * Copies the resultStatus and result entries out of the raw map; any other keys, such as memo, are
 * ignored.
 */
package com.valtavik.client.test;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay payment (keys resultStatus, result, memo), as JsToNativeTestActivity
 * reads it.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
