package com.normevia.withu.compat;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.os.Build;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Reads the pin request (Android 8+) that the system hands to the default launcher, from the
 * intent of the pin confirmation activity or of an install-shortcut delivery.
 */
@TargetApi(Build.VERSION_CODES.O)
public class LauncherAppsCompatVO {

    private LauncherAppsCompatVO() {
    }

    /**
     * Null below Android 8, for a null intent, or when the intent carries no pin request.
     */
    @Nullable
    public static LauncherApps.PinItemRequest getPinItemRequest(Intent intent) {
        if (intent == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        Parcelable extra = intent.getParcelableExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST);
        return extra instanceof LauncherApps.PinItemRequest ? (LauncherApps.PinItemRequest) extra : null;
    }
}
