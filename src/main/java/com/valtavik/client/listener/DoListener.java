/*
 * Parameterless action callback; WbListener passes one to RxJavaUtil.runUiThread.
 */
package com.valtavik.client.listener;

public interface DoListener {
    void doSomeThing();
}
