/*
 * Callbacks for changed input content and for cleared input.
 */
package com.valtavik.client.View.emoji;

import android.text.Editable;

public interface OnEmojiInputListener {

    /**
     * 输入框内容发生改变.
     *
     * @param edit 输入的内容.
     */
    void onInputChanged(Editable edit);

    void onInputCleared();

}
