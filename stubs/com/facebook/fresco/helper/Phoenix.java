// Stands in for fresco-helper (com.facebook.fresco.helper.Phoenix): sets Fresco up once and loads resources into drawee views.
package com.facebook.fresco.helper;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

public final class Phoenix {
    public static void init(Context context) {
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(context);
    }

    public static Builder with(SimpleDraweeView view) {
        return new Builder(view);
    }

    public static final class Builder {
        private final SimpleDraweeView view;

        Builder(SimpleDraweeView view) {
            this.view = view;
        }

        public void load(int resId) {
            view.setActualImageResource(resId);
        }
    }
}
