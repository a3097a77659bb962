package com.evtaza.app.master;

import android.app.Application;
import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * Implemented by the Application: supplies the app's identity, version and context to AppMaster.
 */
public interface AppProvider {

    boolean isDebugMode();

    void initialize(@NotNull Application application);

    /**
     * Leaves the app: finishes its activities and restarts the main target.
     */
    void exit();

    @NotNull
    String getVersionName();

    long getVersionCode();

    @NotNull
    String getAppId();

    @NotNull
    Context getContext();
}
