/*
 * Converts a Unicode code point into a Java String and logs the result.
 */
package com.valtavik.client.Util;

import valtavik.beizhi.lib.tools.Logger;

public class EmojiUtil {

    public static String getEmijoByUnicode(int unicode){

        //输入
        int code = 0x1F637;
        // Logs the fixed starting constant, not the argument, which replaces it on the next line.
        Logger.log("EmojiUtil_code=="+code);
        code = unicode;


        //int转emoji
        String emoji = new String(Character.toChars(code));

        Logger.log("EmojiUtil_chars=="+emoji);

        return emoji;

    }


}
