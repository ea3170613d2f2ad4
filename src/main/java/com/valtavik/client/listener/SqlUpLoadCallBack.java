/*
 * Upload result callback with succeed, failed and finallyed methods.
 */
package com.valtavik.client.listener;

public interface SqlUpLoadCallBack {
    void succeed();

    void failed();

    void finallyed();
}
