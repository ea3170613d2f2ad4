package com.valtavik.client.base;

import android.app.Application;

import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.tools.Logger;

/**
 * Application base: sets up the library's logging and its preferences file.
 */
public class BaseApplication extends Application {

    public void initLogUtils(boolean enabled, String tag) {
        Logger.init(enabled, tag);
    }

    public void initSPUtils(String fileName) {
        SharedPrefsUtil.init(fileName);
    }
}
