/*
 * Shows a short tip dialog with an icon and up to two lines of text, in a light or dark style. It
 * closes on its own two seconds later unless it was closed first. An RxJava timer does the
 * closing, and the dialog's dismiss listener unsubscribes that timer, so whichever happens first
 * ends both.
 */
package com.valtavik.client.View.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtavik.client.R;

import java.util.concurrent.TimeUnit;

import android.content.DialogInterface;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class TipsDialog {

    public static Dialog showTips(final Activity activity, int style, int imageBg, String text, String content) {
        Dialog dialog = null;

        // style 0 picks the light theme and 1 the dark one. Any other value uses the light theme
        // but skips the style-specific colors below, so the layout's own colors are kept.
        switch (style) {
            case 0:
                dialog = new Dialog(activity, R.style.alertDialogView);
                break;
            case 1:
                dialog = new Dialog(activity, R.style.alertDialogView_dark);
                break;
            default:
                dialog = new Dialog(activity, R.style.alertDialogView);
                break;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_tips, null);
        ImageView imageView = (ImageView)view.findViewById(R.id.icon);
        TextView tv_tips_first = (TextView)view.findViewById(R.id.tv_tips_first);
        TextView tv_tips_sec = (TextView)view.findViewById(R.id.tv_tips_sec);
        LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.ll_tips);
        tv_tips_first.setText(TextUtils.isEmpty(text) ? "" : text);
        tv_tips_sec.setText(TextUtils.isEmpty(content) ? "" : content);
        // A null or empty line is hidden rather than shown blank.
        tv_tips_first.setVisibility(TextUtils.isEmpty(text)?View.GONE:View.VISIBLE);
        tv_tips_sec.setVisibility(TextUtils.isEmpty(content)?View.GONE:View.VISIBLE);
        // A positive drawable id is set as the icon's background; the style switch below still
        // sets the foreground image.
        if(imageBg>0){
            imageView.setBackgroundResource(imageBg);
        }

        switch (style) {
            case 0:
                linearLayout.setBackgroundResource(R.drawable.alert_bg);
                imageView.setImageResource(R.mipmap.tips_green);
                tv_tips_first.setTextColor(activity.getResources().getColor(R.color.tips_text_color));
                tv_tips_sec.setTextColor(activity.getResources().getColor(R.color.dialog_content_color));
                break;
            case 1:
                linearLayout.setBackgroundResource(R.drawable.alert_bg_dark);
                imageView.setImageResource(R.mipmap.tips_white);
                tv_tips_first.setTextColor(activity.getResources().getColor(R.color.white));
                tv_tips_sec.setTextColor(activity.getResources().getColor(R.color.white));
                break;
        }
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(view);

        // Errors while showing or sizing are caught and ignored, so the method still starts the
        // timer and returns the dialog.
        try {
            dialog.show();
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            );


            Display d = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值

            // The width is 70% of the display width, so 1080 px gives 756 px.
            p.width = (int) (d.getWidth() * 0.7);    // 宽度设置为屏幕的0.7
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;   // 高度包裹内容
            dialog.getWindow().setAttributes(p);     //设置生效
        }catch (Exception e){

        }

        // 两秒后自动关闭
        try {
            // A separate local is needed because dialog is reassigned in the switch and so cannot
            // be captured by the anonymous classes.
            Dialog finalDialog = dialog;
            // Observable.timer emits a single Long after two seconds; the value is cast back to
            // Long and otherwise ignored.
            final Subscription subscription = Observable.timer(2L, TimeUnit.SECONDS).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    dismissDialog((Long) o);
                }

                public void dismissDialog(Long time) {
                    // The dialog may already have been closed by then, so it is dismissed only
                    // while still showing and while its activity is not finishing.
                    if (null != finalDialog && !activity.isFinishing()) {
                        if (finalDialog.isShowing()) {
                            finalDialog.dismiss();
                        }
                    }

                }
            });
            // Any dismiss that comes before the timer fires cancels the pending timer.
            finalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    subscription.unsubscribe();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }
}
