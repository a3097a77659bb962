package com.normevia.withu.compat.shortcut;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Build;
import android.os.UserHandle;

import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.AppConfig;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to the apps' own shortcuts through LauncherApps, which only the default launcher (the
 * shortcut host) may use. Adding a shortcut to the card pins it, removing it unpins it, so the
 * owning app keeps it alive while it is shown. Shortcuts that do not come from LauncherApps
 * (manifest XML read directly, JSON files, create-shortcut activities, legacy broadcasts) need
 * no pin and are always accepted.
 */
public class ShortcutHelper {

    private static ShortcutHelper instance;

    private final LauncherApps launcherApps;

    private ShortcutHelper(Context context) {
        launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    public static synchronized ShortcutHelper getInstance() {
        if (instance == null) {
            instance = new ShortcutHelper(AppMaster.getInstance().getAppContext());
        }
        return instance;
    }

    /**
     * True when the shortcut API exists and this app is the shortcut host.
     */
    public boolean isEnabled() {
        if (!AppConfig.HAS_SHORTCUTS_API || launcherApps == null) {
            return false;
        }
        try {
            return launcherApps.hasShortcutHostPermission();
        } catch (SecurityException | IllegalStateException e) {
            Logger.error(e);
            return false;
        }
    }

    public boolean addShortcut(ShortcutInfoWrapper wrapper) {
        return changePin(wrapper, true);
    }

    public boolean removeShortcut(ShortcutInfoWrapper wrapper) {
        return changePin(wrapper, false);
    }

    private static boolean isHostShortcut(ShortcutInfoWrapper wrapper) {
        return !wrapper.isZShortcut && wrapper.type == null && !StringUtils.isEmpty(wrapper.shortcutId)
                && !StringUtils.isEmpty(wrapper.targetPackage);
    }

    /**
     * pinShortcuts replaces the package's whole pinned set, so the set is read first and written
     * back with this shortcut added or taken out.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    private boolean changePin(ShortcutInfoWrapper wrapper, boolean pin) {
        if (wrapper == null) {
            return false;
        }
        if (!isHostShortcut(wrapper)) {
            return true;
        }
        if (!isEnabled()) {
            return false;
        }
        UserHandle user = wrapper.getUserHandle();
        try {
            LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery()
                    .setPackage(wrapper.targetPackage)
                    .setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
            List<ShortcutInfo> pinned = launcherApps.getShortcuts(query, user);
            List<String> ids = new ArrayList<>();
            if (pinned != null) {
                for (ShortcutInfo info : pinned) {
                    if (!info.getId().equals(wrapper.shortcutId)) {
                        ids.add(info.getId());
                    }
                }
            }
            if (pin) {
                ids.add(wrapper.shortcutId);
            }
            launcherApps.pinShortcuts(wrapper.targetPackage, ids, user);
            return true;
        } catch (SecurityException | IllegalStateException e) {
            Logger.error(e);
            return false;
        }
    }
}
