/*
 * Application entry: on process start it keeps itself for App.getInstance(), sets up Hawk storage
 * before anything reads it, then starts the remote-control server.
 */
package com.github.tvbox.osc.base;

import android.app.Application;

import com.github.tvbox.osc.server.ControlManager;
import com.orhanobut.hawk.Hawk;

public class App extends Application {
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).build();
        ControlManager.instance().startServer();
    }

    public static App getInstance() {
        return instance;
    }
}
