/*
 * Runs the app headless under Robolectric. It fakes the device's Android ID and media info, and
 * points both the support-library setting and Hawk at the chosen server. It then builds the
 * launcher activity, runs the main looper for a fixed wall-clock time, and prints the visible
 * texts of the window and of any dialog still showing.
 */
package com.brief.movie;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnerel.commonsurport.util.SPDataUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Not a test: starts the manifest's launcher activity against the server given by -Dserver and
 * prints the texts its first screen shows (README, "Start").
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String server = System.getProperty("server", "http://127.0.0.1:8866");
        // The device: Robolectric leaves its Android ID empty, and its media player plays only
        // what it is told of.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "launch-device");
        // server_host redirects HttpUtil's requests, and api_url in Hawk is set to the server's
        // config.json path.
        new SPDataUtil(app).saveStringValue("server_host", server);
        Hawk.put("api_url", server + "/tvbox/api/config.json");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is read from the manifest's launcher intent, so the run follows whichever
        // activity is marked as launcher.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // -Dwait sets the run time in milliseconds, 12000 by default.
        long end = System.currentTimeMillis() + Long.getLong("wait", 12000);
        while (System.currentTimeMillis() < end) {
            // Idles the main looper in 50 ms steps while real time passes, so results that
            // background threads post back, and delayed tasks, get run.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        System.out.println("== " + cls.getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        // Only the most recent dialog is checked; earlier dialogs are not printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog over it");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level down the tree indents one more space.
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }
}
