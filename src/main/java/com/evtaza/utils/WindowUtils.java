package com.evtaza.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class WindowUtils {

    /**
     * Colours the navigation and status bars. lightNavigationBar asks for dark navigation icons
     * on a light bar (Android 8.0 and later).
     */
    public static void setSystemBarColors(Activity activity, int navigationBarColor, int statusBarColor,
                                          boolean lightNavigationBar) {
        ScreenUtils.prepareWindow(activity);
        Window window = activity.getWindow();
        window.setNavigationBarColor(navigationBarColor);
        window.setStatusBarColor(statusBarColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            if (lightNavigationBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
