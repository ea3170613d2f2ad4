/*
 * Click callback whose View form passes the call on to the no-argument form by default, so an
 * implementer needs only one of them.
 */
package valtavik.beizhi.lib.callback;

import android.view.View;

/**
 * 点击回调：实现其一即可，带 View 的形式默认转到无参形式
 */
public interface ClickCallback {
    default void onClick() {
    }

    default void onClick(View view) {
        onClick();
    }
}
