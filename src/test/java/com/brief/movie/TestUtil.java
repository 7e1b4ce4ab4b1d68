package com.brief.movie;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.obnerel.commonsurport.util.SPDataUtil;
import com.orhanobut.hawk.Hawk;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Shared by the tests: waits for work that comes back to the main thread, and points the app at
 * the stand-in backend on this machine.
 */
public class TestUtil {
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Also gives the device an Android ID, which Robolectric leaves empty and the backend needs.
     */
    public static String useBackend(Context context) {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "tv1");
        String base = BackendServer.startLocal();
        new SPDataUtil(context).saveStringValue("server_host", base);
        Hawk.put("api_url", base + "/tvbox/api/config.json");
        return base;
    }
}
