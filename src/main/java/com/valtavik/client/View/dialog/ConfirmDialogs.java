/*
 * Builds and shows a confirm dialog from the same alert layout as AlertDialogs, and returns it
 * while it is showing. It adds per-button text colors and an optional dismiss listener. It always
 * attaches to the activity that ActivityBus reports as current, and uses the passed context only
 * to load color resources. The shorter overloads fill in defaults and forward to the full method,
 * either directly or through the 14-argument one. Taps never close the dialog; each button hands
 * the dialog to its ConfirmClickListener.
 */
package com.valtavik.client.View.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtavik.client.R;

import valtavik.beizhi.lib.manager.ActivityBus;

public class ConfirmDialogs {
    public static Dialog showConfirmDialog(final Context context, int showGravity, boolean canBackAndOutside, boolean oneBtnMode, String title,
                                           String desc, String onebtn, String okBtnText, String cancelText, int okColor, int cancelColor, ConfirmClickListener dOkClickListener, ConfirmClickListener cancelClickListener, ConfirmClickListener oneClickListener, DialogInterface.OnDismissListener dismissListener) {

        // A null result fails at the latest on the getWindowManager call below.
        Activity activityBase = ActivityBus.getInstance().getCurrentActivity();
        final AlertDialog dialog = new AlertDialog.Builder(activityBase, R.style.alertDialogView).create();
        // When true, the back key cannot cancel the dialog. Touches outside never cancel it.
        if (canBackAndOutside) {
            dialog.setCancelable(false);
        }
        dialog.setCanceledOnTouchOutside(false);
        // The window content is replaced only after show(), which overrides the layout the
        // AlertDialog installs when it is first shown.
        dialog.show();
        Display d = activityBase.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值
        // The width is 80% of the display width, so 720 px gives 576 px.
        p.width = (int) (d.getWidth() * 0.8);    // 宽度设置为屏幕的0.8
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;   // 高度包裹内容
        dialog.getWindow().setAttributes(p);     //设置生效
        View view = LayoutInflater.from(activityBase).inflate(R.layout.alertdialog_view, null);
        dialog.getWindow().setContentView(view);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        final TextView tvOne = (TextView) view.findViewById(R.id.tv_one);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cacel);
        LinearLayout llBotton = (LinearLayout)view.findViewById(R.id.ll_btn);

        if (showGravity > 0) {
            tvContent.setGravity(showGravity);
        }
        if (oneBtnMode) {
            llBotton.setVisibility(View.GONE);
            tvOne.setVisibility(View.VISIBLE);
        } else {
            llBotton.setVisibility(View.VISIBLE);
            tvOne.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // Colors are resource ids, not color values. A value of 0 keeps the layout's color, and
        // any other value is resolved through the passed context's resources.
        if(okColor != 0){
            tvOk.setTextColor(context.getResources().getColor(okColor));
        }
        if(cancelColor != 0){
            tvCancel.setTextColor(context.getResources().getColor(cancelColor));
        }

        // title is reused as scratch for each label. Empty ok and cancel texts fall back to fixed
        // default captions.
        title = TextUtils.isEmpty(desc) ? "" : desc;
        tvContent.setText(title);
        title = TextUtils.isEmpty(onebtn) ? "" : onebtn;
        tvOne.setText(title);
        title = TextUtils.isEmpty(okBtnText) ? "确定" : okBtnText;
        tvOk.setText(title);
        title = TextUtils.isEmpty(cancelText) ? "取消" : cancelText;
        tvCancel.setText(title);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oneClickListener != null) {
                    oneClickListener.OnViewClick(dialog);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.OnViewClick(dialog);
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dOkClickListener != null) {
                    dOkClickListener.OnViewClick(dialog);
                }
            }
        });
        // This listener runs however the dialog closes, including a dismiss() call made from a
        // button listener.
        if(dismissListener != null){
            dialog.setOnDismissListener(dismissListener);
        }
        return dialog;
    }

    public static Dialog showConfirmDialog(final Context context, boolean canBackAndOutside, boolean oneBtnMode, String title,
                                           String desc, String onebtn, String okBtnText, String cancelText, int okColor, int cancelColor, ConfirmClickListener dOkClickListener, ConfirmClickListener cancelClickListener, ConfirmClickListener oneClickListener, DialogInterface.OnDismissListener dismissListener) {
        return showConfirmDialog(context, 0, canBackAndOutside, oneBtnMode, title, desc, onebtn, okBtnText, cancelText, okColor, cancelColor, dOkClickListener, cancelClickListener, oneClickListener,dismissListener);
    }

    /**
     * Single-button form. After forwarding, okBtnText labels tv_one, okListener becomes its
     * listener, and mode controls cancelling with the back key. For example, calling this with
     * mode true, okBtnText "OK" and listener l shows one "OK" button that calls l and cannot be
     * cancelled with back.
     */
    public static Dialog showConfirmDialog(final Context context, boolean mode, String title, String desc, String okBtnText,  ConfirmClickListener okListener) {
        return showConfirmDialog(context, mode, true, title, desc, okBtnText, "", "", 0, 0, null, null, okListener, null);
    }

    /**
     * Two-button form with custom colors; mode is forwarded as canBackAndOutside.
     */
    public static Dialog showConfirmDialog(final Context context, boolean mode, String title, String desc, String okBtnText, String cancelText, int okColor, int cancelColor,  ConfirmClickListener okListener, ConfirmClickListener cancelListener, ConfirmClickListener oneListener) {
        return showConfirmDialog(context, mode, false, title, desc, "", okBtnText, cancelText, okColor, cancelColor,  okListener, cancelListener, null, null);
    }

    /**
     * Two-button form that keeps the layout's colors.
     */
    public static Dialog showConfirmDialog(final Context context, boolean mode, String title, String desc, String okBtnText, String cancelBtnText, ConfirmClickListener okListener, ConfirmClickListener cancelListener) {
        return showConfirmDialog(context, mode, false, title, desc, "", okBtnText, cancelBtnText, 0, 0,  okListener, cancelListener, null, null);
    }

    /**
     * The two-button form with a content gravity; 0 keeps the layout's alignment.
     */
    public static Dialog showConfirmDialog(final Context context, int showGravity, boolean mode, String title, String desc, String okBtnText, String cancelBtnText, ConfirmClickListener okListener, ConfirmClickListener cancelListener) {
        return showConfirmDialog(context, showGravity, mode, false, title, desc, "", okBtnText, cancelBtnText, 0, 0,  okListener, cancelListener, null, null);
    }

    public interface ConfirmClickListener {
        void OnViewClick(Dialog dialog);
    }

}
