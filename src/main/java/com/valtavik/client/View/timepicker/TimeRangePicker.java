/*
 * Shows a bottom popup with two wheels for picking an hour and a minute, plus a switch that turns
 * the choice on or off. setRangeType fills the hour list for a range type and gives every hour the
 * same minute list. setSelectedItem can then preset indices before show() inflates the layout,
 * builds both WheelViews and loads them at those indices. Wheel callbacks keep
 * firstValue/firstIndex and secondValue/secondIndex current. The OK, cancel and no-notify buttons
 * report through TimeSelectListener and dismiss the popup, and while it is open the activity
 * background is dimmed to 0.4 alpha and restored to 1 on dismiss.
 */
package com.valtavik.client.View.timepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.qqtheme.framework.util.LogUtils;
import cn.qqtheme.framework.util.ScreenUtils;
import cn.qqtheme.framework.widget.WheelView;

import com.valtavik.client.R;
import com.valtavik.client.View.MyLinerTouch;
import com.valtavik.client.View.SwitchView;

import valtavik.beizhi.lib.tools.ClipboardUtils;
import valtavik.beizhi.lib.tools.Logger;

import java.util.ArrayList;

public class TimeRangePicker implements View.OnClickListener {
    private int initialFirstIndex = -1;
    private int initialSecondIndex = -1;
    private boolean changed = false;
    /**
     * Host activity, used for inflating views, reading resources and dimming the background.
     */
    Activity activity;
    /**
     * 滚轮范围类型。默认-1：【0,24)，0：【6,11)，1：【11,16)，2：【17,22)，3：【21,25)
     */
    protected int rangeType = -1;
    /**
     * 滚轮显示的文字大小
     */
    protected int textSize = 17;
    /**
     * 正常状态的文本颜色
     */
    protected int normalColor = 0xFFBBBBBB;
    /**
     * 选中状态的文本颜色
     */
    protected int textColor = 0xFF0288CE;
    /**
     * 是否显示上下分隔线
     */
    protected boolean showDivider = true;
    /**
     * 选中状态的背景色
     */
    protected int backgroundColor = 0xFF83CDE6;
    /**
     * 滚轮偏移量
     */
    protected int offset = 2;
    /**
     * 滚轮数据及选择值
     */
    protected ArrayList<String> firstItems = new ArrayList<>();
    /**
     * One minute list per hour, aligned by index with firstItems. All entries are the same list
     * object.
     */
    protected ArrayList<ArrayList<String>> secondItems = new ArrayList<>();
    protected String firstValue = "";
    protected String secondValue = "";
    protected int firstIndex = 1;
    protected int secondIndex = 0;
    /**
     * 分钟步长，默认为1
     */
    protected int minuteStep = 1;
    private int windowWidth;
    private PopupWindow popupWindow;
    /**
     * Read from display metrics and split evenly between the two wheels in bindViews.
     */
    protected int screenWidth;
    protected TimeSelectListener listener;
    private TextView okView;
    private TextView cancelView;
    private TextView titleView;
    /**
     * Hosts both wheels. Its touch handling is switched through setCanTouch in setInteractive.
     */
    private MyLinerTouch contentLayout;
    private WheelView firstWheel;
    private WheelView secondWheel;
    private String title;
    private TextView wearNewView;
    private SwitchView switchView;
    private TextView noNotifyView;
    private String notifyText;
    /**
     * Visible only while the picker is not interactive, and gone while it is.
     */
    private LinearLayout contentBackLayout;
    private LinearLayout mainLayout;
    /**
     * The hour range is half-open, [rangeStart, rangeEnd), and is set by setRangeType.
     */
    private int rangeStart = 0;
    private int rangeEnd = 24;
    private boolean switchOpened = false;
    private int windowHeight;

    /**
     * Range type -1 covers hours 0 to 23.
     */
    public TimeRangePicker(Activity activity, String title, String notifyText) {
        init(activity, title, notifyText, -1);
    }

    public TimeRangePicker(Activity activity, String title, String notifyText, int rangeType) {
        init(activity, title, notifyText, rangeType);
    }


