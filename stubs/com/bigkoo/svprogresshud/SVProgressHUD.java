// Stands in for Android-SVProgressHUD 1.0.0 (static API): one spinner dialog per context, with an optional status line.
package com.bigkoo.svprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One dialog per context is kept in a weak-keyed map, and each show first dismisses that context's
 * previous one, so a new status or mask replaces it. Mask None sets FLAG_NOT_TOUCH_MODAL so that
 * touches outside the box pass through, and Black dims the screen by 0.5.
 */
public class SVProgressHUD {
    /** None: touches reach the screen behind; Clear: they are blocked; Black: blocked, and the screen is dimmed. */
    public enum SVProgressHUDMaskType { None, Clear, Black }

    private static final Map<Context, Dialog> HUDS = new WeakHashMap<>();

    public static void show(Context context) {
        showWithStatus(context, null, SVProgressHUDMaskType.None);
    }

    public static void showWithMaskType(Context context, SVProgressHUDMaskType maskType) {
        showWithStatus(context, null, maskType);
    }

    public static void showWithStatus(Context context, String status) {
        showWithStatus(context, status, SVProgressHUDMaskType.None);
    }

    public static void showWithStatus(Context context, String status, SVProgressHUDMaskType maskType) {
        dismiss(context);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(0xCC000000);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        if (status != null) {
            TextView text = new TextView(context);
            text.setText(status);
            text.setTextColor(Color.WHITE);
            box.addView(text);
        }
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (maskType == SVProgressHUDMaskType.Black) {
            window.setDimAmount(0.5f);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            if (maskType == SVProgressHUDMaskType.None) window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        dialog.show();
        HUDS.put(context, dialog);
    }

    public static boolean isShowing(Context context) {
        Dialog dialog = HUDS.get(context);
        return dialog != null && dialog.isShowing();
    }

    public static void dismiss(Context context) {
        Dialog dialog = HUDS.remove(context);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
