/*
 * Builds a grid for one slice of an emoji set and routes its taps to a listener. The page and set
 * numbers travel in the arguments Bundle, so they survive re-creation. The listener does not, so
 * onCreateView falls back to the parent fragment when it is missing.
 */
package com.valtavik.client.View.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valtavik.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the emoji keyboard: 20 emojis of a set and a delete key, 7 to a row. A tapped emoji
 * goes to onEmojiClick, the delete key to onViewClick.
 */
public class EmojiPageFragment extends Fragment {
    private static final int PER_PAGE = 20;
    private EmojiKeyboardListener listener;

    /**
     * Empty constructor used for re-creation, after which the listener comes from the parent
     * fragment.
     */
    public EmojiPageFragment() {
    }

    /**
     * @param page  the page within the set
     * @param index the emoji set (DisplayRules)
     */
    public EmojiPageFragment(int page, int index, EmojiKeyboardListener listener) {
        Bundle args = new Bundle();
        args.putInt("page", page);
        args.putInt("index", index);
        setArguments(args);
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (listener == null && getParentFragment() instanceof EmojiKeyboardListener) {
            listener = (EmojiKeyboardListener) getParentFragment();
        }
        int page = getArguments().getInt("page");
        List<EmojiItem> all = DisplayRules.getEmojis(getArguments().getInt("index"));
        // Clamping both ends keeps a page past the end valid: with 80 emojis, page 3 is 60..80 and
        // page 4 is empty. Copying the slice also keeps the delete item out of the shared list.
        final List<EmojiItem> items = new ArrayList<>(all.subList(Math.min(page * PER_PAGE, all.size()),
                Math.min((page + 1) * PER_PAGE, all.size())));
        // The delete key has type 0, which the click handler sends to onViewClick; 20 emojis plus
        // this key fill three rows of 7.
        items.add(new EmojiItem(R.drawable.emoji_delete, 0, "", ""));
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(7);
        grid.setAdapter(new EmojiAdapter(getActivity(), items));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) {
                    return;
                }
                // Grid positions match list indexes, since the adapter was given this same list.
                EmojiItem item = items.get(position);
                if (item.getType() == 0) {
                    listener.onViewClick(view);
                } else {
                    listener.onEmojiClick(item);
                }
            }
        });
        return grid;
    }
}
