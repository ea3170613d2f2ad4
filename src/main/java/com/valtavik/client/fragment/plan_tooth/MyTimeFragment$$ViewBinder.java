/*
 * Binds the fragment's list and floating button fields to views found by id in the given source,
 * and clears both fields again on unbind. Each lookup carries a field description that ButterKnife
 * puts in its error when a view is missing or has the wrong type.
 */
package com.valtavik.client.fragment.plan_tooth;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valtavik.client.R;

public class MyTimeFragment$$ViewBinder<T extends MyTimeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_list, "field 'rlList'");
        target.rlList = (RecyclerView) finder.castView(view, R.id.rl_list, "field 'rlList'");

        view = (View) finder.findRequiredView(source, R.id.floatView, "field 'floatView'");
        target.floatView = (FloatingActionButton) finder.castView(view, R.id.floatView, "field 'floatView'");
    }

    /**
     * Nulls both fields so the fragment keeps no references to the views bound above.
     */
    @Override
    public void unbind(T target) {
        target.rlList = null;
        target.floatView = null;
    }
}
