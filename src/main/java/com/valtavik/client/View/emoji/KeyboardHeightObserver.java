/*
 * Infers soft-keyboard visibility from global layout passes of a root view. The constructor
 * registers the observer. On each layout it subtracts the visible window frame height from the
 * root view height, and crossing the 100-pixel threshold flips the visible flag. Only these
 * transitions notify listeners, in the order they were added; layouts that stay on the same side
 * notify no one.
 */
package com.valtavik.client.View.emoji;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 软键盘高度监听者模式:
 * 实现了 {@link ViewTreeObserver.OnGlobalLayoutListener} 接口, 当键盘弹出, 全局布局发生改变, 就会调用该类的 {@link #onGlobalLayout()} 方法.
 */
public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    private final List<KeyboardListener> listeners = new LinkedList<>();
    private final View rootView;
    /**
     * Holds the last height passed to onKeyboardShown.
     */
    private int keyboardHeight = 0;
    /**
     * Initial state from the constructor. When it starts true, the first report can only be a
     * hidden event.
     */
    private boolean keyboardVisible;

    /**
     * 构造.
     *
     * @param activityRootView activity根视图
     * @param isVisible        键盘是否显示
     */
    public KeyboardHeightObserver(View activityRootView, boolean isVisible) {
        this.rootView = activityRootView;
        this.keyboardVisible = isVisible;
        //为根视图设置视图树全局布局监听器
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 构造.默认不显示.
     *
     * @param activityRootView activity根视图
     */
    public KeyboardHeightObserver(View activityRootView) {
        this(activityRootView, false);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //取出应用程序可视部分的视图矩形框r
        rootView.getWindowVisibleDisplayFrame(r);
        //根视图高度与可视区域高度之差,即被软键盘遮挡的高度
        int heightDiff = rootView.getRootView().getHeight() - (r.bottom - r.top);
        //当前没显示,显示高度大于100
        if (!keyboardVisible && heightDiff > 100) {
            // Example: a root height of 2000 with a visible frame from 0 to 1200 gives a diff of
            // 800, above 100, so shown is dispatched with 800. A diff of exactly 100 matches
            // neither branch and leaves the state unchanged.
            keyboardVisible = true;
            dispatchKeyboardShown(heightDiff);
        }
        //(当前已经显示，显示低高度)
        else if (keyboardVisible && heightDiff < 100) {
            //不显示
            keyboardVisible = false;
            dispatchKeyboardHidden();
        }
    }


    /**
     * There is no duplicate check, so a listener added twice is called twice per transition.
     */
    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    /**
     * The height is stored before any listener runs, so listeners reading the observer see the new
     * value.
     */
    private void dispatchKeyboardShown(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
        }
    }

    private void dispatchKeyboardHidden() {
        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

}
