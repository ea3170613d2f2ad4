/*
 * Callback given the Dialog that was clicked and a caller-chosen tag.
 */
package com.valtavik.client.listener;

import android.app.Dialog;

public interface DialogListener {
    void clicked(Dialog dialog, Object tag);
}
