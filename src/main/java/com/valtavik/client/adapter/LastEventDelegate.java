/*
 * Binds the TOMMOR_TYPE tail row of the event timeline at half the height of an ordinary row. When
 * the row just before it is an ordinary event, it floats its top connector views and line and
 * shows a half-length corner icon. The side for that icon comes from the same sameParity test
 * EventListDelegate uses, so the tail matches the preceding row's side. The events list is indexed
 * by adapter position.
 */
package com.valtavik.client.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtavik.client.R;
import com.valtavik.client.Util.ScreenUtils;
import com.valtavik.client.Util.ViewSettingUtil;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.listener.ViewBackListener;
import com.valtavik.client.model.green_model.EventRecordNew;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件列表
 */
public class LastEventDelegate implements ItemViewDelegate<EventRecordNew> {

    private int halfContentHeight = 0;//内容高度的一半
    private int screenWidth = 0;//屏幕宽度
    private int screenHeight = 0;//屏幕高度

    private Activity activity;

    public LastEventDelegate(Activity activity, List<EventRecordNew> events) {
        this.screenWidth = ScreenUtils.getScreenWidth(activity);
        this.screenHeight = ScreenUtils.getScreenHeight(activity);
        // The cast happens before halving: 1920 * 0.45 = 864, then 864 / 2 = 432, which is half of
        // EventListDelegate's contentHeight.
        this.halfContentHeight = (int) (screenHeight * 0.45) / 2;
        this.activity = activity;
        this.events = events;

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_event_list_view_last;
    }

    private List<EventRecordNew> events = new ArrayList<>();

    @Override
    public boolean isForViewType(EventRecordNew item, int position) {
        return item.getView_type() == EventRecordNew.TOMMOR_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, EventRecordNew event, int position) {
        //事件的背景
        RelativeLayout rl_all_content = holder.getView(R.id.rl_all_content);
        ViewGroup.LayoutParams layoutParams = rl_all_content.getLayoutParams();
        layoutParams.height = halfContentHeight;
        // Reassigning the params makes the new height take effect.
        rl_all_content.setLayoutParams(layoutParams);
        ImageView iv_center_top = holder.getView(R.id.iv_center_top);
        TextView iv_center_now = holder.getView(R.id.iv_center_now);
        ImageView iv_left_top = holder.getView(R.id.iv_left_top);
        ImageView iv_right_top = holder.getView(R.id.iv_right_top);
        SimpleDraweeView iv_center_line = holder.getView(R.id.iv_center_line);
        SimpleDraweeView iv_center_line_button = holder.getView(R.id.iv_center_line_button);
        // Acts only when a previous row exists and is NOMAL_TYPE; otherwise the connector and
        // corner views keep the state they already have.
        if (events.size() > 0) {//如果有值
            if (position - 1 >= 0) {
                EventRecordNew eventRecordNew = events.get(position - 1);
                if (eventRecordNew.getView_type() == EventRecordNew.NOMAL_TYPE) {

                    ViewSettingUtil.getViewPadding(activity, iv_center_top, new ViewBackListener() {
                        @Override
                        public void getViewMeasureSucceed(int mWidth, int mHeight) {

                        }
                    });

                    ViewSettingUtil.setViewFloat(activity,iv_center_top, true);
                    ViewSettingUtil.setViewFloat(activity,iv_center_now, true);
                    ViewSettingUtil.setViewFloat(activity,iv_center_line, true, 5);
                    // If sameParity holds, the left corner shows the right_half image; otherwise
                    // the right corner shows left_half.
                    if (AppUtils.sameParity(position, events.size())) {
                        //左边浮动
                        iv_left_top.setVisibility(View.VISIBLE);
                        iv_right_top.setVisibility(View.INVISIBLE);
                        iv_left_top.setImageResource(R.mipmap.right_half);
                    } else {
                        //右边浮动
                        iv_left_top.setVisibility(View.INVISIBLE);
                        iv_right_top.setVisibility(View.VISIBLE);
                        iv_right_top.setImageResource(R.mipmap.left_half);
                    }
                }
            }
        }
    }

}
