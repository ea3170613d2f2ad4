/*
 * A single callback delivers all choices at once as a List of ToothPlanChoseModelNew rather than
 * one at a time.
 */
package com.valtavik.client.view;

import com.valtavik.client.base.MvpBaseView;
import com.valtavik.client.model.green_model.ToothPlanChoseModelNew;

import java.util.List;

public interface ToothPlanChoseView extends MvpBaseView {

    void showToothPlanChoices(List<ToothPlanChoseModelNew> models);
}
