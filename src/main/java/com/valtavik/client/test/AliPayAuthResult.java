/*
 * Turns the raw result map into three strings: resultStatus is taken directly, and the "result"
 * string is split on "&" into name=value pairs, from which only result_code and auth_code are
 * kept.
 */
package com.valtavik.client.test;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay authorisation: resultStatus, and in result the "&"-joined
 * result_code and auth_code (quoted when removeBrackets is set).
 */
public class AliPayAuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AliPayAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        String result = null;
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
        // Without a "result" entry, only resultStatus can be set.
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // A pair without "=" is skipped.
            if (eq < 0) {
                continue;
            }
            // The value is everything after the first "=", so a value that itself contains "=" is
            // kept whole.
            String value = pair.substring(eq + 1);
            // With removeBrackets, "\"200\"" becomes 200; the length check keeps a lone quote
            // character, which both starts and ends with a quote, from being cut to an invalid
            // substring.
            if (removeBrackets && value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                value = value.substring(1, value.length() - 1);
            }
            // Names other than result_code and auth_code are ignored, and a name that appears
            // twice keeps its last value.
            String name = pair.substring(0, eq);
            if (name.equals("result_code")) {
                resultCode = value;
            } else if (name.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
