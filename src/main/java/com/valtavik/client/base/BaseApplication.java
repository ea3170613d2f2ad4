package com.valtavik.client.base;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * Base of the application object: switches the app log on or off under a tag and opens the app's
 * named shared preferences.
 */
public class BaseApplication extends Application {

    public void initLogUtils(boolean logSwitch, String tag) {
        LogUtils.getConfig().setLogSwitch(logSwitch).setGlobalTag(tag);
    }

    public void initSPUtils(String spName) {
        SPUtils.getInstance(spName);
    }
}
