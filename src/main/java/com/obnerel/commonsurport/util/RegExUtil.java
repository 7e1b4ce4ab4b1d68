package com.obnerel.commonsurport.util;

public class RegExUtil {
    /**
     * Keeps letters, digits, '_' and Chinese characters; everything else is dropped.
     */
    public static String filterSpecialStr(String str) {
        return str.replaceAll("[^\\w\\u4e00-\\u9fa5]", "");
    }
}
