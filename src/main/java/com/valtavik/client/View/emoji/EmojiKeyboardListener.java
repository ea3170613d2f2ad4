/*
 * Receives either the EmojiItem a user picked or a click on some other view; EmojiPagerAdapter
 * hands it to each page fragment.
 */
package com.valtavik.client.View.emoji;

import android.view.View;

public interface EmojiKeyboardListener {

    void onEmojiClick(EmojiItem item);

    void onViewClick(View view);

}
