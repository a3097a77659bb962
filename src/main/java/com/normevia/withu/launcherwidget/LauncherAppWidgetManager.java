/*
 * Wraps the platform AppWidgetManager to list installed widget providers and to load their labels,
 * icons and previews. Icons, previews, labels and profile lookups use AppMaster's shared context,
 * not the context given to the constructor. A null provider info passed to any of the load methods
 * returns null without calling the platform.
 */
package com.normevia.withu.launcherwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.os.UserManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.AppConfig;
import com.evtaza.utils.ConvertUtils;
import com.evtaza.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class LauncherAppWidgetManager {

    private AppWidgetManager manager;

    public LauncherAppWidgetManager(@Nullable Context context) {
        // A null context falls back to AppMaster's context. In both cases the application context
        // is taken, so the manager holds no shorter-lived context.
        Context appCtx = (context != null ? context : AppMaster.getInstance().getContext()).getApplicationContext();
        manager = AppWidgetManager.getInstance(appCtx);
    }

    public AppWidgetProviderInfo getWidgetInfo(int appWidgetId) {
        return manager.getAppWidgetInfo(appWidgetId);
    }

    public Drawable loadIcon(AppWidgetProviderInfo providerInfo) {
        if (providerInfo == null) return null;
        // The screen density from DimenUtils, converted to int, is passed as the density used to
        // pick the icon resource; loadPreviewImage does the same for the preview.
        return providerInfo.loadIcon(AppMaster.getInstance().getContext(), ConvertUtils.toInt(DimenUtils.getDensityDpi()));
    }

    @NonNull
    public List<AppWidgetProviderInfo> getAllInstalledProviders() {
        ArrayList<AppWidgetProviderInfo> list = new ArrayList<>();
        Context context = AppMaster.getInstance().getContext();
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        if (userManager != null) {
            List<UserHandle> profiles = userManager.getUserProfiles();
            for (UserHandle profile : profiles) {
                List<AppWidgetProviderInfo> installedProviderList = manager.getInstalledProvidersForProfile(profile);
                list.addAll(installedProviderList);
            }
        }
        return list;
    }

    @Nullable
    public List<AppWidgetProviderInfo> getInstalledProviders(@NonNull String packageNameWanted, @Nullable UserHandle user) {
        List<AppWidgetProviderInfo> lor;
        if (AppConfig.isAtLeastO) {
            List<AppWidgetProviderInfo> list = manager.getInstalledProvidersForPackage(packageNameWanted, user);
            return new ArrayList<>(list);
        }
        // Without a per-package query, filter the profile's providers by package name
        lor = new ArrayList<>(manager.getInstalledProvidersForProfile(user));
        if (lor.size() > 0) {
            List<AppWidgetProviderInfo> res = new ArrayList<>();
            for (AppWidgetProviderInfo info : lor) {
                // Entries without a provider component cannot be matched by package and are
                // skipped.
                if (info.provider != null) {
                    if (info.provider.getPackageName().equals(packageNameWanted)) {
                        res.add(info);
                    }
                }
            }
            return res;
        } else {
            return null;
        }
    }

    @Nullable
    public String loadLabel(AppWidgetProviderInfo providerInfo) {
        if (providerInfo == null) return null;
        return providerInfo.loadLabel(AppMaster.getInstance().getContext().getPackageManager());
    }

    public Drawable loadPreviewImage(AppWidgetProviderInfo providerInfo) {
        if (providerInfo == null) return null;
        return providerInfo.loadPreviewImage(AppMaster.getInstance().getContext(), ConvertUtils.toInt(DimenUtils.getDensityDpi()));
    }
}
