package com.evtaza.utils;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.evtaza.app.core.AppMaster;

/**
 * Screen sizes in pixels. Once an activity has measured its window for an orientation, that
 * size is used for the orientation; before that the size of the whole display is used.
 */
public class ScreenUtils {

    private static int portraitWidth;
    private static int portraitHeight;
    private static int landscapeWidth;
    private static int landscapeHeight;
    // -1 until a window reported its bottom inset
    private static int savedNavigationBarHeight = -1;

    private static Context orApp(@Nullable Context context) {
        return context != null ? context : AppMaster.getInstance().getContext();
    }

    private static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getRealMetrics(metrics);
        return metrics;
    }

    public static int getScreenWidth() {
        return getScreenWidth(null);
    }

    public static int getScreenWidth(@Nullable Context context) {
        Context target = orApp(context);
        int measured = isLandscape(target) ? landscapeWidth : portraitWidth;
        return measured > 0 ? measured : getRealMetrics(target).widthPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(null);
    }

    public static int getScreenHeight(@Nullable Context context) {
        Context target = orApp(context);
        int measured = isLandscape(target) ? landscapeHeight : portraitHeight;
        return measured > 0 ? measured : getRealMetrics(target).heightPixels;
    }

    public static int screenWidth(@Nullable Context context) {
        return getScreenWidth(context);
    }

    public static int screenHeight(@Nullable Context context) {
        return getScreenHeight(context);
    }

    /**
     * The length of the screen diagonal, the radius a circular reveal needs to cover the whole
     * screen from any point.
     */
    public static float getScreenDiagonal() {
        return (float) Math.hypot(getScreenWidth(), getScreenHeight());
    }

    public static float getScreenMaxRadius() {
        return getScreenDiagonal();
    }

    public static float obtainMaxRadius() {
        return getScreenDiagonal();
    }

    private static int measuredWidth(Activity activity) {
        return activity.getWindow().getDecorView().getWidth();
    }

    private static int measuredHeight(Activity activity) {
        return activity.getWindow().getDecorView().getHeight();
    }

    // A window not laid out yet measures 0 and leaves the stored size as it is.

    public static void measurePortraitWidth(Activity activity) {
        int width = measuredWidth(activity);
        if (width > 0) {
            portraitWidth = width;
        }
    }

    public static void measurePortraitHeight(Activity activity) {
        int height = measuredHeight(activity);
        if (height > 0) {
            portraitHeight = height;
        }
    }

    public static void measureLandscapeWidth(Activity activity) {
        int width = measuredWidth(activity);
        if (width > 0) {
            landscapeWidth = width;
        }
    }

    public static void measureLandscapeHeight(Activity activity) {
        int height = measuredHeight(activity);
        if (height > 0) {
            landscapeHeight = height;
        }
    }

    public static void updatePortraitWidth(Activity activity) {
        measurePortraitWidth(activity);
    }

    public static void updatePortraitHeight(Activity activity) {
        measurePortraitHeight(activity);
    }

    public static void updateLandscapeWidth(Activity activity) {
        measureLandscapeWidth(activity);
    }

    public static void updateLandscapeHeight(Activity activity) {
        measureLandscapeHeight(activity);
    }

    /**
     * Keeps the bottom inset a window reported, for callers that have no attached window.
     */
    public static void saveNavigationBarHeight(int height) {
        savedNavigationBarHeight = height;
    }

    /**
     * The bottom system inset of the activity's window; 0 with gesture navigation or no bar.
     * Without an attached window the saved height is used, and failing that the part of the
     * display height that the app cannot use.
     */
    public static int getNavigationBarHeight(@Nullable Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                return insets.getSystemWindowInsetBottom();
            }
        }
        if (savedNavigationBarHeight >= 0) {
            return savedNavigationBarHeight;
        }
        Context context = orApp(activity);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return Math.max(0, getRealMetrics(context).heightPixels - usable.heightPixels);
    }

    public static int navigationBarHeight(@Nullable Activity activity) {
        return getNavigationBarHeight(activity);
    }

    public static int getStatusBarHeight(@Nullable Context context) {
        return StatusBarUtils.getStatusBarHeight(orApp(context));
    }

    /**
     * Lets the window draw the backgrounds of the system bars itself.
     */
    public static void prepareWindow(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /**
     * Lays the content out behind transparent status and navigation bars.
     */
    public static void prepareSystemBars(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    public static void setTranslucentSystemBars(Activity activity) {
        prepareWindow(activity);
        prepareSystemBars(activity);
    }

    /**
     * The Android ID, which stays the same for this app on this device until a factory reset.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(AppMaster.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isAdminActive(@Nullable Context context, Class<?> receiverClass) {
        Context target = orApp(context);
        DevicePolicyManager manager =
                (DevicePolicyManager) target.getSystemService(Context.DEVICE_POLICY_SERVICE);
        return manager != null && manager.isAdminActive(new ComponentName(target, receiverClass));
    }
}
