// Stands in for ImageSelector (yuyh) 1.3.x (com.yuyh.library.imgsel.ImgSelConfig): how ImgSelActivity looks and what it allows.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.graphics.Color;

public class ImgSelConfig {
    final ImageLoader loader;
    final boolean needCamera, multiSelect;
    /**
     * maxNum is fixed at 9 and btnText (next line) at its default here, while the library's
     * Builder has setters for both.
     */
    final int maxNum = 9, titleColor, titleBgColor, btnTextColor, btnBgColor, backResId, statusBarColor;
    final String title, btnText = "确定";

    private ImgSelConfig(Builder b) {
        loader = b.loader;
        needCamera = b.needCamera;
        multiSelect = b.multiSelect;
        titleColor = b.titleColor;
        titleBgColor = b.titleBgColor;
        btnTextColor = b.btnTextColor;
        btnBgColor = b.btnBgColor;
        backResId = b.backResId;
        statusBarColor = b.statusBarColor;
        title = b.title;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean needCamera = true, multiSelect = true;
        private int titleColor = Color.WHITE, titleBgColor = Color.BLACK, btnTextColor = Color.WHITE, btnBgColor = Color.TRANSPARENT;
        private int backResId, statusBarColor = Color.BLACK;
        private String title = "图片";

        public Builder(Context context, ImageLoader loader) {
            this.loader = loader;
        }

        public Builder needCamera(boolean needCamera) { this.needCamera = needCamera; return this; }

        public Builder multiSelect(boolean multiSelect) { this.multiSelect = multiSelect; return this; }

        public Builder title(String title) { this.title = title; return this; }

        public Builder titleColor(int color) { titleColor = color; return this; }

        public Builder titleBgColor(int color) { titleBgColor = color; return this; }

        public Builder btnTextColor(int color) { btnTextColor = color; return this; }

        public Builder btnBgColor(int color) { btnBgColor = color; return this; }

        public Builder backResId(int resId) { backResId = resId; return this; }

        public Builder statusBarColor(int color) { statusBarColor = color; return this; }

        public ImgSelConfig build() { return new ImgSelConfig(this); }
    }
}
