/*
 * Binds one ordinary timeline event row (view type NOMAL_TYPE) in a multi-type RecyclerView
 * adapter. It sizes the row from the screen and places the icon, day count, date and title on one
 * side of a centre line. The constructor turns the screen size into pixel offsets once. For each
 * row, convert calls updateNeighborLines to draw the connector pieces from the neighbouring items
 * in the shared events list, then calls layoutItemView for each child, whose margins are applied
 * only when the measurement callback fires. The events list and selectedPosition are fixed at
 * construction, and events is indexed by adapter position, so neighbour lookups only match if the
 * list is in the adapter's order.
 */
package com.valtavik.client.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtavik.client.R;
import com.valtavik.client.Util.ScreenUtils;
import com.valtavik.client.Util.ViewSettingUtil;
import com.valtavik.client.activity.tooth_plan.EventInforActivity;
import com.valtavik.client.common.AppConstants;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.listener.ViewBackListener;
import com.valtavik.client.model.green_model.EventRecordNew;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import valtavik.beizhi.lib.tools.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件列表
 */
public class EventListDelegate implements ItemViewDelegate<EventRecordNew> {
    /**
     * Rebuilt on every tap of an event icon; it holds the last intent sent to EventInforActivity.
     */
    private Intent clickIntent;
    private Activity activity;
    private int screenWidth = 0;//屏幕宽度
    private int screenHeight = 0;//屏幕高度
    /**
     * Horizontal position of the centre line in pixels, 33% of screen width. Every side offset in
     * layoutItemView is measured from it or added to it.
     */
    private int centerWidth = 0;//中间的坐标
    private int contentHeight = 0;//内容的高度
    /**
     * Line the stock ball is centred on vertically, 15% of screen height.
     */
    private int lineTopMargin = 0;
    private int gapHeight = 0;
    private int sideMargin = 0;
    private int smallMargin = 0;//小间距
    /**
     * Top margin of the date text, 11% of screen height.
     */
    private int textTopMargin = 0;

    /**
     * Top margin of the title text, 16% of screen height.
     */
    private int numberTopMargin = 0;
    /**
     * -1 means no row is selected. The value is compared with adapter positions in
     * updateNeighborLines and cannot change after construction.
     */
    private int selectedPosition = -1;//选中的位置


    /**
     * Every size is a fraction of the screen, computed once here. For example, on 1080x1920:
     * contentHeight 864, centerWidth 356, sideMargin 32, smallMargin 19, lineTopMargin 288,
     * textTopMargin 211, numberTopMargin 307. The int casts truncate, so 1080*0.33 = 356.4 becomes
     * 356.
     */
    public EventListDelegate(Activity activity, int selectedPosition, List<EventRecordNew> events) {
        this.activity = activity;
        this.selectedPosition = selectedPosition;
        this.events = events;
        screenWidth = ScreenUtils.getScreenWidth(activity);
        screenHeight = ScreenUtils.getScreenHeight(activity);
        contentHeight = (int) (screenHeight * 0.45);
        centerWidth = (int) (screenWidth * 0.33);
        smallMargin = (int) (screenHeight * 0.01);
        sideMargin = (int) (screenWidth * 0.03);
        lineTopMargin = (int) (screenHeight * 0.15);
        gapHeight = (int) (screenHeight * 0.01);
        textTopMargin = (int) (screenHeight * 0.11);
        numberTopMargin = (int) (screenHeight * 0.16);
    }


    @Override
    public int getItemViewLayoutId() {
        // This layout must contain every id that convert looks up, including the connector views
        // used by updateNeighborLines.
        return R.layout.item_event_list_view;
    }

    private List<EventRecordNew> events = new ArrayList<>();

