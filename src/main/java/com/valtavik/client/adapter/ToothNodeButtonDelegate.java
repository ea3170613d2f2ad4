/*
 * Binds the BUTTON_TYPE row of the tooth node list. Its only behaviour is posting a
 * "tooth_node_add" EventBusModel on the default EventBus when tv_add_new_node is tapped, leaving
 * the response to whichever subscriber handles that model.
 */
package com.valtavik.client.adapter;

import android.view.View;

import com.valtavik.client.R;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.ToothNodeData;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加节点按钮条目
 */
public class ToothNodeButtonDelegate implements ItemViewDelegate<ToothNodeData> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_tooth_button;
    }

    @Override
    public boolean isForViewType(ToothNodeData item, int position) {
        return item.getView_type() == ToothNodeData.BUTTON_TYPE;

    }

    @Override
    public void convert(ViewHolder holder, ToothNodeData toothNodeRecord, int position) {
        holder.setOnClickListener(R.id.tv_add_new_node, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap posts a new model, so repeated taps send repeated events. The same
                // string fills both constructor arguments.
                EventBus.getDefault().post(new EventBusModel("tooth_node_add", "tooth_node_add"));
            }
        });
    }
}
