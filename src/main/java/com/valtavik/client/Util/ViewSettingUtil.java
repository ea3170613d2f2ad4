/*
 * Provides helpers that react to a view's focus, its editor actions and its first measurement.
 * getViewPadding is the shared step: it waits for the view's next pre-draw pass and hands the
 * measured height and width to a ViewBackListener once. setViewFloat and setHeightWidth build on
 * it, changing margins or height only after real sizes are known. setEditFatherView and closeEdit
 * attach listeners directly and apply their effect each time they fire.
 */
package com.valtavik.client.Util;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtavik.client.R;
import com.valtavik.client.listener.ViewBackListener;
import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action1;

public class ViewSettingUtil {

    /**
     * 输入框选中背景
     *
     * @param view       输入框
     * @param fatherView 输入框装饰控件
     */
    public static void setEditFatherView(final View view, final View fatherView) {

        // RxBinding's focusChanges emits the view's current focus state right away on subscribe
        // and then on every change. So the decoration view gets its correct background at once:
        // the green round background while focused and the plain one otherwise.
        RxView.focusChanges(view).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean based) {

                if (based) {
                    fatherView.setBackgroundResource(R.drawable.plan_text_round_back_green);
                } else {
                    fatherView.setBackgroundResource(R.drawable.plan_text_round_back);
                }
            }
        });
    }

    /**
     * 收起键盘
     *
     * @param context
     * @param editText
     */
    public static void closeEdit(final Activity context, final EditText editText) {
        // Listens to editor actions on the input and closes the keyboard through EdittextUtil
        // when the action matches IME_ACTION_DONE. It returns false, so the action still reaches
        // the input's default handling.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView dialogLayout, int keyCode, KeyEvent event) {
                // The int compared here is the editor action ID that the listener receives, so
                // only the Done action closes the keyboard.
                if (keyCode == EditorInfo.IME_ACTION_DONE) {
                    EdittextUtil.editCloseKeyBord(context, editText);
                }
                return false;
            }
        });

    }

    /**
     * 控件上下浮动
     *
     * @param context
     * @param view
     */
    public static void setViewFloat(final Activity context, final View view, final boolean up) {
        // Margins are set inside the measurement callback because the height is 0 until the view
        // has been laid out.
        getViewPadding(context, view, new ViewBackListener() {
            @Override
            public void getViewMeasureSucceed(int height, int width) {
                // The cast needs the view's parent to be a RelativeLayout; params of any other
                // type throw ClassCastException here.
                RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                int left = mLayoutParams.leftMargin;
                int top = mLayoutParams.topMargin;
                int right = mLayoutParams.rightMargin;
                int bottom = mLayoutParams.bottomMargin;
                // The margin is half the measured height, pushed outward. For example, height 80
                // with up gives top margin -40, and with down gives bottom margin -40. The other
                // three margins keep their current values.
                if (up) {
                    mLayoutParams.setMargins(left, -(height / 2), right, bottom);
                } else {
                    mLayoutParams.setMargins(left, top, right, -(height / 2));
                }
                view.setLayoutParams(mLayoutParams);
                // A zero measurement still applies a zero offset but leaves visibility unchanged,
                // so a view hidden until measured stays hidden.
                if (height > 0 && width > 0) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * The caller supplies the offset here instead of half the height.
     */
    public static void setViewFloat(final Activity context, final View view, final boolean up, final int padding) {
        getViewPadding(context, view, new ViewBackListener() {
            @Override
            public void getViewMeasureSucceed(int height, int width) {
                RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                int left = mLayoutParams.leftMargin;
                int top = mLayoutParams.topMargin;
                int right = mLayoutParams.rightMargin;
                int bottom = mLayoutParams.bottomMargin;
                if (up) {
                    // Example for up with padding 20: top margin -20, whatever the height.
                    mLayoutParams.setMargins(left, -padding, right, bottom);
                } else {
                    // Example for down with padding 20 and height 80: bottom margin 20 - 80 = -60.
                    mLayoutParams.setMargins(left, top, right, padding - height);
                }
                view.setLayoutParams(mLayoutParams);
                if (height > 0 && width > 0) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * 监听控件排版监听
     *
     * @param context
     * @param view
     * @param viewBackListener
     */
    public static void getViewPadding(final Activity context, final View view,
                                      final ViewBackListener viewBackListener) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        // This relies on a pre-draw pass following layout, so measured sizes are ready when it
        // runs.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener on its first call makes the callback fire only once;
                // otherwise it would run on every frame. Returning true lets that frame draw.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                int height = view.getMeasuredHeight();
                int width = view.getMeasuredWidth();
                viewBackListener.getViewMeasureSucceed(height, width);
                return true;
            }
        });
    }


    /**
     * 设置控件宽高比
     *
     * @param context
     * @param view
     * @param px      比例
     */
    public static void setHeightWidth(final Activity context, final View view, final double px) {
        getViewPadding(context, view, new ViewBackListener() {
            @Override
            public void getViewMeasureSucceed(int height, int width) {
                // A zero height or width means the view is not measured yet, and nothing changes.
                if (height != 0 && width != 0) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // The height is the width times the ratio, cast down. For example, width 300
                    // and px 0.5 give height 150.
                    layoutParams.height = (int) (width * px);
                    view.setLayoutParams(layoutParams);
                }
            }
        });
    }


}
