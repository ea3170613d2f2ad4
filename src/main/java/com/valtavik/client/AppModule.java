/*
 * Plain module that holds the MyApplication instance passed to its constructor and returns it
 * unchanged.
 */
package com.valtavik.client;

public class AppModule {

    MyApplication application;

    public AppModule(MyApplication myApplication) {
        this.application = myApplication;
    }

    MyApplication provideApplication() {
        return application;
    }
}
