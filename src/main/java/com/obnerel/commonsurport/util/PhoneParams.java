/*
 * Reads facts from the platform: the secure Android ID, this package's version name and the screen
 * density.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.provider.Settings;

import com.obnerel.commonsurport.MLog;

public class PhoneParams {
    public static String getAndroidID(Context context) {
        // HttpUtil sends this value as the deviceId parameter of its order and getUser calls.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The versionName of this app, "" when it cannot be read.
     */
    public static String getAppSelfVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // NameNotFoundException or any other failure is logged and yields "", so callers never
            // get an exception here.
            MLog.e("PhoneParams", "getAppSelfVersionName()", e);
            return "";
        }
    }

    /**
     * The screen density in dpi (160 = mdpi).
     */
    public static int getPhoneDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
