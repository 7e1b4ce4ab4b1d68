package com.obnerel.commonsurport.util;

import java.util.Calendar;

public class DateUtil {
    /**
     * The current year minus n.
     */
    public static int getLastNYear(int n) {
        return Calendar.getInstance().get(Calendar.YEAR) - n;
    }
}
