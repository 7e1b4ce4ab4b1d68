/*
 * Logs debug messages and exceptions under the single tag "commonsurport".
 */
package com.obnerel.commonsurport;

import android.util.Log;

/**
 * Short logging under one tag.
 */
public class L {
    private static final String TAG = "commonsurport";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(Throwable th) {
        // String.valueOf turns an exception without a message into the text "null".
        Log.e(TAG, String.valueOf(th.getMessage()), th);
    }
}
