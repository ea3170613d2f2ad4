package com.valtavik.client.adapter;

import android.view.View;

import com.valtavik.client.R;
import com.valtavik.client.model.EventBusModel;
import com.valtavik.client.model.ToothNodeData;
import com.zhy.a.a.a.a_2;
import com.zhy.a.a.a.c;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加节点按钮条目
 */
public class ToothNodeButtonDelegate implements a_2<ToothNodeData> {
    @Override
    public int a() {
        return R.layout.item_tooth_button;
    }

    @Override
    public boolean a(ToothNodeData item, int position) {
        // Only BUTTON_TYPE items are bound here.
        return item.getView_type() == ToothNodeData.BUTTON_TYPE;

    }

    @Override
    public void a(c holder, ToothNodeData toothNodeRecord, int position) {
        holder.a(R.id.tv_add_new_node, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click sends an EventBusModel carrying tooth_node_add, and the item data is
                // not used.
                EventBus.a().d(new EventBusModel("tooth_node_add", "tooth_node_add"));
            }
        });
    }
}
