/*
 * Null-aware string helpers: isEmpty treats null and whitespace-only text as empty, and isEqual
 * and isDifferent treat two nulls as equal but null and any string as different.
 */
package com.melneza.baseutils;

public class StringUtils {
    public static boolean isEqual(String a, String b) {
        return !isDifferent(a, b);
    }

    public static boolean isNotEmpty(String a) {
        return !isEmpty(a);
    }

    public static boolean isEmpty(String a) {
        return a == null || a.trim().length() == 0;
    }

    public static boolean isDifferent(String a, String b) {
        if (a == null) {
            return b != null;
        } else {
            return !a.equals(b);
        }
    }
}
