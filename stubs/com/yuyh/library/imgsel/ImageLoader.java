// Stands in for ImageSelector (yuyh) 1.3.x (com.yuyh.library.imgsel.ImageLoader): the app's way of showing a picture file.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
