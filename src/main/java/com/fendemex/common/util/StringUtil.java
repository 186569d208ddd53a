package com.fendemex.common.util;

public class StringUtil {

    public static String changeNull(String str) {
        return changeNull(str, "");
    }

    public static String changeNull(String str, String fallback) {
        return str == null ? fallback : str;
    }

    public static boolean isNullOrSpace(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotNullAndSpace(String str) {
        return !isNullOrSpace(str);
    }
}
