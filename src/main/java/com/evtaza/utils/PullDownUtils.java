package com.evtaza.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.evtaza.utils.log.Logger;

/**
 * Opens and closes the notification shade through the hidden StatusBarManager API
 * (needs android.permission.EXPAND_STATUS_BAR).
 */
public class PullDownUtils {

    public static void expand(Activity activity) {
        invoke(activity, "expandNotificationsPanel");
    }

    public static void collapse(Activity activity) {
        invoke(activity, "collapsePanels");
    }

    @SuppressLint("WrongConstant")
    private static void invoke(Context context, String methodName) {
        try {
            Object statusBarManager = context.getSystemService("statusbar");
            statusBarManager.getClass().getMethod(methodName).invoke(statusBarManager);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
