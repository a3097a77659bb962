package com.evtaza.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ReflectUtils {

    /**
     * The activity's manifest meta-data value under key (for android:resource, the resource id),
     * or null when the activity or the key is missing.
     */
    public static Object getMetaData(Context context, String key, ComponentName componentName) {
        try {
            ActivityInfo info = context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
