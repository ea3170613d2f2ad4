/*
 * Gives the application two setup calls that hand their arguments straight to the library Logger
 * and SharedPrefsUtil.
 */
package com.valtavik.client.base;

import android.app.Application;

import valtavik.beizhi.lib.storage.prefs.SharedPrefsUtil;
import valtavik.beizhi.lib.tools.Logger;

/**
 * Base of the application object: switches the app log on or off under a tag and names the app's
 * shared preferences file.
 */
public class BaseApplication extends Application {

    /**
     * Nothing is stored here; each call only forwards its arguments to the library.
     */
    public void initLogUtils(boolean logSwitch, String tag) {
        Logger.init(logSwitch, tag);
    }

    public void initSPUtils(String spName) {
        SharedPrefsUtil.init(spName);
    }
}
