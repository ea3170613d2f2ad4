/*
 * Connects MyToothPlanAdapter.ViewHolder to its views for ButterKnife: bind finds the two required
 * views by id in the source and casts them into the holder's fields, and unbind clears those
 * fields again.
 */
package com.valtavik.client.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valtavik.client.R;
import com.valtavik.client.View.VerticalView;

public class MyToothPlanAdapter$ViewHolder$$ViewBinder<T extends MyToothPlanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is missing, and castView fails on a wrong view type,
        // each naming the field in its message.
        target.verTicalView = (VerticalView) finder.castView((View) finder.findRequiredView(source, R.id.verTicalView, "field 'verTicalView'"), R.id.verTicalView, "field 'verTicalView'");
        target.tvDayTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_day_time, "field 'tvDayTime'"), R.id.tv_day_time, "field 'tvDayTime'");
    }

    /**
     * Nulling both fields drops the holder's references to the views.
     */
    public void unbind(T target) {
        target.verTicalView = null;
        target.tvDayTime = null;
    }
}
