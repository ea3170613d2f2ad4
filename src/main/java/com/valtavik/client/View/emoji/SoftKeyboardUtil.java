/*
 * Static helpers that edit an EditText for the emoji keyboard. backspace sends a synthetic delete
 * key press, and insertEmoji puts an emoji at the cursor or over the selection. Both return
 * without action when the EditText is null.
 */
package com.valtavik.client.View.emoji;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

import com.valtavik.client.Util.EmojiUtil;

/**
 * EditText 表情输入辅助.
 */
public class SoftKeyboardUtil {

    public static void backspace(EditText editText) {
        if (editText != null) {
            // Only ACTION_DOWN is dispatched, flagged as coming from the soft keyboard, so the
            // field handles it like a pressed delete key.
            KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL,
                    0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            editText.dispatchKeyEvent(event);
        }
    }

    public static void insertEmoji(EditText editText, EmojiItem emoji) {
        if (editText == null || emoji == null) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // 没有光标位置时追加到末尾
        if (start < 0) {
            // With no cursor (start < 0), the text converted from the unicode int is appended at
            // the end.
            editText.append(EmojiUtil.getEmijoByUnicode(emoji.getUnicode()));
        }
        // 替换选中的内容
        else {
            String emojiStr = emoji.getText();
            Editable mEditable = editText.getText();
            // min and max put the range in order because a selection can run backwards. For
            // example, start 5 and end 2 replace characters 2..5, and equal values insert at the
            // cursor.
            mEditable.replace(Math.min(start, end), Math.max(start, end), emojiStr, 0, emojiStr.length());
        }
    }
}
