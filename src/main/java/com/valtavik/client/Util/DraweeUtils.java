/*
 * Builds a Fresco image request for a URI and hands it to a SimpleDraweeView through a new
 * controller. When resize options are given, the pipeline decodes the picture at a reduced size.
 * showThumbNoOption makes the same call without resizing.
 */
package com.valtavik.client.Util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Shows a (local) picture in a SimpleDraweeView, decoded down to the given size.
 */
public class DraweeUtils {

    public static void showThumb(Uri uri, SimpleDraweeView draweeView, ResizeOptions resizeOptions) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(resizeOptions)
                .build();
        // Passing the view's current controller lets the builder reuse it instead of setting up a
        // fresh one on every call.
        draweeView.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .build());
    }

    public static void showThumbNoOption(Uri uri, SimpleDraweeView draweeView) {
        showThumb(uri, draweeView, null);
    }
}
