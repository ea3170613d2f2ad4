/*
 * Callback contract through which FlowTagLayout reports selection to its owner.
 */
package com.valtavik.client.View.tagView;

import java.util.List;

/**
 * Told the positions of all selected tags after each tap.
 */
public interface OnTagSelectListener {
    void onTagSelect(FlowTagLayout parent, List<Integer> selectedList);
}