    @Override
    public boolean isForViewType(EventRecordNew item, int position) {
        // Only NOMAL_TYPE items bind here. LastEventDelegate claims TOMMOR_TYPE items.
        return item.getView_type() == EventRecordNew.NOMAL_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, final EventRecordNew event, int position) {


        //事件的背景
        RelativeLayout rl_all_content = holder.getView(R.id.rl_all_content);
        // The height is set before the early return below, so hidden rows reserve the same
        // 45%-of-screen space as full rows.
        ViewGroup.LayoutParams rl_layoutParams = rl_all_content.getLayoutParams();
        rl_layoutParams.height = contentHeight;
        // A negative position hides the whole row and skips all further binding.
        if (position < 0) {
            rl_all_content.setVisibility(View.INVISIBLE);
            return;
        }
        //=============获取各个控件===============
        //点选信息（中心圈上方白色圈圈）
        ImageView iv_center_top = holder.getView(R.id.iv_center_top);
        //点选信息（中心圈自身，黄色圈圈）
        TextView iv_center_now = holder.getView(R.id.iv_center_now);
        //线按钮（中心圈下方的按钮，用于操作点选,分隔线的上半部分按钮）
        ImageView iv_center_button = holder.getView(R.id.iv_center_button);
        //中心下方的各个状态的总和
        TextView iv_center_now_button = holder.getView(R.id.iv_center_now_button);
        //中心圈（白色大圈圈）
        TextView iv_my_ceter = holder.getView(R.id.iv_my_ceter);
        //今日之前 今日之后按钮（中间带颜色线两侧带颜色线名字）
        ImageView iv_after_befor = holder.getView(R.id.iv_after_befor);
        //线图标（中心圈上下的线）
        SimpleDraweeView iv_center_line = holder.getView(R.id.iv_center_line);
        //线按钮线（分隔线的下半部分按钮）
        SimpleDraweeView iv_center_line_button = holder.getView(R.id.iv_center_line_button);

        //图标信息（左边跟随线移动的UI图标）
        ImageView iv_ball = holder.getView(R.id.iv_ball);
        //图标天数（图标上显示的）
        TextView iv_onball_text = holder.getView(R.id.iv_onball_text);
        //庫存小球
        ImageView iv_ball_stock = holder.getView(R.id.iv_ball_stock);
        //当前日期（跟随特殊事件移动,）
        TextView tv_currentday = holder.getView(R.id.tv_currentday);
        //信息（主要内容信息）
        TextView tv_msg = holder.getView(R.id.tv_msg);
        //左上角图标
        ImageView iv_left_top = holder.getView(R.id.iv_left_top);
        //右上角图标
        ImageView iv_right_top = holder.getView(R.id.iv_right_top);
        //包含左上角图标的容器
        RelativeLayout rl_left = holder.getView(R.id.rl_left);
        //包含右上角图标的容器
        RelativeLayout rl_right = holder.getView(R.id.rl_right);
        //更新分隔线
        updateNeighborLines(position, iv_center_line_button, iv_center_line, iv_center_top, iv_center_now, iv_center_button, iv_center_now_button);

        // realPosition comes from the event itself, not the adapter. Only realPosition 0 can get
        // the end-style corner icon below.
        int realPosition = event.getRealPosition();

        //空白的部分
        if (TextUtils.isEmpty(event.getEvent_uuid())) {
            rl_left.setVisibility(View.INVISIBLE);
            rl_right.setVisibility(View.INVISIBLE);
            iv_ball_stock.setVisibility(View.INVISIBLE);
            return;
        }

        // When AppUtils.sameParity(position, events.size()) holds, the left corner icon shows and
        // layoutItemView adds centerWidth to the left margins, putting content to the right of the
        // centre line. Otherwise the right corner icon shows and the margins are measured from the
        // screen edge.
        boolean ifleftType = AppUtils.sameParity(position, events.size());
        //布局方向
        if (ifleftType) {
            iv_left_top.setVisibility(View.VISIBLE);
            iv_right_top.setVisibility(View.INVISIBLE);
            // The arrow image is used only for realPosition 0 while isEdgeState holds; every other
            // row gets the plain line image.
            if (realPosition == 0 && isEdgeState()) {
                iv_left_top.setImageResource(R.mipmap.right);
            } else {
                iv_left_top.setImageResource(R.mipmap.rightline);
            }
        } else {
            iv_left_top.setVisibility(View.INVISIBLE);
            iv_right_top.setVisibility(View.VISIBLE);
            if (realPosition == 0 && isEdgeState()) {
                iv_right_top.setImageResource(R.mipmap.left);
            } else {
                iv_right_top.setImageResource(R.mipmap.leftline);
            }
        }


        //距离多少天
        int beforOrAfter = event.getBeforOrAfter();
        // The sign of getBeforOrAfter picks the label: zero hides it, a positive value shows
        // label3 and a negative value shows label2.
        if (beforOrAfter == 0) {
            iv_after_befor.setVisibility(View.INVISIBLE);
        } else if (beforOrAfter > 0) {
            iv_after_befor.setVisibility(View.VISIBLE);
            iv_after_befor.setImageResource(R.mipmap.label3);
        } else {
            iv_after_befor.setVisibility(View.VISIBLE);
            iv_after_befor.setImageResource(R.mipmap.label2);
        }
        //图标
        iv_ball.setImageResource(event.getBackImageRes());
        //日数
        setDayCountText(event, iv_onball_text);

        tv_msg.setText(event.getTitle());
        tv_currentday.setText(DateUtil.formatDate2("yyyy年M月d日", event.getDate_long()));
        Log.e("leng===", "position-" + position + "-centerWeight-" + centerWidth);

        // The centre circle's left margin is centerWidth (356 in the example above), and its other
        // margins are zeroed.
        RelativeLayout.LayoutParams center_btnLayoutParams = (RelativeLayout.LayoutParams) iv_my_ceter.getLayoutParams();
        center_btnLayoutParams.setMargins(centerWidth, 0, 0, 0);
        iv_my_ceter.setLayoutParams(center_btnLayoutParams);


        //每一项需要移动的话就改变布局
        layoutItemView(activity, AppConstants.ivAfterBeforeId, smallMargin, iv_after_befor, true, ifleftType);
        layoutItemView(activity, AppConstants.ivBallId, centerWidth, iv_ball, false, ifleftType);
        layoutItemView(activity, AppConstants.ivOnBallTextId, centerWidth, iv_onball_text, false, ifleftType);
        layoutItemView(activity, AppConstants.ivBallStockId, centerWidth, iv_ball_stock, false, ifleftType);
        layoutItemView(activity, AppConstants.tvCurrentDayId, centerWidth, tv_currentday, false, ifleftType);
        layoutItemView(activity, AppConstants.tvMsgId, centerWidth, tv_msg, false, ifleftType);

        //===========设置点击事件===================================
        iv_ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickIntent = new Intent(activity, EventInforActivity.class);
                // Putting the event in the intent requires EventRecordNew to be Serializable or
                // Parcelable. The receiving screen gets it under editEventType, together with the
                // from_calendar and fromEditKey flags.
                clickIntent.putExtra(AppConstants.editEventType, event);
                clickIntent.putExtra("from_calendar", false);
                clickIntent.putExtra(AppConstants.fromEditKey, true);
                activity.startActivity(clickIntent);
                // The enter transition is applied immediately after startActivity.
                AppUtils.applyEnterAnim(activity);
            }
        });

    }

    /**
     * 判断当前的状态是否是处于边缘状态
     */
    public boolean isEdgeState() {
        // Returns true for an empty list, when the first item is an ordinary event, or when the
        // last item is TOMMOR_TYPE. For example, [LAST, NOMAL, NOMAL] gives false and [LAST,
        // NOMAL, TOMMOR] gives true.
        if (events.size() <= 0) {
            return true;
        }
        if (events.get(0).getView_type() == EventRecordNew.NOMAL_TYPE) {
            return true;
        }
        if (events.get(events.size() - 1).getView_type() == EventRecordNew.TOMMOR_TYPE) {
            return true;
        }
        return false;
    }

    /**
     * 更新上下连接的圈圈
     * @param position
     * @param iv_center_line_button
     * @param iv_center_line
     * @param iv_center_top
     * @param iv_center_now
     * @param iv_center_button
     * @param iv_center_now_button
     */
    public void updateNeighborLines(int position, ImageView iv_center_line_button, ImageView iv_center_line, ImageView iv_center_top, TextView iv_center_now, ImageView iv_center_button, TextView iv_center_now_button) {
            // For the selected row, the three lower connector views go to setViewFloat, but only
            // when the list starts with an ordinary event. Any other row first hides all six
            // connector views, and the neighbour checks below may then show some of them again.
            if (selectedPosition >= 0 && position >= 0&&selectedPosition == position) {
                EventRecordNew eventRecordNew = events.get(0);
                if (eventRecordNew != null && eventRecordNew.getView_type() == EventRecordNew.NOMAL_TYPE) {


                    ViewSettingUtil.setViewFloat(activity,iv_center_button, false);
                    ViewSettingUtil.setViewFloat(activity,iv_center_now_button, false);
                    ViewSettingUtil.setViewFloat(activity,iv_center_line_button, false, 5);

                }
            } else {
                //否则在位置变化时默认不显示
                iv_center_line.setVisibility(View.INVISIBLE);
                iv_center_top.setVisibility(View.INVISIBLE);
                iv_center_now.setVisibility(View.INVISIBLE);
                iv_center_button.setVisibility(View.INVISIBLE);
                iv_center_now_button.setVisibility(View.INVISIBLE);
                iv_center_line_button.setVisibility(View.INVISIBLE);


            }

        if (events != null && events.size() > 0) {
            // Looks at the previous item. A LAST_TYPE or TOMMOR_TYPE item before this row shows
            // the top pair and floats the upper line. An ordinary event before it shows the pair
            // only when that previous row is the selected one and the list does not start with
            // LAST_TYPE; otherwise setViewsVisible hides the pair.
            if (position - 1 >= 0) {
                // Any exception from the list access is printed and swallowed, leaving this row's
                // views as they were set above instead of failing the bind.
                try {
                    //上一个事件对象
                    EventRecordNew lastEventRecordNew = events.get(position - 1);
                    //第一个事件对象
                    EventRecordNew firstEventRecord = events.get(0);
                    if (lastEventRecordNew != null && lastEventRecordNew.getView_type() == EventRecordNew.LAST_TYPE) {
                        setViewsVisible(iv_center_top, iv_center_now, true, true);
                        ViewSettingUtil.setViewFloat(activity,iv_center_line, true, 5);
                    } else {
                        if (lastEventRecordNew != null && lastEventRecordNew.getView_type() == EventRecordNew.TOMMOR_TYPE) {
                            setViewsVisible(iv_center_top, iv_center_now, true, true);
                            ViewSettingUtil.setViewFloat(activity,iv_center_line, true, 5);

                        } else {
                            if (lastEventRecordNew != null && lastEventRecordNew.getView_type() == EventRecordNew.NOMAL_TYPE && firstEventRecord != null && firstEventRecord.getView_type() != EventRecordNew.LAST_TYPE) {
                                //需要判断前面一条是否需要浮动
                                setViewsVisible(iv_center_top, iv_center_now, (selectedPosition >= 0 && position >= 0 && selectedPosition == position - 1), true);
                                if (selectedPosition >= 0 && position >= 0 && selectedPosition == position - 1) {
                                    ViewSettingUtil.setViewFloat(activity,iv_center_line, true, 5);
                                }

                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Looks at the next item. If it is TOMMOR_TYPE and the list does not start with
            // LAST_TYPE, the lower pair and lower line are shown with ifMove false. With 5 events,
            // position 3 checks index 4, while position 4 skips the check.
            if (position + 1 <= events.size() - 1) {
                try {
                    EventRecordNew nextrecord = events.get(position + 1);
                    EventRecordNew firstEventRecord = events.get(0);
                    if (nextrecord != null && nextrecord.getView_type() == EventRecordNew.TOMMOR_TYPE) {
                        if (firstEventRecord != null && firstEventRecord.getView_type() != EventRecordNew.LAST_TYPE) {
                            //需要判断当前条目是否需要浮动
                            setViewsVisible(iv_center_button, iv_center_now_button, true, false);
                            ViewSettingUtil.setViewFloat(activity,iv_center_line_button, false, 5);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * 是否显示两个view
     *
     * @param iv_center_top
     * @param iv_center_now
     * @param visible
     */
    public void setViewsVisible(View iv_center_top, View iv_center_now, boolean visible, boolean ifMove) {
        // When visible is true, each non-null view goes to setViewFloat with ifMove. Otherwise
        // each non-null view becomes INVISIBLE, which keeps its space so the row layout does not
        // shift.
        if (visible) {
            if (iv_center_top != null) {
                ViewSettingUtil.setViewFloat(activity,iv_center_top, ifMove);
            }
            if (iv_center_now != null) {
                ViewSettingUtil.setViewFloat(activity,iv_center_now, ifMove);
            }
        } else {
            if (iv_center_top != null) {
                iv_center_top.setVisibility(View.INVISIBLE);

            }
            if (iv_center_now != null) {
                iv_center_now.setVisibility(View.INVISIBLE);

            }
        }

    }

    /**
     * 布局不同View
     *
     * @param activity
     * @param tag
     * @param base
     * @param view
     * @param currentType
     */
    public void layoutItemView(final Activity activity, final String tag, final int base, final View view, final boolean currentType, final boolean ifEqual) {


        // center_left is worked out from the width and height the callback reports: with
        // currentType true it is base minus half the width, otherwise base minus half the height.
        // The tag then picks which margins to set. For example, with centerWidth 356 and a
        // reported height of 100, center_left is 306, and the ball's left margin is 662 when
        // ifEqual holds, or 306 otherwise.
        ViewSettingUtil.getViewPadding(activity, view, new ViewBackListener() {
            @Override
            public void getViewMeasureSucceed(int mWidth, int mHeight) {
                int center_left;
                if (currentType) {
                    center_left = base - mWidth / 2;
                } else {
                    center_left = base - mHeight / 2;
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // The after/before label uses center_left as its bottom margin, and its left
                // margin is sideMargin, plus centerWidth when ifEqual holds. For example,
                // smallMargin 19 and a width of 60 give a bottom margin of -11.
                if (tag.equals(AppConstants.ivAfterBeforeId)) {
                    if (ifEqual) {
                        layoutParams.setMargins(sideMargin + centerWidth, 0, 0, center_left);
                    } else {
                        layoutParams.setMargins(sideMargin, 0, 0, center_left);
                    }
                }
                if (tag.equals(AppConstants.ivBallId)) {
                    if (ifEqual) {
                        layoutParams.setMargins(centerWidth + center_left, 0, 0, 0);
                    } else {
                        layoutParams.setMargins(center_left, 0, 0, 0);
                    }
                }

                if (tag.equals(AppConstants.ivOnBallTextId)) {
                    if (ifEqual) {
                        layoutParams.setMargins(centerWidth + center_left, 0, 0, 0);
                    } else {
                        layoutParams.setMargins(center_left, 0, 0, 0);
                    }
                }
                // The stock ball's top margin centres it on lineTopMargin using half its width; on
                // the example screen a width of 40 gives 288 - 20 = 268.
                if (tag.equals(AppConstants.ivBallStockId)) {
                    if (ifEqual) {
                        layoutParams.setMargins(centerWidth + center_left, lineTopMargin - mWidth / 2, 0, 0);
                    } else {
                        layoutParams.setMargins(center_left, lineTopMargin - mWidth / 2, 0, 0);
                    }
                }

                // The date and title share the ball's left offset and differ only in top margin:
                // textTopMargin for the date, numberTopMargin for the title.
                if (tag.equals(AppConstants.tvCurrentDayId)) {
                    if (ifEqual) {
                        layoutParams.setMargins(centerWidth + center_left, textTopMargin, 0, 0);
                    } else {
                        layoutParams.setMargins(center_left, textTopMargin, 0, 0);
                    }
                }
                if (tag.equals(AppConstants.tvMsgId)) {
                    if (ifEqual) {
                        layoutParams.setMargins(center_left + centerWidth, numberTopMargin, 0, 0);
                    } else {
                        layoutParams.setMargins(center_left, numberTopMargin, 0, 0);
                    }
                }
                // Reassigning the params requests a new layout so the margins take effect. An
                // unmatched tag reassigns the params unchanged.
                view.setLayoutParams(layoutParams);
            }


        });
    }

    public void setDayCountText(EventRecordNew event, TextView iv_onball_text) {
        // The sign is dropped: before and after are told apart only by the label chosen in
        // convert.
        int beforOrAfter = Math.abs(event.getBeforOrAfter());//默认正数
        if (Math.abs(beforOrAfter) >= 100) {

        }
        // Zero shows "今天" alone, at 25dip across the whole string.
        if (event.getBeforOrAfter() == 0) {//今天
            String numStr = "今天";
            SpannableString content = new SpannableString(numStr);
            int latterSize = numStr.length();
            content.setSpan(new AbsoluteSizeSpan(25, true), 0, latterSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            iv_onball_text.setText(content);
        } else {
            // The font size shrinks with the number of digits: 40dip for one digit, 30dip for two,
            // 22dip for three or more. For example, -7 becomes "7 天" with the 7 at 40dip.
            String numStr = "" + Math.abs(event.getBeforOrAfter());
            int numberSize = 22;
            if (numStr.length() == 1) {
                numberSize = 40;
            } else if (numStr.length() == 2) {
                numberSize = 30;
            }
            String tian = " 天";
            // The suffix includes its leading space, so it is 2 characters long and the 10dip span
            // covers both.
            int latterSize = tian.length();
            int numStrLen = numStr.length();
            SpannableString content = new SpannableString(numStr + tian);
            // Span ends are exclusive: the number covers [0, numStrLen) and the suffix covers
            // [numStrLen, numStrLen + 2).
            content.setSpan(new AbsoluteSizeSpan(numberSize, true), 0, numStrLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new AbsoluteSizeSpan(10, true), numStrLen, numStrLen + latterSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            iv_onball_text.setText(content);
        }
    }
}
