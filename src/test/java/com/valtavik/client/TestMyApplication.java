/*
 * Replaces the application in tests. The static initializer starts the local server replacement as
 * soon as the class loads, and onCreate puts SoLoader in test mode and initializes Fresco before
 * MyApplication's own setup runs.
 */
package com.valtavik.client;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;

/**
 * The app as the tests run it: the server replacement is up (and ApiUrls points at it) before the
 * app's first request, and Fresco (without its native libraries, which the host lacks) is ready
 * before a screen inflates a drawee view; MyApplication starts it on a worker thread.
 */
public class TestMyApplication extends MyApplication {
    static {
        server.AppServer.local();
    }

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        Fresco.initialize(this);
        super.onCreate();
    }
}
