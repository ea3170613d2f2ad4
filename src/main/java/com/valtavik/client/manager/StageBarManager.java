/*
 * stageBarInit builds the whole bar in one call, and all later state lives in the views: each
 * StageView holds its StageBarInfo, whose chosen flag the click handler rewrites, while pointTo
 * moves the pointer image and the scroll position from the laid-out geometry. Calling stageBarInit
 * again rebuilds everything from StageDbManager.
 */
package com.valtavik.client.manager;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtavik.client.View.StageView;
import com.valtavik.client.listener.StageBarClickListener;
import com.valtavik.client.manager.dbmanager.StageDbManager;
import com.valtavik.client.model.StageBarInfo;

/**
 * 阶段条：每个阶段一个 StageView（阶段越长越宽），点击的阶段成为选中项，ivStage 指向选中项
 */
public class StageBarManager {

    public static void stageBarInit(Context context, LinearLayout llStageBar, HorizontalScrollView hScrollview, ImageView ivStage,
                                    StageBarClickListener listener) {
        // Old stage views are removed first so that a second call does not append a duplicate bar.
        llStageBar.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        for (StageBarInfo info : StageDbManager.packageStageBarInfoList(context)) {
            StageView stageView = new StageView(context, info);
            // Width is (type + 1) × 40 dp, e.g. type 2 on a density-3 screen gives 3 × 40 × 3 =
            // 360 px.
            llStageBar.addView(stageView, new LinearLayout.LayoutParams((int) ((info.getType() + 1) * 40 * density),
                    LinearLayout.LayoutParams.MATCH_PARENT));
            stageView.setOnClickListener(v -> {
                for (int i = 0; i < llStageBar.getChildCount(); i++) {
                    StageView child = (StageView) llStageBar.getChildAt(i);
                    // After a click exactly the clicked child is chosen; each child is invalidated
                    // so that it redraws its new state.
                    child.getStageBarInfo().setChoosed(child == v);
                    child.invalidate();
                }
                pointTo(hScrollview, ivStage, stageView);
                if (listener != null) listener.click(stageView);
            });
            // Posted so that it runs after layout, because getLeft and getWidth are still 0 before
            // it and the pointer would stay at the start.
            if (info.isChoosed()) llStageBar.post(() -> pointTo(hScrollview, ivStage, stageView));
        }
    }

    private static void pointTo(HorizontalScrollView hScrollview, ImageView ivStage, View stageView) {
        float center = stageView.getLeft() + stageView.getWidth() / 2f;
        // Centres the pointer under the stage, e.g. stage centre 300, pointer left 20 and width 40
        // give a translationX of 300 − 20 − 20 = 260.
        ivStage.setTranslationX(center - ivStage.getLeft() - ivStage.getWidth() / 2f);
        // Scrolls the stage's centre to the middle of the scroll view, e.g. centre 300 in a 400 px
        // wide view scrolls to 100.
        hScrollview.smoothScrollTo((int) (center - hScrollview.getWidth() / 2f), 0);
    }
}
