/*
 * Reports whether the device runs Android Q (API 29) or later.
 */
package com.yalantis.ucrop.util;

public class SdkUtils {

    public static boolean isAndroidQOrLater() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;
    }
}
