/*
 * Hosts a ViewPager of emoji pages and acts as their listener: pages report taps to this fragment,
 * which passes them on to the listener the editor set. The pager exists only after onCreateView,
 * so before then show and hide do nothing and isShowing reports false. closeKeyboard and show are
 * separate calls.
 */
package com.valtavik.client.View.emoji;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.valtavik.client.R;

/**
 * The emoji keyboard panel placed under a post editor: pages of emojis, hidden until show().
 * Taps go to the listener set with setEmojiKeyboardListener.
 */
public class EmojiKeyboardFragment extends Fragment implements EmojiKeyboardListener {
    /**
     * Number of emoji sets paged through; 1 pages through set 0 twenty at a time.
     */
    public static int pageCount = 1;
    /**
     * May be null, in which case taps are dropped.
     */
    private EmojiKeyboardListener listener;
    private ViewPager pager;

    public void setEmojiKeyboardListener(EmojiKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pager = new ViewPager(getActivity());
        // A pager built in code has no id of its own, and a pager that hosts fragment pages needs
        // one.
        pager.setId(View.generateViewId());
        // three rows of emoji cells
        pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDimension(R.dimen.space_49))));
        // Passing this makes the fragment the pages' listener.
        pager.setAdapter(new EmojiPagerAdapter(getChildFragmentManager(), 1, this));
        pager.setVisibility(View.GONE);
        return pager;
    }

    public boolean isShowing() {
        // False before onCreateView, when there is no pager yet.
        return pager != null && pager.getVisibility() == View.VISIBLE;
    }

    public void show() {
        if (pager != null) {
            pager.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (pager != null) {
            pager.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the soft keyboard, so the panel can take its place.
     */
    public void closeKeyboard() {
        if (getActivity() == null) {
            return;
        }
        View focus = getActivity().getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            // The focused view's window token tells the input manager which window's keyboard to
            // hide; with nothing focused, nothing is closed.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void onEmojiClick(EmojiItem item) {
        if (listener != null) {
            listener.onEmojiClick(item);
        }
    }

    @Override
    public void onViewClick(View view) {
        if (listener != null) {
            listener.onViewClick(view);
        }
    }
}
