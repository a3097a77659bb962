package com.evtaza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.evtaza.app.core.AppMaster;

/**
 * Notification listener access for this app. A null context stands for the app context.
 */
public class NotificationAccessUtils {

    private static final NotificationAccessUtils INSTANCE = new NotificationAccessUtils();

    public static NotificationAccessUtils getInstance() {
        return INSTANCE;
    }

    private NotificationAccessUtils() {
    }

    public boolean isEnabled(Context context) {
        Context ctx = context != null ? context : AppMaster.getInstance().getContext();
        return NotificationManagerCompat.getEnabledListenerPackages(ctx).contains(ctx.getPackageName());
    }

    public boolean hasPermission(Context context) {
        return isEnabled(context);
    }

    public boolean isGranted(Context context) {
        return isEnabled(context);
    }

    /**
     * Opens the system screen where the user grants notification access.
     */
    public void requestAccess(Context context) {
        Context ctx = context != null ? context : AppMaster.getInstance().getContext();
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public void requestPermission(Context context) {
        requestAccess(context);
    }

    public void request(Context context) {
        requestAccess(context);
    }
}
