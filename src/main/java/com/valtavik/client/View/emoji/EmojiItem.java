/*
 * Immutable data for one emoji. For type 0, the unicode int serves as a drawable resource id in
 * EmojiAdapter. SoftKeyboardUtil turns the same int into appended text when no cursor exists.
 * Other types carry their image as Base64 text.
 */
package com.valtavik.client.View.emoji;

/**
 * 单个emoji.
 */

public class EmojiItem {
    // unicode 是字符的转换码
    private final int unicode;
    //type =0是本地资源，type=1时是用户表情
    private final int type;

    private final String text;
    private final String imageBase64;

    public EmojiItem(int unicode, int type, String text, String imageBase64) {
        this.unicode = unicode;
        this.type = type;
        this.text = text;
        this.imageBase64 = imageBase64;
    }

    public int getUnicode() {
        return unicode;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
