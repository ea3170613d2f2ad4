/*
 * lastChars("abcdef", 2) gives "ef" and null gives "". count must not be negative.
 */
package valtavik.beizhi.lib.tools;

public class StringUtil {
    /**
     * 末尾 count 个字符，不足时为整串
     */
    public static String lastChars(String text, int count) {
        if (text == null) {
            return "";
        }
        return text.length() <= count ? text : text.substring(text.length() - count);
    }
}
