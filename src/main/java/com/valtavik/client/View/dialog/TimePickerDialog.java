/*
 * Shows a dialog with a text field and a date row, lets the user pick a date through a DatePicker,
 * and hands both values to whichever button listener is tapped. The chosen date is kept as a
 * year-month-day string in a one-element array. The date row, the picker callback and the three
 * buttons all share that array, so every reader sees the latest pick. After the dialog is shown
 * and sized, the text field takes focus and the keyboard is toggled. The short overload fixes
 * two-button mode with layout colors and no dismiss listener.
 */
package com.valtavik.client.View.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtavik.client.R;
import com.valtavik.client.listener.DialogListener;
import com.valtavik.client.common.AppUtils;

import java.util.Calendar;
import java.util.Date;

import valtavik.beizhi.lib.tools.DateUtil;

public class TimePickerDialog {
    public static Dialog showTimePicker(final Activity activity, final String text, boolean oneBtnMode, String title,
            String plantime, String onebtn, String okBtnText, String cancelText,
            int okColor, int cancelColor,
            final DialogListener dOkClickListener,
            final DialogListener cancelClickListener,
            final DialogListener oneClickListener, DialogInterface.OnDismissListener dismissListener) {
        final Dialog dialog = new Dialog(activity, R.style.alertDialogView);
        View view = LayoutInflater.from(activity).inflate(R.layout.alert_edit_tooth_choose_time_view, null);
        final TextView tvTitle = view.findViewById(R.id.tv_title);
        final TextView tvOne = view.findViewById(R.id.tv_one);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cacel);
        LinearLayout llBotton = view.findViewById(R.id.ll_btn);
        final EditText editContent = view.findViewById(R.id.edit_content);
        editContent.setFocusable(true);
        LinearLayout linearLayoutTime= view.findViewById(R.id.ll_time_choose);
        TextView editContentTime = view.findViewById(R.id.edit_content_time);
        // A null or empty text starts the field empty.
        String value = TextUtils.isEmpty(text) ? "" : text;
        editContent.setText(value);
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
        if (okColor != 0) {
            tvOk.setTextColor(activity.getResources().getColor(okColor));
        }
        if (cancelColor != 0) {
            tvCancel.setTextColor(activity.getResources().getColor(cancelColor));
        }

        // title is reused for the button labels. Empty ok and cancel texts fall back to fixed
        // default captions.
        title = TextUtils.isEmpty(onebtn) ? "" : onebtn;
        tvOne.setText(title);
        title = TextUtils.isEmpty(okBtnText) ? "确定" : okBtnText;
        tvOk.setText(title);
        title = TextUtils.isEmpty(cancelText) ? "取消" : cancelText;
        tvCancel.setText(title);
        //日期选择
        cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(activity);
        AppUtils.configPickerStyle(activity, picker);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        // Entries 0 to 2 are joined below as year, month and day, and the picker is later
        // preselected from them.
        final int[] calendars = DateUtil.toYmdArray(calendar);
        // This is a one-element array so the anonymous listeners, which can only capture
        // effectively final locals, can still replace the date string.
        final String[] subStrings = {""};
        // 带有该前缀时日期不可修改
        boolean isDisable = plantime.startsWith("plantime_no_change");
        // plantime must not be null. The prefix is removed wherever it appears and the rest is
        // trimmed, so what remains is expected in yyyy-MM-dd form.
        plantime = plantime.replace("plantime_no_change", "").trim();
        // With no date given, both the label and the stored string come from today, and the stored
        // string has no zero padding.
        if (TextUtils.isEmpty(plantime)) {
            editContentTime.setText(calendars[1] + "月" + calendars[2] + "日");
            subStrings[0] = calendars[0] + "-" + calendars[1] + "-" + calendars[2];
        } else {
            // A parse result of 0 is treated as a failure and leaves the label empty, but the raw
            // string is still kept as the value.
            long timess = DateUtil.parseDateToMillis("yyyy-MM-dd",plantime);
            editContentTime.setText(timess == 0 ? "" : DateUtil.formatDate2("M月d日", timess));
            subStrings[0] = plantime;
        }

        // When the prefix is present, the date row gets no click listener and the initial date is
        // what the buttons return.
        if (!isDisable) {
            linearLayoutTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the stored string back into calendars so the picker opens on the last
                    // chosen date. A malformed string is only logged: entries already parsed keep
                    // their new values and the rest keep their earlier ones.
                    try {
                        if (!TextUtils.isEmpty(subStrings[0])) {
                            String[] strings = subStrings[0].split("-");
                            calendars[0] = Integer.parseInt(strings[0]);
                            calendars[1] = Integer.parseInt(strings[1]);
                            calendars[2] = Integer.parseInt(strings[2]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    picker.setSelectedItem(calendars[0], calendars[1], calendars[2]);
                    picker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
                        @Override
                        public void onDatePicked(String s, String s1, String s2) {
                            // The picked parts are joined with dashes, and the label is rebuilt
                            // from that string the same way as at start.
                            subStrings[0] = s + "-" + s1 + "-" + s2;
                            long timess = DateUtil.parseDateToMillis("yyyy-MM-dd",subStrings[0]);
                            String timesString = timess == 0 ? "" : DateUtil.formatDate2("M月d日", timess);
                            editContentTime.setText(timesString);
                        }
                    });
                    picker.show();
                }
            });
        }

        // Each button passes the trimmed text and the date string, in that order, and leaves
        // dismissing to its listener.
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oneClickListener != null) {
                    String[] value = {editContent.getText().toString().trim(), subStrings[0]};
                    oneClickListener.clicked(dialog, value);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    String[] value = {editContent.getText().toString().trim(), subStrings[0]};
                    cancelClickListener.clicked(dialog, value);
                }
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dOkClickListener != null) {
                    String[] value = {editContent.getText().toString().trim(), subStrings[0]};
                    dOkClickListener.clicked(dialog, value);
                }
            }
        });
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        // Unlike the alert dialogs, a touch outside cancels this one.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        );


        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值

        p.width = (int) (d.getWidth() * 0.7);    // 宽度设置为屏幕的0.7
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;   // 高度包裹内容
        dialog.getWindow().setAttributes(p);     //设置生效
        focusAndShowKeyboard(editContent);
        return dialog;
    }

    /**
     * Gives the field focus and toggles the soft keyboard. toggleSoftInput flips the keyboard's
     * current state, so this shows the keyboard when it is hidden at the time of the call.
     */
    public static void focusAndShowKeyboard(final EditText contentView) {
        contentView.requestFocus();
        final InputMethodManager inputManager = (InputMethodManager) contentView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Two-button form with no single-button label or listener, the layout's colors and no dismiss
     * listener.
     */
    public static Dialog showTimePicker(final Activity activity, final String text, String title,
                                        String plantime,
                                        String okBtnText, String cancelText,
                                        final DialogListener dOkClickListener,
                                        final DialogListener cancelClickListener) {
        return showTimePicker(activity, text, false, title, plantime, "", okBtnText, cancelText
                , 0, 0, dOkClickListener, cancelClickListener, null, null);
    }

}
