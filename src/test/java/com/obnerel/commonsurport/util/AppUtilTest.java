/*
 * Covers AppUtil's install, root command, delayed reboot and app launch helpers under Robolectric.
 * Files are created in the app files dir and exposed through FileProvider, delayed restart is
 * checked through the scheduled alarm and by running RestartSevice, and root commands must leave
 * no AppUtil inner-class thread running.
 */
package com.obnerel.commonsurport.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.brief.movie.TestUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** FileProvider caches its roots, but each test gets new dirs. */
    @Before
    public void resetFileProvider() throws Exception {
        // sCache is a private static map in FileProvider, so it is reached by reflection and
        // cleared before each test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void installWithoutRootOpensInstallerThroughFileProvider() throws Exception {
        // The space in the file name checks URI encoding: it appears as %20 under the provider's
        // "files" path.
        File apk = new File(app.getFilesDir(), "a b.apk");
        apk.createNewFile();
        AppUtil.installApp(app, apk.getPath());
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals("content://com.brief.movie.fileprovider/files/a%20b.apk", i.getDataString());
        assertEquals("application/vnd.android.package-archive", i.getType());
        // Flags must be exactly read permission plus new task, since the call is made with an
        // application context.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags());
    }

    /** su reads its commands from stdin: each root command must end its shell, or its thread reads forever. */
    @Test
    public void rootCommandsEndTheirShell() throws Exception {
        File apk = new File(app.getFilesDir(), "a.apk");
        apk.createNewFile();
        AppUtil.sysInstall_quiet(app, apk.getPath());
        AppUtil.rebootControl(app, true);
        // Threads created by AppUtil's inner classes are named "AppUtil$…"; the test passes once
        // none is left alive.
        TestUtil.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().startsWith(AppUtil.class.getName() + "$")));
    }

    @Test
    public void rebootDelay30sRestartsAppThroughService() {
        // Taken before the call; the alarm must fire about 30 s later, within a 2 s tolerance.
        long now = System.currentTimeMillis();
        AppUtil.rebootDelay30s(app);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(now + 30000, alarm.getTriggerAtMs(), 2000);
        // The PendingIntent must be immutable and target RestartSevice.
        assertTrue(shadowOf(alarm.operation).isImmutable());
        Intent service = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(RestartSevice.class.getName(), service.getComponent().getClassName());

        // Running the service's start command launches HomeActivity and then stops the service
        // itself.
        RestartSevice s = Robolectric.buildService(RestartSevice.class, service).create().startCommand(0, 1).get();
        assertEquals("com.github.tvbox.osc.ui.activity.HomeActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(s).isStoppedBySelf());
    }

    @Test
    public void startAppAndAppState() {
        // With an explicit class name the given component is started; an unknown package starts
        // nothing.
        AppUtil.startApp(Robolectric.buildActivity(Activity.class).get(), "com.other", "com.other.Main");
        assertEquals("com.other.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        AppUtil.startApp(app, "no.such.app");
        assertNull(shadowOf(app).getNextStartedActivity());
        // The app's own package counts as installed, an unknown one as not installed.
        assertEquals(AppUtil.STATE_INSTALLED, AppUtil.getAppState(app.getPackageName(), app));
        assertEquals(AppUtil.STATE_NOT_INSTALLED, AppUtil.getAppState("no.such.app", app));
    }
}
