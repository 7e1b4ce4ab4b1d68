package com.obnerel.commonsurport.util;

import java.io.File;

public class RootUtil {
    /**
     * Rooted when an su binary lies in one of the places Android root tools put it.
     */
    public static boolean isDeviceRooted() {
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
