/*
 * Builds and shows a drop-down PopupWindow under an anchor view listing plan models, like
 * PlanPopup but with an icon on every row. Rows are bound by an anonymous CommonAdapter. The
 * model's clicked flag picks both the text color and which of its two image resources is loaded
 * into the row's SimpleDraweeView through Phoenix. A tap marks the model clicked and hands it to
 * the listener, leaving the popup open for the caller to dismiss through the returned PopupWindow.
 */
package com.valtavik.client.View.popupview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.valtavik.client.R;
import com.valtavik.client.listener.ToothPlanChoseClickListener;
import com.valtavik.client.model.green_model.ToothPlanChoseModelNew;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PlanPopupBuilder {
    /**
     * Shows a drop-down list of plans with icons below the given view.
     */
    public static PopupWindow showPopup(Context context, View view, List<ToothPlanChoseModelNew> models, final ToothPlanChoseClickListener tClickListener){
        View contentView = LayoutInflater.from(context).inflate(R.layout.list_pop_view, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView_list);
        com.zhy.adapter.recyclerview.CommonAdapter<ToothPlanChoseModelNew> mAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<ToothPlanChoseModelNew>(context, R.layout.item_list_pop, models) {
            @Override
            protected void convert(ViewHolder holder, ToothPlanChoseModelNew tModel, int position) {

                holder.setText(R.id.tv_bran_name,tModel.getBrand_title());
                SimpleDraweeView ivIcon = holder.getView(R.id.iv_bran_icon);
                // Clicked rows get the highlight color and the chosen image, and all others get
                // the normal color and the unchosen image, so each model needs both resource ids.
                if (tModel.getHaseClicked()) {
                    holder.setTextColor(R.id.tv_bran_name, context.getResources().getColor(R.color.tooth_edit_color));
                    Phoenix.with(ivIcon).load(tModel.getImageChoseRescuseId());
                } else {
                    holder.setTextColor(R.id.tv_bran_name, context.getResources().getColor(R.color.bran_text_color));
                    Phoenix.with(ivIcon).load(tModel.getImageUnChoseRescuseId());
                }
                // Hides the divider only under the last row, at position models.size() - 1.
                if (position == models.size()- 1) {
                    holder.setVisible(R.id.tv_line, false);

                } else {
                    holder.setVisible(R.id.tv_line, true);

                }
                holder.setOnClickListener(R.id.ll_bran_choose, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a null listener, taps are ignored and the flag stays unset.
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
        // The width follows the anchor's measured width, which is 0 if the anchor is not laid out
        // yet.
        final PopupWindow popupWindow = new PopupWindow(contentView,view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT , true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        // Overrides the focusable true given to the constructor.
        popupWindow.setFocusable(false);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches are consumed here, so the popup's default handling does not
                // close it.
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
