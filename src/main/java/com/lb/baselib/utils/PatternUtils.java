/*
 * Whole-string regular expression checks of phone, password and email text; null fails each of
 * them.
 */
package com.lb.baselib.utils;

/**
 * 输入格式校验
 */
public class PatternUtils {

    /**
     * 11 位、以 1 开头的手机号
     */
    public static boolean checkPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 8-32 位字母+数字组合（两者都要有）
     */
    public static boolean checkPassword(String pwd) {
        // The two lookaheads demand a letter and a digit: abcd1234 passes, abcdefgh fails.
        return pwd != null && pwd.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,32}");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
