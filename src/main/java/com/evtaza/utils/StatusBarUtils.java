package com.evtaza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;

public class StatusBarUtils {

    /**
     * The system's status bar height in pixels; 0 when the platform gives none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    public static int getHeight(Context context) {
        return getStatusBarHeight(context);
    }

    public static int getTopInset(Context context) {
        return getStatusBarHeight(context);
    }

    /**
     * Dark status bar icons when dark is true, light ones otherwise (6.0 and later).
     */
    public static void setDarkStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setDarkIcon(Activity activity, boolean dark) {
        setDarkStatusBar(activity, dark);
    }
}
