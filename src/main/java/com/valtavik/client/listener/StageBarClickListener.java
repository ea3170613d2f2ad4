/*
 * Click callback that receives the StageView that was tapped.
 */
package com.valtavik.client.listener;

import com.valtavik.client.View.StageView;

public interface StageBarClickListener {
    void click(StageView stageBar);
}