    /**
     * Stores the arguments, reads the display sizes and theme colours, then builds the wheel data.
     * A null or empty title becomes an empty string. Both constructors run this before show() can
     * be called.
     */
    public void init(Activity activity, String title, String notifyText, int type) {
        this.activity = activity;
        this.title = TextUtils.isEmpty(title) ? "" : title;
        this.notifyText = notifyText;
        this.rangeType = type;
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        windowWidth = manager.getDefaultDisplay().getWidth();
        windowHeight = manager.getDefaultDisplay().getHeight();
        screenWidth = ScreenUtils.displayMetrics(activity).widthPixels;
        textColor = activity.getResources().getColor(R.color.text_color);
        backgroundColor = activity.getResources().getColor(R.color.activity_background_base);
        setRangeType(rangeType);
    }


    /**
     * 设置滚轮范围类型
     */
    public void setRangeType(int type) {
        ArrayList<String> seconds = new ArrayList<>();
        this.fillMinutes(seconds);

        ArrayList<String> minuteItems = new ArrayList<>();
        minuteItems.add("");
        //选择起始时间
        firstItems = new ArrayList<>();//第一个滚轮值（时）清零

        // There is no default branch, so a type outside -1 to 3 keeps the previous rangeStart and
        // rangeEnd. On a fresh instance those are 0 and 24.
        switch (type) {
            case -1:
                rangeStart = 0;
                rangeEnd = 24;
                break;
            case 0:
                rangeStart = 6;
                rangeEnd = 11;
                break;
            case 1:
                rangeStart = 11;
                rangeEnd = 16;
                break;
            case 2:
                rangeStart = 17;
                rangeEnd = 22;
                break;
            case 3:
                // End 25 makes the list 21, 22, 23 and 24, so "24" is a selectable label for this
                // type.
                rangeStart = 21;
                rangeEnd = 25;
                break;
        }
        fillRange(firstItems, rangeStart, rangeEnd);
        secondItems = new ArrayList<>();//第二个滚轮
        // Sharing one list keeps every index into firstItems valid as an index into secondItems,
        // which both setupListeners and setSelectedItem depend on.
        for (int i = 0; i < firstItems.size(); i++) {//根据第一个滚轮的时间值对应显示一系列分钟
            secondItems.add(seconds);
        }
        this.resetSelection();
    }

    /**
     * 重置选择值
     */
    public void resetSelection() {
        // The values go back to the range's first hour and "00", while the indices go back to 1
        // and 0. setupListeners loads the wheels at those indices.
        firstValue = rangeStart + "";
        secondValue = "00";
        firstIndex = 1;
        secondIndex = 0;
    }

    /**
     * 填充一定范围内的小时数
     */
    public void fillRange(ArrayList<String> list, int start, int end) {
        // end is excluded and labels have no leading zero, so type 0 gives "6" through "10".
        for (int i = start; i < end; i++) {
            list.add(i + "");
        }
    }

    /**
     * 填充分钟：0-59
     *
     * @param seconds 分钟
     */
    public void fillMinutes(ArrayList<String> seconds) {
        // minuteStep must be positive or the loop never ends. Step 1 yields "00" to "59", and step
        // 15 would yield "00", "15", "30" and "45".
        for (int i = 0; i < 60; i += minuteStep) {
            String hour = i + "";
            if (i < 10) {
                seconds.add("0" + i);
            } else {
                seconds.add(hour);
            }
        }
    }

    /**
     * Each call inflates a new layout and creates new wheels and a new PopupWindow. The popup is
     * placed at the bottom centre of the window that parent belongs to.
     */
    public void show(View parent) {
        View rootView = View.inflate(activity, R.layout.choose_start_end_time, null);
        popupWindow = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        bindViews(rootView);
        setupWheels();
        // 显示窗口
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ClipboardUtils.setBackgroundAlpha(0.4f, activity);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//防止虚拟软键盘被弹出菜单遮住
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setOnDismissListener(new BackgroundRestoreListener());
    }

