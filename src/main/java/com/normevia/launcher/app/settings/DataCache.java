/*
 * Keeps three free-form strings, a motto, a personal logo value and an exception log, in the
 * "data_cache" preference store behind a lazily created singleton. getInstance creates the
 * instance on its first call and opens the store whenever it is still null, so the accessors
 * expect to be reached through getInstance. Motto and logo read back as null when unset, while the
 * exception log reads back as an empty string.
 */
package com.normevia.launcher.app.settings;

import app.kit.prefs.PrefCache;
import app.kit.prefs.PrefStore;
import com.evtaza.app.core.AppMaster;

public class DataCache extends PrefCache {

    private PrefStore prefs;
    private static DataCache instance;

    public static DataCache getInstance() {
        if (instance == null) {
            instance = new DataCache();
        }
        if (instance.prefs == null) {
            instance.initPrefs();
        }

        return instance;
    }

    public void setMotto(String motto) {
        prefs.putString("motto", motto);
    }

    public String getMotto() {
        return prefs.getString("motto", (String) null);
    }

    public void setPersonalLogo(String logo) {
        prefs.putString("personalLogo", logo);
    }

    public String getPersonalLogo() {
        return prefs.getString("personalLogo", (String) null);
    }

    public String getExceptionLog() {
        return prefs.getString("exceptionLog", "");
    }

    public void setExceptionLog(String log) {
        prefs.putString("exceptionLog", log);
    }

    public void clearExceptionLog() {
        // Unlike the other accessors, this one does nothing, rather than touching the store, when
        // the store has not been opened yet.
        if (prefs == null) return;
        prefs.putString("exceptionLog", "");
    }

    public void initPrefs() {
        prefs = new PrefStore(AppMaster.getInstance().getContext(), "data_cache");
    }


}
