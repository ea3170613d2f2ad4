/*
 * Builds a styled alert dialog from a custom layout, in either two-button or one-button form, and
 * returns it already showing. The full method does all the work. The shorter overloads only fill
 * in defaults and forward to it: a content gravity of 0, an empty single-button label, zero colors
 * and no single-button listener. Button taps never close the dialog themselves; each one calls its
 * DialogClickListener with the dialog, and the listener decides whether to dismiss it.
 */
package com.valtavik.client.View.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtavik.client.HomeActivity;
import com.valtavik.client.R;

import valtavik.beizhi.lib.manager.ActivityBus;

public class AlertDialogs {

    public static Dialog showAlertDialog(final Context context, int showGravity, boolean canBackAndOutside, boolean oneBtnMode, String title,
                                         String desc, String onebtn, String okBtnText, String cancelText, int okColor, int cancelColor, DialogClickListener dOkClickListener, DialogClickListener cancelClickListener, DialogClickListener oneClickListener) {

        // The dialog is attached to HomeActivity when it is registered. Otherwise the context that
        // was passed in is used as the activity.
        Activity activityBase = ActivityBus.getInstance().getActivity(HomeActivity.class);
        if (activityBase == null) {
            // The cast requires context to be an Activity. Any other Context throws
            // ClassCastException here.
            activityBase = (Activity) context;
        }

        final AlertDialog dialog = new AlertDialog.Builder(activityBase, R.style.alertDialogView).create();
        // When canBackAndOutside is true, the back key cannot cancel the dialog; when it is false,
        // the dialog keeps its default cancelability. Touches outside never cancel it either way.
        if (canBackAndOutside) {
            dialog.setCancelable(false);
        }
        dialog.setCanceledOnTouchOutside(false);
        // show() comes before the window setup because the content set on the window afterwards
        // replaces the layout that AlertDialog installs when it is first shown.
        dialog.show();
        Display d = activityBase.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值
        // The width is 80% of the display width, truncated, so a display 1080 px wide gives 864
        // px.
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

        // A positive gravity, such as Gravity.CENTER (17), overrides the alignment of the content
        // text. A value of 0, which the short overloads pass, keeps the layout's own alignment.
        if (showGravity > 0) {
            tvContent.setGravity(showGravity);
        }
        // One-button mode hides the ok/cancel row and shows only tv_one; otherwise it is the
        // reverse, so only one set of buttons is visible.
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
        // From here on, title is reused as a scratch variable for each label. Null or empty texts
        // become empty strings, while the ok and cancel labels fall back to fixed default
        // captions.
        title = TextUtils.isEmpty(desc) ? "" : desc;
        tvContent.setText(title);
        title = TextUtils.isEmpty(onebtn) ? "" : onebtn;
        tvOne.setText(title);
        title = TextUtils.isEmpty(okBtnText) ? "确定" : okBtnText;
        tvOk.setText(title);
        title = TextUtils.isEmpty(cancelText) ? "取消" : cancelText;
        tvCancel.setText(title);
        // Each button hands the dialog to its listener only when one is set. With a null listener
        // the tap does nothing and the dialog stays open.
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
        return dialog;
    }

    public static Dialog showAlertDialog(final Context context, boolean canBackAndOutside, boolean oneBtnMode, String title,
                                         String desc, String onebtn, String okBtnText, String cancelText, int okColor, int cancelColor, DialogClickListener dOkClickListener, DialogClickListener cancelClickListener, DialogClickListener oneClickListener) {
        return showAlertDialog(context, 0, canBackAndOutside, oneBtnMode, title, desc, onebtn, okBtnText, cancelText, okColor, cancelColor, dOkClickListener, cancelClickListener, oneClickListener);
    }

    /**
     * mode is forwarded as canBackAndOutside, and the dialog is always in two-button mode.
     */
    public static Dialog showAlertDialog(final Context context, boolean mode, String title, String desc, String okBtnText, String cancelText, DialogClickListener dOkClickListener, DialogClickListener cancelClickListener) {
        return showAlertDialog(context, mode, false, title, desc, "", okBtnText, cancelText, 0, 0, dOkClickListener, cancelClickListener, null);
    }

    /**
     * Same as the overload above, but the caller also sets the content gravity.
     */
    public static Dialog showAlertDialog(final Context context, int showGravity, boolean mode, String title, String desc, String okBtnText, String cancelText, DialogClickListener dOkClickListener, DialogClickListener cancelClickListener) {
        return showAlertDialog(context, showGravity, mode, false, title, desc, "", okBtnText, cancelText, 0, 0, dOkClickListener, cancelClickListener, null);
    }

    public interface DialogClickListener {
        void OnViewClick(Dialog dialog);
    }

}
