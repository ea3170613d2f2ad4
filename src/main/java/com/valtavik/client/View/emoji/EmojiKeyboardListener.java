package com.valtavik.client.View.emoji;

import android.view.View;

/**
 * Given to every emoji page through EmojiPagerAdapter.
 */
public interface EmojiKeyboardListener {

    void onEmojiSelected(EmojiItem item);

    void onClick(View view);

}
