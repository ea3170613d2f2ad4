/*
 * Click callback that receives the chosen ToothPlanChoseModelNew.
 */
package com.valtavik.client.listener;

import com.valtavik.client.model.green_model.ToothPlanChoseModelNew;

public interface ToothPlanChoseClickListener {
    void clicked(ToothPlanChoseModelNew toothPlanChoseModelNew);
}
