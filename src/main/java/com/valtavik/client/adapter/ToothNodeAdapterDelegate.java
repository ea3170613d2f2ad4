/*
 * Binds one normal-type diary card: its title in 《》 brackets, post count, last update time, and
 * view, like and reply counters. The card has two click targets. The edit button opens node
 * posting through AppUtils with the card's theme and diary ids. A tap on the whole card opens
 * PostDetailActivity on the community journal page for that diary.
 */
package com.valtavik.client.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valtavik.client.R;
import com.valtavik.client.activity.about_post_tie.PostDetailActivity;
import com.valtavik.client.common.ApiUrls;
import com.valtavik.client.common.AppUtils;
import com.valtavik.client.model.ToothNodeData;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ToothNodeAdapterDelegate implements ItemViewDelegate<ToothNodeData> {

    private Activity activity;

    public ToothNodeAdapterDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_tooth;
    }

    @Override
    public boolean isForViewType(ToothNodeData item, int position) {
        return item.getView_type() == ToothNodeData.NOMAL_TYPE;
    }

    @Override
    public void convert(ViewHolder holder, final ToothNodeData data, int position) {
        holder.setText(R.id.tv_title, "《" + data.getDiary_name() + "》");
        holder.setText(R.id.tv_node_number, "共有" + data.getDiary_post_num() + "篇日记");
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the time label.
        if (TextUtils.isEmpty(data.getLast_update_time())) {
            holder.setVisible(R.id.tv_node_time, false);
        } else {
            holder.setText(R.id.tv_node_time, "最近更新" + data.getLast_update_time());
        }
        // Concatenating with "" turns each numeric count into text for setText.
        holder.setText(R.id.tv_look, "" + data.getDiary_view_num());
        holder.setText(R.id.tv_heart, "" + data.getDiary_like_num());
        holder.setText(R.id.tv_message, "" + data.getDiary_reply_num());

        // data is declared final so both listeners can capture the card's own item.
        holder.setOnClickListener(R.id.edit_node, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.gotoNodePost(activity, data.getDiary_theme_id(), data.getDiary_id());
            }
        });

        holder.setOnClickListener(R.id.cardView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PostDetailActivity.class);
                // The page address is the community journal base with the diary id appended,
                // passed under the extra key webView_url.
                intent.putExtra("webView_url", ApiUrls.communityJournalUrl+data.getDiary_id());
                activity.startActivity(intent);
            }
        });
    }
}
