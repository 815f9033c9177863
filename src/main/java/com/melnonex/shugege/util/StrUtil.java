/*
 * Tells whether a string's first character is a digit; null or empty gives false.
 */
package com.melnonex.shugege.util;

public class StrUtil {

    public static boolean isStartWithNumber(String str) {
        return str != null && !str.isEmpty() && Character.isDigit(str.charAt(0));
    }
}