    /**
     * Runs on every dismissal, whether by button or by an outside touch, and undoes the 0.4
     * dimming set in show().
     */
    class BackgroundRestoreListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            ClipboardUtils.setBackgroundAlpha(1f, activity);
        }
    }


    /**
     * Expects a freshly inflated choose_start_end_time root. It appends two new wheels to
     * contentLayout, so running it twice on the same root would add a second pair.
     */
    public void bindViews(View rootView) {
        WheelView.LineConfig lineConfig = new WheelView.LineConfig();
        lineConfig.setColor(backgroundColor);
        lineConfig.setVisible(showDivider);
        okView = (TextView) rootView.findViewById(R.id.tv_ok);
        cancelView = (TextView) rootView.findViewById(R.id.tv_cacel);
        titleView = (TextView) rootView.findViewById(R.id.tv_choose_title);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.rl_main);
        contentLayout = (MyLinerTouch) rootView.findViewById(R.id.ll_content);
        noNotifyView = (TextView) rootView.findViewById(R.id.tv_no_notify);
        contentBackLayout = (LinearLayout) rootView.findViewById(R.id.ll_content_bac);
        switchView = (SwitchView) rootView.findViewById(R.id.switchView);
        wearNewView = (TextView) rootView.findViewById(R.id.tv_notify_wear_new);
        firstWheel = new WheelView(activity);

        // Each wheel takes half the screen width. For example, a 1080-pixel screen gives 540
        // pixels per wheel.
        int width = screenWidth / 2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, WindowManager.LayoutParams.WRAP_CONTENT);
        firstWheel.setLayoutParams(layoutParams);
        firstWheel.setTextSize(textSize);
        firstWheel.setTextColor(normalColor, textColor);
        firstWheel.setLineConfig(lineConfig);
        firstWheel.setOffset(offset);
        firstWheel.setCycleDisable(false);
        contentLayout.addView(firstWheel);

        secondWheel = new WheelView(activity);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width, WindowManager.LayoutParams.WRAP_CONTENT);
        secondWheel.setLayoutParams(layoutParams2);
        secondWheel.setTextSize(textSize);
        secondWheel.setTextColor(normalColor, textColor);
        secondWheel.setLineConfig(lineConfig);
        secondWheel.setOffset(offset);
        secondWheel.setCycleDisable(false);
        contentLayout.addView(secondWheel);

        titleView.setText(title);
        wearNewView.setText(notifyText);


        // All three buttons go to this class's onClick, which branches on the view id.
        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        noNotifyView.setOnClickListener(this);
    }

    /**
     * 设置滚轮的监听类，实现联动效果
     */
    public void setupWheels() {
        // The picker starts with the switch flag false.
        setupListeners(false);

    }

    /**
     * 设置滚轮监听
     */
    public void setupListeners(boolean switchopened) {
        switchOpened = switchopened;
        // The wheels are filled with the indices held at this moment, so setSelectedItem only
        // affects the wheels if it is called before show().
        firstWheel.setItems(firstItems, firstIndex);
        firstWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                // The stored hour text and index are what the OK handler parses and what the
                // minute refresh uses to pick its list.
                firstValue = item;
                firstIndex = index;
                // 第一个滚轮变化时刷新第二个滚轮，用户滚动时第二个滚轮回到第一项
                secondWheel.setItems(secondItems.get(firstIndex),
                        isUserScroll ? 0 : secondIndex);
            }
        });

        // The minute wheel starts from the list of the currently selected hour at secondIndex.
        secondWheel.setItems(secondItems.get(firstIndex), secondIndex);
        secondWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                secondValue = item;
                secondIndex = index;
            }
        });
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the switch state at click time and applies it to the wheels and overlay.
                boolean opened = switchView.isOpened();
                setInteractive(opened);
            }
        });


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Without a listener, OK does nothing and the popup stays open.
                if (listener != null) {
                    // With the switch off, OK reports three empty strings and resets the selection
                    // instead of reporting a time.
                    if (!switchView.isOpened()) {
                        listener.onSelected("", "", "");
                        this.resetSelection();
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        return;
                    }
                    // The values are plain numbers such as "6" and "05", so split(":") returns the
                    // whole string and parseInt gives 6 and 5.
                    String[] time11 = firstValue.split(":");
                    int i1 = Integer.parseInt("" + time11[0]);
                    LogUtils.debug("time1===", i1 + "");
                    String[] time22 = secondValue.split(":");
                    int i2 = Integer.parseInt("" + time22[0]);
                    LogUtils.debug("time2===", i2 + "");
                    formatTime(i1, i2);
                    LogUtils.debug("starttime===", formatTime(i1, i2));
                    // For example, hour "6" with minute "05" reports "06:05" together with the raw
                    // values "6" and "05".
                    listener.onSelected(formatTime(i1, i2), firstValue, secondValue);
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_cacel:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_no_notify:
                // The reset comes first, so the listener receives an empty time with the range's
                // first hour and "00".
                this.resetSelection();
                listener.onSelected("", firstValue, secondValue);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 格式化时间  0：22
     *
     * @param text 时间文本
     * @return 格式化后的文本
     */
    public static String padZero(String text) {
        // Pads only one-character text: "5" becomes "05" and "12" stays as it is. Null or empty
        // text returns an empty string.
        if (!TextUtils.isEmpty(text)) {
            if (text.length() == 1) {
                text = "0" + text;
            }
        } else {
            text = "";
        }

        return text;
    }

    /**
     * 格式化时间  0：22------0
     *
     * @param text 时间文本
     * @return 去掉头0后的文本
     */
    public static String stripZero(String text) {
        // Strips a zero only from two-character text: "05" becomes "5" and "00" becomes "0", while
        // "5" and "10" are unchanged. Null or empty text returns an empty string.
        if (!TextUtils.isEmpty(text)) {
            if (text.length() == 2 && text.startsWith("0")) {
                text = text.substring(1);
            }
        } else {
            text = "";
        }

        return text;
    }


    /**
     * 格式化时间  0：22
     */
    public String formatTime(int first, int second) {
        // For example, formatTime(9, 5) gives "09:05". Numbers with two or more digits are left
        // unpadded.
        String firstStr = first + "";
        String secondtStr = second + "";
        firstStr = this.padZero(firstStr);
        secondtStr = this.padZero(secondtStr);
        return firstStr + ":" + secondtStr;
    }

    /**
     * 设置默认选中项
     *
     * @param firstItem  包含
     * @param secondItem 包含，会智能匹配头0
     */
    public void setSelectedItem(String firstItem, String secondItem) {
        Logger.log("setSelectedItem-firstText===" + firstItem);
        Logger.log("setSelectedItem-secondText===" + secondItem);
        Logger.log("setSelectedItem-firstList===" + this.firstItems.toString());
        // Before show() the views are still null, so setInteractive changes nothing at this point.
        if (TextUtils.isEmpty(firstItem) || TextUtils.isEmpty(secondItem)) {
            this.setInteractive(false);
        } else {
            this.setInteractive(true);
        }

        // Picks the first hour label that, after stripping a leading zero, contains the stripped
        // input. For example, "09" becomes "9" and matches label "9". Because the test is
        // containment, "1" matches "11" when the list starts at 11, and empty input matches the
        // first label. If nothing matches, firstIndex and firstValue stay as they were.
        for (int i = 0; i < firstItems.size(); i++) {
            String first = firstItems.get(i);
            if (stripZero(first.replace("", ""))
                    .contains(stripZero(firstItem).replace("", ""))) {
                this.firstIndex = i;
                this.firstValue = firstItem;
                LogUtils.verbose("init select first text: " + first);
                break;
            }
        }
        // All hours share one minute list, so this search gives the same result for any
        // firstIndex. Both "5" and "05" match "05" at index 5, but secondValue keeps the input
        // text rather than the matched label.
        ArrayList<String> secondList = secondItems.get(firstIndex);
        for (int j = 0; j < secondList.size(); j++) {
            String second = secondList.get(j);
            if (stripZero(second.replace("", ""))
                    .contains(stripZero(secondItem).replace("", ""))) {
                this.secondIndex = j;
                this.secondValue = secondItem;
                LogUtils.verbose("init select second text: " + second);
                break;
            }
        }
    }

    /**
     * 设置是否可操作
     *
     * @param interactive true时开启touch功能
     */
    public void setInteractive(boolean interactive) {
        // Each view is null-checked, so views not yet created are skipped. Otherwise it sets the
        // switch, shows or hides the overlay, and enables or blocks touches on the wheel
        // container.
        if (switchView != null) {
            switchView.setOpened(interactive);
        }
        if (contentBackLayout != null) {
            contentBackLayout.setVisibility(interactive ? View.GONE : View.VISIBLE);
        }
        if (firstWheel != null) {
            firstWheel.setFocusable(interactive);
            firstWheel.setFilterTouchesWhenObscured(interactive);
        }
        if (contentLayout != null) {
            contentLayout.setCanTouch(interactive);
        }
        if (secondWheel != null) {
            secondWheel.setFocusable(interactive);
            secondWheel.setFilterTouchesWhenObscured(interactive);
        }
    }


    /**
     * Time select callback.
     */
    public interface TimeSelectListener {
        /**
         * time is "HH:mm", or empty when the switch is off or no-notify is tapped. firstTime and
         * secondTime carry the stored hour and minute values.
         */
        void onSelected(String time, String firstTime, String secondTime);
    }

    /**
     * Register a callback to be invoked when a time has been selected.
     *
     * @param timeSelectListener The time select listener
     */
    public void setOnTimeSelectedListener(TimeSelectListener timeSelectListener) {
        // Only one listener is held, and a new call replaces the previous one.
        this.listener = timeSelectListener;
    }
}
