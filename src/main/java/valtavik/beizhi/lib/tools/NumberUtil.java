/*
 * Lenient integer parsing plus a digits-only check.
 */
package valtavik.beizhi.lib.tools;

/**
 * 数字解析
 */
public class NumberUtil {

    /**
     * 小数取整（"540.0" 为 540），不是数字时为 0
     */
    public static int parseInt(String text) {
        try {
            // Parses through double, so "1e3" is 1000 and "-2.7" truncates to -2. Null, blank or
            // non-numeric text gives 0.
            return (int) Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static int toInt(String text) {
        return parseInt(text);
    }

    /**
     * 只由数字组成
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("\\d+");
    }
}
