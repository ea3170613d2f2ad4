/*
 * Shows short messages to the user: a normal Toast when ForegroundUtils reports the app in the
 * foreground, otherwise a toast-like dialog built by showDialog. The dialog uses the application
 * context and a TYPE_TOAST window so it can appear without an activity, and an RxJava timer
 * dismisses it after two seconds.
 */
package valtavik.beizhi.lib.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import valtavik.beizhi.lib.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class ToastUtils {

    public static void showLong(Context context, String string) {
        if (ForegroundUtils.isAppInForeground(context)) {
            Toast.makeText(context, string, Toast.LENGTH_LONG).show();
        } else {
            showDialog(context, string);
        }
    }

    public static void showShort(Context context, String string) {
        if (ForegroundUtils.isAppInForeground(context)) {
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
        } else {
            showDialog(context, string);
        }
    }


    public static void showDialog(Context context, String msg) {
        // The application context keeps the dialog from holding on to an activity that may already
        // be gone.
        Context context1 = context.getApplicationContext();
        final AlertDialog dialog = new AlertDialog.Builder(context1, R.style.alertDialogView_toast).create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        dialog.show();//在dialog.show()之前你可以设置对话框的一些属性，比如设置点击旁边是否可以让对话框消失等
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER);
        //如果设置了fullScreen的theme，下面的方法会不起效果
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With BOTTOM gravity, y lifts the dialog 200 pixels up from the bottom edge.
        p.y = 200;
        dialog.getWindow().setAttributes(p);    //设置生效
        View inflate = LayoutInflater.from(context1).inflate(R.layout.toast_view,null);
        dialog.getWindow().setContentView(inflate);     //设置布局
        TextView tvToast = inflate.findViewById(R.id.tv_toast);
        tvToast.setText(msg);
        // 两秒后关闭对话框
        Observable.timer(2L, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The isShowing check skips dismiss when the dialog was already closed
                        // some other way.
                        if (dialog != null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }
                }, new Action1<Throwable>() {
                    // The empty error action swallows a timer error instead of letting RxJava
                    // raise its missing-onError exception.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
