/*
 * Thin wrappers over android.util.Log that pass the caller's tag, message and optional throwable
 * straight through at debug, warning and error levels.
 */
package com.obnerel.commonsurport;

import android.util.Log;

/**
 * Logging with the caller's tag.
 */
public class MLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable th) {
        Log.w(tag, msg, th);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable th) {
        Log.e(tag, msg, th);
    }
}
