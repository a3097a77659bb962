/*
 * Lazily created singleton that reads accessibility flags from a named PrefStore built on the
 * AppMaster context. getInstance rebuilds the store whenever it is missing, so
 * isBreatheBallGestureEnabled works right after getInstance and returns false until the key is
 * stored.
 */
package com.normevia.withu.activity;

import app.kit.prefs.PrefStore;

import com.evtaza.app.core.AppMaster;

public class AccessibilityConfig {
    private static AccessibilityConfig instance;
    private PrefStore prefs;

    private AccessibilityConfig() {
    }

    public static AccessibilityConfig getInstance() {
        if (instance == null) {
            instance = new AccessibilityConfig();
        }
        if (instance.prefs == null) {
            instance.initPrefs();
        }
        return instance;
    }

    public synchronized void initPrefs() {
        this.prefs = new PrefStore(AppMaster.getInstance().getContext(), "accessbility_config");
    }

    public boolean isBreatheBallGestureEnabled() {
        return this.prefs.getBoolean("isEnableBreatheBall4Gesture", false);
    }
}
