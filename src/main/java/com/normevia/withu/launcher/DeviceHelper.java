/*
 * Groups device-level helpers: a toast for an activity that could not be started, a shell command
 * that changes the permission mode of the vibrator control file, and lazily read screen width,
 * height and status-bar height. The three sizes live in static fields that every caller shares, so
 * the first positive value read through ScreenUtils is kept for as long as the class stays loaded.
 */
package com.normevia.withu.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.res3.StringRes;

import com.evtaza.utils.ScreenUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.shell.ShellUtils;

import org.jetbrains.annotations.Nullable;

public final class DeviceHelper {
    public static final DeviceHelper INSTANCE = new DeviceHelper();

    private static int cachedScreenWidth;
    private static int cachedScreenHeight;
    private static int cachedStatusBarHeight;

    private DeviceHelper() {
        /** need nothing**/
    }

    public synchronized static void showActivityNotFound(@Nullable Context context, @Nullable Intent intent) {
        Logger.log("delete");
        ToastUtils.show(StringRes.error_activity_not_found);
    }

    public synchronized static void setVibratorEnabled(@Nullable Context context, boolean enabled) {
        ShellUtils.prepare(context);
        // Mode 644 leaves the file writable by its owner and 444 makes it read-only for everyone,
        // so enabled picks the writable form.
        String cmd = enabled ? "chmod 644 /sys/devices/virtual/timed_output/vibrator/enable" : "chmod 444 /sys/devices/virtual/timed_output/vibrator/enable";
        try {
            ShellUtils.execute(cmd);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public synchronized int getScreenWidth(@Nullable Activity context) {
        // Zero or less means not read yet, so if ScreenUtils itself returns 0 the lookup repeats
        // on every call.
        if (cachedScreenWidth <= 0) {
            cachedScreenWidth = ScreenUtils.getScreenWidth(context);
        }
        return cachedScreenWidth;
    }

    public synchronized int getScreenHeight(@Nullable Activity context) {
        if (cachedScreenHeight <= 0) {
            cachedScreenHeight = ScreenUtils.getScreenHeight(context);
        }
        return cachedScreenHeight;
    }

    public synchronized static int getStatusBarHeight(@Nullable Activity context) {
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = ScreenUtils.getStatusBarHeight(context);
        }
        return cachedStatusBarHeight;
    }

}
