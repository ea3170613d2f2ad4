/*
 * Click callback with a single method and no arguments, used by ClickUtil listeners.
 */
package valtavik.beizhi.lib.callback;

/**
 * 点击回调（无参数），ClickUtil 的监听用它
 */
public interface ClickCallback2 {
    void onClick();
}
