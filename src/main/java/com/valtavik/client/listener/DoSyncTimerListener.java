/*
 * Callback pair reporting either a completed action or a failure.
 */
package com.valtavik.client.listener;

public interface DoSyncTimerListener {
    void doSomeThing();

    void failed();
}
