package com.evtaza.utils;

import java.lang.reflect.Method;

public class SdkUtils {

    private static Integer romVersion;

    /**
     * The MIUI version code (ro.miui.ui.version.code), or 0 on any other ROM. MIUI notifications
     * carry the package they stand for in a field of their own.
     */
    public static synchronized int getRomVersion() {
        if (romVersion == null) {
            int version = 0;
            try {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method getInt = systemProperties.getMethod("getInt", String.class, int.class);
                version = (Integer) getInt.invoke(null, "ro.miui.ui.version.code", 0);
            } catch (ReflectiveOperationException e) {
                version = 0;
            }
            romVersion = version;
        }
        return romVersion;
    }

    /**
     * True below Android 6.0 (API 23).
     */
    public static boolean isLowSdk() {
        return !AppConfig.isMarshmallow;
    }
}
