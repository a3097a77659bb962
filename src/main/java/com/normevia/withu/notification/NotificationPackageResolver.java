/*
 * Reads a package name out of a notification by reflection, first from its declared
 * extraNotification field and then from that object's targetPkg field, converting the result with
 * ConvertUtils.toStr. A missing field, a null extraNotification or any other exception gives an
 * empty string.
 */
package com.normevia.withu.notification;

import android.app.Notification;

import androidx.annotation.NonNull;

import com.evtaza.utils.ConvertUtils;

import java.lang.reflect.Field;

public class NotificationPackageResolver {

    public static String resolveTargetPackage(@NonNull Notification notification) {
        try {
            final Field extraNotificationField =
                    notification.getClass().getDeclaredField("extraNotification");
            extraNotificationField.setAccessible(true);
            final Object extraNotification = extraNotificationField.get(notification);
            if (extraNotification != null) {
                final Field targetPkgField = extraNotification.getClass().getDeclaredField("targetPkg");
                targetPkgField.setAccessible(true);
                return ConvertUtils.toStr(targetPkgField.get(extraNotification));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers such as StatusNotificationItem treat this empty string as "not found" and fall
        // back to other sources.
        return "";
    }
}
