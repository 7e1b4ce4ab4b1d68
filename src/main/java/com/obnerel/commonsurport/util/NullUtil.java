package com.obnerel.commonsurport.util;

import java.util.Collection;

/**
 * null and empty both count as null.
 */
public class NullUtil {
    public static boolean isNull(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNull(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
