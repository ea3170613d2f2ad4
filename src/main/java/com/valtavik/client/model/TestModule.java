/*
 * Holds one private boolean, false by default, with no accessor; only toString reads it.
 */
package com.valtavik.client.model;

public class TestModule {
    @Override
    public String toString() {
        return "TestModule{" +
                "test=" + test +
                '}';
    }
    private boolean test=false;
}
