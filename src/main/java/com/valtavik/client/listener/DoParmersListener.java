/*
 * One-argument callback; PostFragmentManager passes it the editor content string.
 */
package com.valtavik.client.listener;

public interface DoParmersListener {
    void doSomeThing(Object object);
}
