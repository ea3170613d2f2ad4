// Stands in for AndroidX Core (androidx.core.content.ContextCompat), which is not served here and which blankj utilcode
// 1.30.7's ImageUtils reads drawables through.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
