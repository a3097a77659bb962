package com.evtaza.app.core;

import android.app.Application;
import android.content.Context;

import com.evtaza.app.master.AppProvider;

/**
 * Process-wide access to the application. The Application hands itself over in init; identity,
 * version, debug flag and restart come from the AppProvider that the Application is.
 */
public final class AppMaster {
    private static final AppMaster INSTANCE = new AppMaster();

    private Application application;
    private AppProvider provider;

    private AppMaster() {
    }

    public static AppMaster getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        this.provider = (AppProvider) application;
    }

    public Context getContext() {
        return provider.getContext();
    }

    public Context getAppContext() {
        return getContext();
    }

    public Context getApplicationContext() {
        return getContext();
    }

    public String getPackageName() {
        return provider.getAppId();
    }

    /**
     * The name of the app's main process, as declared in the manifest (the package name unless
     * android:process says otherwise).
     */
    public String getProcessName() {
        return application.getApplicationInfo().processName;
    }

    public boolean isDebug() {
        return provider.isDebugMode();
    }

    public long getVersionCode() {
        return provider.getVersionCode();
    }

    public String getVersionName() {
        return provider.getVersionName();
    }

    /**
     * The application object itself, for callers that test it for an app-data interface.
     */
    public Object getAppData() {
        return application;
    }

    public void restart() {
        provider.exit();
    }
}
