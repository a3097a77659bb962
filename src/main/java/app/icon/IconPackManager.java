package app.icon;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.log.Logger;
import com.google.gson.reflect.TypeToken;
import com.normevia.withu.data.setting.SettingData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the installed icon packs: apps that answer one of the theme actions launchers use for
 * them. The packs found are kept until a forced reload.
 */
public final class IconPackManager {

    private static final String[] ICON_PACK_ACTIONS = {
            "org.adw.launcher.THEMES",
            "org.adw.launcher.icons.ACTION_PICK_ICON",
            "com.novalauncher.THEME",
            "com.teslacoilsw.launcher.THEME",
            "com.anddoes.launcher.THEME",
            "com.gau.go.launcherex.theme",
            "com.fede.launcher.THEME_ICONPACK",
    };

    private static final IconPackManager instance = new IconPackManager();

    private Map<String, IconPack> packs;

    private IconPackManager() {
    }

    public static IconPackManager getInstance() {
        return instance;
    }

    /**
     * Package name to pack. The enabled packs ("enabledIconPacks") come first, in their stored
     * order, the others follow by label. Scans the installed apps on first use or when force is
     * true.
     */
    public synchronized Map<String, IconPack> getPacks(boolean force) {
        if (packs == null || force) {
            Context context = AppMaster.getInstance().getContext();
            PackageManager pm = context.getPackageManager();
            Map<String, IconPack> found = new LinkedHashMap<>();
            for (String action : ICON_PACK_ACTIONS) {
                List<ResolveInfo> infos;
                try {
                    infos = pm.queryIntentActivities(new Intent(action), PackageManager.GET_META_DATA);
                } catch (Exception e) {
                    Logger.error(e);
                    continue;
                }
                for (ResolveInfo info : infos) {
                    String pkg = info.activityInfo.packageName;
                    if (!found.containsKey(pkg)) {
                        found.put(pkg, new IconPack(context, pkg, String.valueOf(info.activityInfo.applicationInfo.loadLabel(pm))));
                    }
                }
            }
            List<IconPack> rest = new ArrayList<>(found.values());
            Collections.sort(rest, (a, b) -> a.getLabel().compareTo(b.getLabel()));
            Map<String, IconPack> ordered = new LinkedHashMap<>();
            List<String> enabled = SettingData.Companion.getSetting("enabledIconPacks", new TypeToken<List<String>>() {
            }.getType());
            if (enabled != null) {
                for (String pkg : enabled) {
                    IconPack pack = found.get(pkg);
                    if (pack != null) {
                        ordered.put(pkg, pack);
                    }
                }
            }
            for (IconPack pack : rest) {
                if (!ordered.containsKey(pack.getPackageName())) {
                    ordered.put(pack.getPackageName(), pack);
                }
            }
            packs = ordered;
        }
        return packs;
    }
}
