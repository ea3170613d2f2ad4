/*
 * Holds one menu item's label and icon drawable, which PopSubView reads when the item is bound.
 */
package com.valtavik.client.View.popupview.home_pop;

import android.graphics.drawable.Drawable;

public class PopMenuItem {
    private String text;
    private Drawable icon;

    public PopMenuItem(String text, Drawable icon) {
        this.text = text;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public Drawable getIcon() {
        return icon;
    }
}
