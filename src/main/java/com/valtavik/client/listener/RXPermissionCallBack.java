/*
 * Permission result callback with denied, granted and error outcomes.
 */
package com.valtavik.client.listener;

public interface RXPermissionCallBack {
    void onDenied(String[] permissions);

    void onGranted(Object result);

    void onError(Throwable e);
}
