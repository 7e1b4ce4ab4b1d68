package com.obnerel.commonsurport.util;

import android.content.Context;

import java.io.File;

public class MyFilesManager {
    /**
     * Bytes of all files under the app's external cache dir, 0 when there is none.
     */
    public static long getSDCacheSize(Context context) {
        return getSize(context.getExternalCacheDir());
    }

    private static long getSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }
}
