package com.evtaza.utils;

import android.os.Build;

/**
 * Feature flags fixed by the platform version the app runs on.
 */
public class AppConfig {

    private static final int SDK = Build.VERSION.SDK_INT;

    public static final boolean isLollipop = SDK >= Build.VERSION_CODES.LOLLIPOP;
    public static final boolean isMarshmallow = SDK >= Build.VERSION_CODES.M;
    public static final boolean isAtLeastNougat = SDK >= Build.VERSION_CODES.N;
    public static final boolean isAtLeastO = SDK >= Build.VERSION_CODES.O;
    public static final boolean isAtLeastOreo = isAtLeastO;
    public static final boolean isOreo = isAtLeastO;
    public static final boolean isAtLeastPie = SDK >= Build.VERSION_CODES.P;

    /** LauncherApps shortcuts and ShortcutInfo (7.1). */
    public static final boolean HAS_SHORTCUTS_API = SDK >= Build.VERSION_CODES.N_MR1;
    public static final boolean useShortcutInfo = HAS_SHORTCUTS_API;
    public static final boolean supportsAppShortcuts = HAS_SHORTCUTS_API;
    public static final boolean launcherShortcutsEnabled = HAS_SHORTCUTS_API;
    /** Pin requests from LauncherApps (8.0). */
    public static final boolean supportsPinRequests = isAtLeastO;
    /** ACTION_PACKAGES_SUSPENDED / UNSUSPENDED (7.0). */
    public static final boolean supportsSuspendedPackages = isAtLeastNougat;

    /** Light status bar icons (6.0). */
    public static final boolean supportLightStatusBar = isMarshmallow;
    public static final boolean supportsLightStatusBar = supportLightStatusBar;
    /** Coloured status and navigation bars (5.0). */
    public static final boolean supportSystemBarColor = isLollipop;
    public static final boolean supportsSystemBarColor = supportSystemBarColor;

    /** Launch animations: clip reveal from 6.0, else the custom one from 5.1, else scale up. */
    public static final boolean useClipReveal = isMarshmallow;
    public static final boolean skipScaleUp = isLollipop;
    public static final boolean useCustomAnimation = SDK >= Build.VERSION_CODES.LOLLIPOP_MR1;

    /** PopupMenu.setGravity (6.0). */
    public static final boolean isPopupMenuGravityEnabled = isMarshmallow;
    /** Icon.getResPackage (6.0). */
    public static final boolean useIconResPackage = isMarshmallow;
    /** StatusBarNotification.getOpPkg (4.3). */
    public static final boolean useOpPackage = SDK >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    /** Runtime permissions, so CALL_PHONE must be asked for (6.0). */
    public static final boolean requestCallPermission = isMarshmallow;
}
