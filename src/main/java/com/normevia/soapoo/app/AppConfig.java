/*
 * Supplies app-wide settings to app.config.AppConfig through one lazily created instance.
 * Directory paths are built once and then cached: getChannel yields the cache directory with a
 * trailing separator, and getDeviceId appends "data/" to it. init must run before isDebug or
 * isExceptionLogEnabled, because both read the preference store it creates.
 */
package com.normevia.soapoo.app;

import android.app.Application;

import app.kit.prefs.PrefStore;

import com.evtaza.app.core.AppMaster;

import java.io.File;

public class AppConfig implements app.config.AppConfig.IAppConfig {
    private static AppConfig instance;
    private String cacheDir;
    private String dataDir;

    public static AppConfig getInstance() {
        if (instance==null) {
            instance = new AppConfig();
        }
        return instance;
    }

    @Override
    public String getChannel() {
        if (cacheDir == null) {
            // The external cache path (the internal cache path when external storage is unavailable)
            // with a trailing separator, cached after the first call.
            File dir = AppMaster.getInstance().getContext().getExternalCacheDir();
            if (dir == null) {
                dir = AppMaster.getInstance().getContext().getCacheDir();
            }
            cacheDir = dir + File.separator;
        }
        return cacheDir;
    }

    PrefStore config;
    /**
     * Registers the static instance, so this must be reached through getInstance, which sets that
     * field.
     */
    public synchronized void init(Application application){
        config=new PrefStore(application , "launcher_config");
        app.config.AppConfig.setConfig(instance);
    }

    @Override
    public boolean isLogEnabled() {
        return false;
    }
    boolean catchExceptionLog=false;

    @Override
    public boolean isDebug() {
        return AppMaster.getInstance().isDebug()||isExceptionLogEnabled();
    }
    public boolean isExceptionLogEnabled(){
        // Read from the store on every call, so a changed preference takes effect without a
        // restart.
        catchExceptionLog=config.getBoolean("isCatchExceptionLog",false);
        return catchExceptionLog;
    }
    @Override
    public String getAppName() {
        return "default";
    }

    @Override
    public String getDeviceId() {
        if (dataDir == null) {
            // Built from getChannel, so "<cache>/" becomes "<cache>/data/".
            dataDir = getChannel() + "data/";
        }
        return dataDir;
    }

}
