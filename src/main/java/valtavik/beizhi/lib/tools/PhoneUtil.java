/*
 * matches needs the whole string: the second digit is 3 to 9, the number is eleven digits with no
 * spaces, and null is false.
 */
package valtavik.beizhi.lib.tools;

/**
 * 手机号校验：1 开头的 11 位数字
 */
public class PhoneUtil {
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isPhone(String phone) {
        return isMobile(phone);
    }
}
