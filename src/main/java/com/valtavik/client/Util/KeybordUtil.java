/*
 * Shows the soft keyboard for an EditText through the InputMethodManager system service. It hides
 * the keyboard either by the focused view's window token or by the decor view's token.
 */
package com.valtavik.client.Util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and closes the soft keyboard.
 */
public class KeybordUtil {

    public static void openKeybord(EditText editText, Context context) {
        // The input method only shows for a view that has focus, so focus is taken before asking.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Closes the keyboard of the view that has the focus.
     */
    public static void closeKeyBord(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused there is no token to hide by, so the call does nothing.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Closes the keyboard of the whole window, focused view or not.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Every view of a window carries the same window token, and the decor view is used because
        // it always exists.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
