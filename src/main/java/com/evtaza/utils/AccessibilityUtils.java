package com.evtaza.utils;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class AccessibilityUtils {

    /**
     * Whether the user has turned on the accessibility service named "package/class".
     */
    public static boolean isServiceEnabled(Context context, String service) {
        ComponentName wanted = ComponentName.unflattenFromString(service);
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (wanted == null || TextUtils.isEmpty(enabled)) {
            return false;
        }
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabled);
        for (String item : splitter) {
            if (wanted.equals(ComponentName.unflattenFromString(item))) {
                return true;
            }
        }
        return false;
    }
}
