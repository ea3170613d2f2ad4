/*
 * Focuses a view and asks the input method to show its keyboard.
 */
package valtavik.beizhi.lib.tools;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {
    /**
     * 让输入框获得焦点并弹出软键盘
     */
    public static void showKeyboard(View view) {
        // Focus comes first, since the input method shows its keyboard only for the focused view.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
