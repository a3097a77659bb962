package com.normevia.withu.compat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Process;
import android.os.UserHandle;

import com.evtaza.utils.AppConfig;
import com.normevia.withu.launcher.bean.LaunchableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Launchable activities of every user profile, through the platform LauncherApps service: lists
 * them, starts them as their user and opens their details screen.
 */
public class PackageInfoProvider {

    private static PackageInfoProvider instance;

    private final Context context;
    private final LauncherApps launcherApps;

    private PackageInfoProvider(Context context) {
        this.context = context.getApplicationContext();
        this.launcherApps = (LauncherApps) this.context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    public static PackageInfoProvider create(Context context) {
        return new PackageInfoProvider(context);
    }

    public static synchronized PackageInfoProvider getInstance(Context context) {
        if (instance == null) {
            instance = create(context);
        }
        return instance;
    }

    /**
     * The launcher activities of the user, limited to one package when packageName is not null.
     */
    public List<LaunchableInfo> loadApps(String packageName, UserHandleCompat user) {
        List<LauncherActivityInfo> activities = launcherApps.getActivityList(packageName, user.getUser());
        List<LaunchableInfo> apps = new ArrayList<>(activities.size());
        for (LauncherActivityInfo info : activities) {
            apps.add(new LaunchableInfo(info));
        }
        return apps;
    }

    /**
     * Null when the package is not installed for that user.
     */
    public ApplicationInfo getApplicationInfo(String packageName, int flags, UserHandle user) {
        try {
            if (AppConfig.isAtLeastO) {
                return launcherApps.getApplicationInfo(packageName, flags, user);
            }
            if (Process.myUserHandle().equals(user)) {
                return context.getPackageManager().getApplicationInfo(packageName, flags);
            }
            // Before O another profile's packages are only reachable through their activities.
            List<LauncherActivityInfo> activities = launcherApps.getActivityList(packageName, user);
            return activities.isEmpty() ? null : activities.get(0).getApplicationInfo();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void startActivityAsUser(ComponentName component, UserHandleCompat user, Rect sourceBounds, Bundle opts) {
        launcherApps.startMainActivity(component, user.getUser(), sourceBounds, opts);
    }

    /**
     * A result can only come back across profiles from a shortcut configuration activity (O and
     * later), which is started through the IntentSender the platform hands to the launcher. Any
     * other activity is started as a main activity and returns no result.
     */
    public void startActivityForResultAsUser(Activity activity, ComponentName component, UserHandleCompat user,
                                             Rect sourceBounds, Bundle opts, int requestCode) {
        if (AppConfig.isAtLeastO && component != null) {
            for (LauncherActivityInfo info : launcherApps.getShortcutConfigActivityList(component.getPackageName(), user.getUser())) {
                if (component.equals(info.getComponentName())) {
                    IntentSender sender = launcherApps.getShortcutConfigActivityIntent(info);
                    try {
                        activity.startIntentSenderForResult(sender, requestCode, null, 0, 0, 0, opts);
                    } catch (IntentSender.SendIntentException e) {
                        throw new ActivityNotFoundException(e.getMessage());
                    }
                    return;
                }
            }
        }
        startActivityAsUser(component, user, sourceBounds, opts);
    }

    public void showAppDetailsForUser(ComponentName component, UserHandleCompat user) {
        launcherApps.startAppDetailsActivity(component, user.getUser(), null, null);
    }
}
