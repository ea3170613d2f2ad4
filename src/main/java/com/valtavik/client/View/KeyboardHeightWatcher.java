package com.valtavik.client.View;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the window's visible height to detect when the soft keyboard opens or closes.
 */
public class KeyboardHeightWatcher {

    public interface KeyboardListener {
        /**
         * Called when a keyboard is shown
         *
         * @param height the height of the keyboard, in pixels
         */
        void onKeyboardShown(int height);

        /**
         * Called when a keyboard is hidden
         *
         * @param height the height of the keyboard, in pixels
         */
        void onKeyboardHidden(int height);
    }

    private View rootView;
    /**
     * A value of 0 means no layout has been measured yet, so the first layout pass only records a
     * baseline.
     */
    int lastVisibleHeight;

    private KeyboardListener listener;

    public KeyboardHeightWatcher(Activity activity) {
        this.rootView = activity.getWindow().getDecorView();
        // The listener is registered for good. attach() keeps no reference to the watcher, so
        // there is no way to remove it.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int visibleHeight = rect.height();
            if (lastVisibleHeight == 0) {
                lastVisibleHeight = visibleHeight;
                return;
            }
            // Small changes within ±200 px are ignored and do not move the baseline. This keeps
            // minor bar or frame shifts from counting as the keyboard.
            if (lastVisibleHeight == visibleHeight) return;
            //软键盘弹出和收起的高度差（pixels）
            int diff = lastVisibleHeight - visibleHeight;
            //键盘弹出
            if (diff > 200) {
                if (listener != null) {
                    listener.onKeyboardShown(diff);
                }
                lastVisibleHeight = visibleHeight;
                //键盘收起
            } else if (diff < -200) {
                if (listener != null) {
                    listener.onKeyboardHidden(-diff);
                }
                lastVisibleHeight = visibleHeight;
            }
        }
    };

    /**
     * Attaches a keyboard height watcher for this activity. It's called when a keyboard is shown or hidden
     * Note that the listener can't be detached
     *
     * @param activity the activity whose window is observed
     * @param listener the listener which will be called on keyboard show or hide
     */
    public static void attach(Activity activity, KeyboardListener listener) {
        KeyboardHeightWatcher watcher = new KeyboardHeightWatcher(activity);
        watcher.setListener(listener);
    }
}
