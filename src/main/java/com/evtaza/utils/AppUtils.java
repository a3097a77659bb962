package com.evtaza.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Process;

import com.evtaza.app.core.AppMaster;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    /**
     * The name of the process with this pid, from the running app processes or else from
     * /proc; null if neither knows it.
     */
    public static String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) AppMaster.getInstance().getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            String line = reader.readLine();
            return line == null ? null : line.trim();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Sets the locale of the app's resources and the default locale. The tag is a language with
     * an optional country, such as "zh-cn".
     */
    @SuppressWarnings("deprecation")
    public static void setLocale(Context context, String languageTag) {
        String[] parts = languageTag.split("[-_]");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1].toUpperCase(Locale.ROOT)) : new Locale(parts[0]);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static boolean isInstalled(String packageName) {
        try {
            AppMaster.getInstance().getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app's page in a market app; nothing happens when none is installed.
     */
    public static void openMarket(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openInMarket(Activity activity, String packageName) {
        openMarket(activity, packageName);
    }

    /**
     * Asks the system to uninstall the package; the user confirms.
     */
    public static void uninstall(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    public static void uninstallApp(Activity activity, String packageName) {
        uninstall(activity, packageName);
    }

    /**
     * Kills this app's process at once.
     */
    public static void forceClose() {
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
