package com.valtavik.client;

/**
 * The app as the tests run it: the server replacement is up (and ApiUrls points at it) before the
 * app's first request.
 */
public class TestMyApplication extends MyApplication {
    static {
        server.AppServer.local();
    }
}
