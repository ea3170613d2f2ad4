// Stands in for Genius-Android UI's net.qiujuer.genius.ui.widget.ImageView (an ImageView with a touch effect); a plain ImageView.
package net.qiujuer.genius.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ImageView extends android.widget.ImageView {
    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
