// Stands in for AndroidPicker 1.3–1.4 (cn.qqtheme.framework.popup, BasicPopup + ConfirmPopup in one): a dialog with a
// cancel/submit bar and a line over the view the subclass makes; submit closes it and calls onSubmit().
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The setters only store values until show() builds the whole layout: the button bar, the optional
 * top line and the subclass's makeCenterView(). Because of this, each show() calls
 * makeCenterView() again. A text size of 0 keeps the TextView default. With halfScreen the window
 * is half the screen's pixel height, so 1920 gives 960; otherwise it wraps its content.
 */
public abstract class ConfirmPopup {
    protected final Activity activity;
    private final Dialog dialog;
    private int gravity = Gravity.BOTTOM;
    private boolean halfScreen;
    private CharSequence cancelText = "取消", submitText = "确定";
    private int cancelTextColor = Color.BLACK, submitTextColor = Color.BLACK, cancelTextSize, submitTextSize;
    private int topLineColor = 0xFFDDDDDD;
    private boolean topLineVisible = true;

    public ConfirmPopup(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    public void setGravity(int gravity) { this.gravity = gravity; }

    public void setHalfScreen(boolean halfScreen) { this.halfScreen = halfScreen; }

    public void setCancelText(CharSequence text) { cancelText = text; }

    public void setCancelTextColor(int color) { cancelTextColor = color; }

    public void setCancelTextSize(int sp) { cancelTextSize = sp; }

    public void setSubmitText(CharSequence text) { submitText = text; }

    public void setSubmitTextColor(int color) { submitTextColor = color; }

    public void setSubmitTextSize(int sp) { submitTextSize = sp; }

    public void setTopLineColor(int color) { topLineColor = color; }

    public void setTopLineVisible(boolean visible) { topLineVisible = visible; }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.addView(button(cancelText, cancelTextColor, cancelTextSize, v -> dialog.dismiss()));
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(button(submitText, submitTextColor, submitTextSize, v -> {
            dialog.dismiss();
            onSubmit();
        }));
        root.addView(bar);
        if (topLineVisible) {
            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            root.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }
        root.addView(makeCenterView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, halfScreen ? height / 2 : ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView button(CharSequence text, int color, int sp, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        if (sp > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(listener);
        return view;
    }
}
