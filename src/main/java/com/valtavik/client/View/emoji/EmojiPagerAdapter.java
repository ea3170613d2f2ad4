package com.valtavik.client.View.emoji;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 表情分页适配器.
 */
public class EmojiPagerAdapter extends FragmentPagerAdapter {

    private EmojiKeyboardListener listener;

    @Override
    public Fragment getItem(int position) {
        return createPageFragment(position);
    }


    public EmojiPagerAdapter(FragmentManager fm, int count, EmojiKeyboardListener listener) {
        super(fm);
        // This writes a static field shared with EmojiKeyboardFragment, so the last adapter built sets
        // the count everywhere. The one-argument constructor leaves the count and the listener
        // untouched.
        EmojiKeyboardFragment.pageCount = count;
        this.listener = listener;
    }


    public EmojiPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Each page gets its own index as the second argument only when more than one page is
     * configured. Otherwise it gets 0.
     */
    public EmojiPageFragment createPageFragment(int position) {
        return EmojiKeyboardFragment.pageCount > 1 ? new EmojiPageFragment(position, position, listener) :
                new EmojiPageFragment(position, 0, listener);
    }


    /**
     * Ceiling division: 41 emojis give (40 + 20) / 20 = 3 pages, 40 give 2, and 0 give 0.
     */
    @Override
    public int getCount() {
        // 每页 20 个表情
        return EmojiKeyboardFragment.pageCount > 1 ? EmojiKeyboardFragment.pageCount :
                (DisplayRules.getEmojis(0).size() - 1 + 20) / 20;
    }

}
