package com.solrato.base.utils;

import java.util.regex.Pattern;

/**
 * Checks of input against regular expressions.
 */
public class RegularUtil {

    /**
     * A mainland China mobile number: 11 digits, starting with 1 and then 3 to 9.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for a mobile number such as 13812345678. Null, spaces or any other character give
     * false.
     */
    public static boolean isVaildPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
