/*
 * A clickable text span that colours its text from a colour resource and forwards clicks to an
 * optional ClickCallback.
 */
package valtavik.beizhi.lib.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import valtavik.beizhi.lib.callback.ClickCallback;

/**
 * 可以设置文字颜色和添加点击事件的ClickableSpan类
 */
public class ColorClickableSpan extends ClickableSpan {

    private Context context;
    private int colorRes;
    private ClickCallback listener;

    public ColorClickableSpan(Context context, int colorRes, ClickCallback listener) {
        this.context = context;
        this.colorRes = colorRes;
        this.listener = listener;
    }

    /**
     * Overrides without calling super, so only the colour is set and the default link underline is
     * not applied; the resource is looked up on every draw.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        //设置文字的颜色
        ds.setColor(context.getResources().getColor(colorRes));
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }
}
