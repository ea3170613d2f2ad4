/*
 * A plain serializable holder for one tag's text, id, payload, and per-state colors and drawables.
 */
package valtavik.beizhi.lib.view.tagview;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * 标签：文字、附带的数据和各状态的颜色与背景（放进 Bundle，所以可序列化）
 */
public class Tag implements Serializable {
    public int id;
    public String text;
    /**
     * Must itself be serializable whenever the tag is serialized.
     */
    public Object data;
    public int textColor;
    public int selectedTextColor;
    public int tagTextColor;
    public int tagTextColorSelected;
    public int backgroundColor;
    /**
     * The drawables are transient: they are not serialized and come back null after deserializing.
     */
    public transient Drawable background;
    public transient Drawable selectedBackground;
    public transient Drawable backgroundSelected;
    public transient Drawable normalDrawable;
    public transient Drawable selectedDrawable;

    public Tag(String text) {
        this.text = text;
    }
}
