package com.evtaza.app;

import android.app.Application;

import com.evtaza.app.core.AppMaster;

/**
 * First step of the application's start: hooks the activity tracker into the activity lifecycle,
 * so every activity created afterwards is tracked.
 */
public final class AppStartup {

    private AppStartup() {
    }

    public static void start() {
        final Application application = (Application) AppMaster.getInstance().getContext().getApplicationContext();
        application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
    }
}
