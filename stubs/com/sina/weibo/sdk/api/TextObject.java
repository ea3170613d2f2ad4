// Stands in for the Weibo SDK 4.x (com.sina.weibo.sdk.api.TextObject): the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
