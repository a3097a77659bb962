/*
 * Maps string target names to activity classes. The single instance registers five built-in
 * targets when the class loads, and getTargets hands the shared map to callers such as Launcher,
 * which passes it to IntentBuilder.
 */
package com.normevia.launcher.app;

import com.normevia.launcher.launcher.SoapActivity;
import com.normevia.launcher.setting.IconSizeSettingsActivity;
import com.normevia.soapoo.setting.SettingsActivity;
import com.normevia.soapoo.setting.SoapooDebugActivity;
import com.normevia.withu.icon.manage.ManageAppsActivity;

import java.util.concurrent.ConcurrentHashMap;

public class ActivityRouter {
    private static ActivityRouter instance = new ActivityRouter();
    /**
     * Has no initializer. The constructor, which runs while instance is initialized above, creates
     * and fills this map, and a later initializer would replace it with an empty one.
     */
    private static ConcurrentHashMap<String, Class> targets;

    private ActivityRouter() {
        this.getTargetMap();
        this.register("TARGET_MAIN", SoapActivity.class);
        this.register("TARGET_SETTINGS", SettingsActivity.class);
        this.register("TARGET_DEBUG", SoapooDebugActivity.class);
        this.register("TARGET_MANAGE_APPS", ManageAppsActivity.class);
        this.register("TARGET_SETTINGS_ICON_SIZE", IconSizeSettingsActivity.class);
    }

    public static final ConcurrentHashMap<String, Class> getTargets() {
        return instance.getTargetMap();
    }

    private ConcurrentHashMap<String, Class> getTargetMap() {
        if (targets == null) {
            targets = new ConcurrentHashMap<>(50);
        }

        return targets;
    }

    /**
     * Registering a name again overwrites its class; ConcurrentHashMap rejects a null name or
     * class with NullPointerException.
     */
    public void register(String name, Class target) {
        this.getTargetMap().put(name, target);
    }
}
