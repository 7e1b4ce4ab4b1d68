/*
 * A started service that relaunches this app's launcher activity in a new task and then stops
 * itself at once; it offers no binding.
 */
package com.obnerel.commonsurport.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obnerel.commonsurport.L;

/**
 * Started by the alarm of AppUtil.rebootDelay30s: launches the app again, then stops itself.
 */
public class RestartSevice extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.d("RestartSevice restart " + getPackageName());
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            // NEW_TASK is required when an activity is started from a service context.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launch);
        }
        stopSelf();
        // NOT_STICKY means the service is not recreated if its process dies, so the relaunch is
        // not repeated.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
