/*
 * Holds the map from target names to activity classes that IntentBuilder uses, for example
 * "TARGET_MAIN", which Soapoo.exit starts. The single instance is created when the class loads,
 * and its constructor registers the five built-in targets, so getTargets always returns a filled
 * map.
 */
package com.normevia.soapoo.app;

import com.normevia.launcher.setting.IconSizeSettingsActivity;
import com.normevia.soapoo.setting.SettingsActivity;
import com.normevia.soapoo.setting.SoapooDebugActivity;
import com.normevia.soapoo.soapoo.activity.SoapooActivity;
import com.normevia.withu.icon.manage.ManageAppsActivity;

import java.util.concurrent.ConcurrentHashMap;

public class TargetRouter {

    private static TargetRouter instance = new TargetRouter();
    private static ConcurrentHashMap<String, Class> targets;

    private TargetRouter() {
        ensureTargets();

        register("TARGET_MAIN", SoapooActivity.class);
        register("TARGET_SETTINGS", SettingsActivity.class);
        register("TARGET_DEBUG", SoapooDebugActivity.class);
        register("TARGET_MANAGE_APPS", ManageAppsActivity.class);
        register("TARGET_SETTINGS_ICON_SIZE", IconSizeSettingsActivity.class);
    }

    /**
     * Returns the shared map itself, so targets registered later show up in it.
     */
    public static ConcurrentHashMap<String, Class> getTargets() {
        return instance.ensureTargets();
    }

    private ConcurrentHashMap<String, Class> ensureTargets() {
        if (targets == null) {
            targets = new ConcurrentHashMap<>(50);
        }
        return targets;
    }

    public void register(String target, Class cls) {
        // Registering a name that already exists replaces the earlier class.
        ensureTargets().put(target, cls);
    }
}
