/*
 * Builds and shows a drop-down PopupWindow under an anchor view, listing plan models in a
 * RecyclerView whose rows are bound by an anonymous CommonAdapter. Each row shows the brand title,
 * an optional icon, a highlight color when the model's clicked flag is set, and a divider on all
 * but the last row. Tapping a row marks its model clicked and passes it to the listener. The popup
 * stays open, and the caller closes it through the returned PopupWindow.
 */
package com.valtavik.client.View.popupview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtavik.client.R;
import com.valtavik.client.listener.ToothPlanChoseClickListener;
import com.valtavik.client.model.green_model.ToothPlanChoseModelNew;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PlanPopup {
    /**
     * Shows a drop-down list of plans below the given view.
     */
    public static PopupWindow showPopup(Context context,boolean showIcon, View view, List<ToothPlanChoseModelNew> models, final ToothPlanChoseClickListener tClickListener){
        View contentView = LayoutInflater.from(context).inflate(R.layout.list_pop_view, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView_list);
        com.zhy.adapter.recyclerview.CommonAdapter<ToothPlanChoseModelNew> mAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<ToothPlanChoseModelNew>(context, R.layout.item_list_pop_comment, models) {
            @Override
            protected void convert(ViewHolder holder, ToothPlanChoseModelNew tModel, int position) {
                TextView tvBranTitle = holder.getView(R.id.tv_bran_name);
                ImageView ivIcon = holder.getView(R.id.iv_tooth_icon);
                // With showIcon false the icon is removed from the layout (GONE, not just hidden),
                // and the title is centered in the freed space.
                if(!showIcon){
                    ivIcon.setVisibility(View.GONE);
                    tvBranTitle.setGravity(Gravity.CENTER);
                }else{
                    // A zero or negative id means the model has no chosen icon, so the view keeps
                    // whatever image it already holds.
                    if(tModel.getImageChoseRescuseId()>0) {
                        ivIcon.setImageResource(tModel.getImageChoseRescuseId());
                    }
                }
                holder.setText(R.id.tv_bran_name,tModel.getBrand_title());
                ViewGroup.LayoutParams layoutParams = tvBranTitle.getLayoutParams();
                int i = layoutParams.width;
                int i1 = i + 30;
                tvBranTitle.setLayoutParams(layoutParams);
                // The flag is read only while a row is bound, so a change made in the click
                // handler shows in the color only after the row is bound again.
                if (tModel.getHaseClicked()) {
                    holder.setTextColor(R.id.tv_bran_name, context.getResources().getColor(R.color.tooth_edit_color));

                } else {
                    holder.setTextColor(R.id.tv_bran_name, context.getResources().getColor(R.color.bran_text_color));

                }
                // Hides the divider under the last row. For a list of 3, positions 0 and 1 keep it
                // and position 2 hides it.
                if (position == models.size()- 1) {
                    holder.setVisible(R.id.tv_line, false);

                } else {
                    holder.setVisible(R.id.tv_line, true);

                }
                holder.setOnClickListener(R.id.ll_bran_choose, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener a tap does nothing, and the clicked flag is not set
                        // either.
                        if (tClickListener != null) {
                            tModel.setHaseClicked(true);
                            tClickListener.clicked(tModel);
                        }
                    }
                });
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        // The popup takes the anchor's current width, so an anchor that is not yet laid out gives
        // a width of 0. The height wraps the list.
        final PopupWindow popupWindow = new PopupWindow(contentView,view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT , true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        // This overrides the true passed to the constructor, so the popup does not take focus.
        popupWindow.setFocusable(false);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch that reaches the interceptor is consumed here, so the popup's
                // own touch handling does not dismiss it.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        popupWindow.showAsDropDown(view);
        return popupWindow;

    }

}
