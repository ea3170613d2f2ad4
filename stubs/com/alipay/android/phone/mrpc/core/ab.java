// Stands in for the Alipay SDK's internal class com.alipay.android.phone.mrpc.core.ab; the app only puts ab.a() into log lines
// about the thread it runs on, so a() names the current thread. The app makes no native Alipay payment (it pays in an H5 page).
package com.alipay.android.phone.mrpc.core;

public final class ab {
    public static String a() {
        return Thread.currentThread().getName();
    }
}
