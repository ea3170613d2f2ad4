/*
 * Shows a fixed-content dialog with a close icon and returns it; tapping the icon or touching
 * outside dismisses it.
 */
package com.valtavik.client.View.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valtavik.client.R;

public class PlanToothKeepDialog {
    public static Dialog showKeepDialog(final Activity activity) {
        final Dialog notifyDialog = new Dialog(activity, R.style.alertDialogView);
        View msgView = LayoutInflater.from(activity).inflate(R.layout.alert_plantooth_keep, null);
        ImageView iv = msgView.findViewById(R.id.iv_close);
        iv.setOnClickListener(v -> {
            notifyDialog.dismiss();
        });
        notifyDialog.setCanceledOnTouchOutside(true);
        notifyDialog.setContentView(msgView);
        notifyDialog.show();
        // Asks for the soft keyboard to be visible when the dialog window takes focus.
        notifyDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        );


        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = notifyDialog.getWindow().getAttributes();  // 获取对话框当前的参数值

        // Both sides are derived from the display width, so the window is square: on a display
        // 1080 px wide it is 702 × 702 px.
        p.height = (int) (d.getWidth() * 0.65);    // 高度设置为屏幕宽度的0.65
        p.width = (int) (d.getWidth() * 0.65);   // 宽度设置为屏幕宽度的0.65
        notifyDialog.getWindow().setAttributes(p);     //设置生效
        return notifyDialog;
    }
}
