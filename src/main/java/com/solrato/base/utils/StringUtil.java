package com.solrato.base.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Never null: null gives "". A number with nothing after the point is written as a whole
     * number, e.g. "12.0" or "12.00" gives "12", the form JSON parsers give whole numbers as
     * doubles. Any other text, "7.5" or "abc", comes back as it is.
     */
    public static String getNotNUllInt(String value) {
        if (value == null) {
            return "";
        }
        String trimmed = value.trim();
        if (trimmed.isEmpty()) {
            return value;
        }
        try {
            BigDecimal number = new BigDecimal(trimmed);
            if (number.signum() == 0) {
                return "0";
            }
            BigDecimal stripped = number.stripTrailingZeros();
            if (stripped.scale() <= 0) {
                return stripped.toBigInteger().toString();
            }
            return value;
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
