package com.lygj.util;

public class CommonUtil {

    /**
     * The typed text without white space of any kind.
     */
    public static String cleanText(String s) {
        return s == null ? "" : s.replaceAll("\\s", "");
    }
}
