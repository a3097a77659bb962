/*
 * Static helpers that read and write screen brightness for one activity window and for the whole
 * system. Every settings call goes through the application context held by AppMaster. System
 * brightness is the integer "screen_brightness" value on a 0 to 255 scale. Window brightness is a
 * float override from 0 to 1. Writing system values needs the write-settings permission, which
 * canWriteSettings reports.
 */
package com.normevia.withu.tinytools.brightness;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IntRange;
import androidx.annotation.RequiresPermission;

import com.evtaza.app.core.AppMaster;

import org.jetbrains.annotations.NotNull;

public final class BrightnessKt {
    public static final float getWindowBrightness(@NotNull Activity $this$windowBrightness) {
        Window window = $this$windowBrightness.getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        // This is -1 when the window has no override and follows the system level.
        float brightness = localLayoutParams.screenBrightness;
        return brightness;
    }

    public static final int getSystemBrightness() {
        // Stays -1 when the setting is missing, so callers must accept a negative result;
        // BrightnessView maps it to progress (int)(-1/255*100) = 0.
        int systemBrightness = -1;

        try {
            AppMaster appMaster = AppMaster.getInstance();
            ContentResolver resolver = appMaster.getAppContext().getContentResolver();
            systemBrightness = Settings.System.getInt(resolver, "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return systemBrightness;
    }

    @RequiresPermission("android.permission.WRITE_SETTINGS")
    public static final void setSystemBrightness(@IntRange(from = 0L, to = 255L) int value) {
        Uri uri = Settings.System.getUriFor("screen_brightness");
        AppMaster appMaster = AppMaster.getInstance();
        ContentResolver resolver = appMaster.getAppContext().getContentResolver();
        Settings.System.putInt(resolver, "screen_brightness", value);
        AppMaster appMaster2 = AppMaster.getInstance();
        // Notifies observers of the brightness URI so registered content observers re-read the new
        // value.
        appMaster2.getAppContext().getContentResolver().notifyChange(uri, null);

    }

    public static final void setWindowBrightness(@NotNull Activity $this$windowBrightness, float brightness) {
        Window window = $this$windowBrightness.getWindow();
        Window currentWindow = $this$windowBrightness.getWindow();
        WindowManager.LayoutParams localLayoutParams = currentWindow.getAttributes();
        // Input outside 0 to 1 becomes -1, which removes the override so the window follows system
        // brightness; 1.5 or -0.2 both give -1, while 0.4 is kept.
        localLayoutParams.screenBrightness = brightness > 1.0 || brightness < 0 ? -1.0F : brightness;
        window.setAttributes(localLayoutParams);
    }

    public static final boolean setAutoBrightness(boolean autoBrightness) {
        AppMaster appMaster = AppMaster.getInstance();
        ContentResolver resolver = appMaster.getAppContext().getContentResolver();
        boolean result;
        // 1 selects automatic mode and 0 manual; the return value is putInt's success flag.
        result = Settings.System.putInt(resolver, "screen_brightness_mode", autoBrightness ? 1 : 0);

        return result;
    }

    public static final boolean isAutoBrightness() {
        int isAuto = 0;

        try {
            AppMaster appMaster = AppMaster.getInstance();
            ContentResolver resolver = appMaster.getAppContext().getContentResolver();
            isAuto = Settings.System.getInt(resolver, "screen_brightness_mode");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // A missing setting leaves isAuto at 0, which is reported as manual mode.
        return isAuto == 1;
    }

    public static final boolean canWriteSettings() {
        boolean canWrite = true;
        // Before API 23 Settings.System.canWrite does not exist, so writing is assumed to be
        // allowed.
        if (Build.VERSION.SDK_INT >= 23) {
            AppMaster appMaster = AppMaster.getInstance();
            canWrite = Settings.System.canWrite(appMaster.getAppContext());
        }
        return canWrite;
    }


}
