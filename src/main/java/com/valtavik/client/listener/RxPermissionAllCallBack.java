/*
 * Permission callback base; onReshow defaults to a no-op, the other two must be overridden.
 */
package com.valtavik.client.listener;

public abstract class RxPermissionAllCallBack {
    public void onReshow(String[] permissions) {
    }

    public abstract void onDenied(String[] permissions);

    public abstract void onGranted(Object result);
}
