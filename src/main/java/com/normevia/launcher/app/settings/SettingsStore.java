/*
 * Holds the launcher's settings and acts as the app configuration object that initialize registers
 * with AppConfig. Most settings live in the "launcher_config" preference store, which getPrefs
 * opens on first use. Many of them are also cached in a nullable wrapper field that stays null
 * until the first read or write; after that, the getter returns the field without touching the
 * store. Some settings skip the field and read the store on every call. A further group is
 * forwarded to LauncherPreferences, so the values are split across two stores. The path methods
 * build directories under the external cache directory and fall back to the internal one.
 */
package com.normevia.launcher.app.settings;

import android.app.Application;

import app.config.AppConfig;
import app.config.AppConfig.IAppConfig;
import app.kit.prefs.PrefStore;
import app.launcher.data.LauncherPreferences;
import app.res4.ArrayResources;
import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.ScreenUtils;

import java.io.File;

/**
 * Setters are synchronized on the instance. Getters are not, and they fill their cache fields
 * without taking the lock.
 */
public class SettingsStore implements IAppConfig {
    /**
     * Set only by getInstance, the first time it finds this null.
     */
    private static SettingsStore instance;
    /**
     * Null until getPrefs first runs, so code in this class reaches it through getPrefs.
     */
    protected PrefStore prefs;

    @Override
    public String getChannel() {
        // getExternalCacheDir returns null when external storage is unavailable, and in that case
        // the internal cache directory is used instead.
        File dir = AppMaster.getInstance().getContext().getExternalCacheDir();
        if (dir == null) {
            dir = AppMaster.getInstance().getContext().getCacheDir();
        }
        // Concatenation uses the File's path string, and the appended separator lets callers add
        // names directly, e.g. "<cache>/" + "data/" gives "<cache>/data/".
        return dir + File.separator;
    }

    @Override
    public String getDeviceId() {
        // Built on getChannel, so this is the data subdirectory of whichever cache directory was
        // chosen, and it also ends in a separator.
        return getChannel() + "data/";
    }

    @Override
    public boolean isLogEnabled() {
        // Fixed at false; no stored setting changes it.
        return false;
    }

    @Override
    public boolean isDebug() {
        // Debug mode follows the app's own debug flag. Otherwise it is on whenever exception-log
        // capture is enabled, which isCatchExceptionLog reads from the store on each call.
        if (AppMaster.getInstance().isDebug()) {
            return true;
        } else {
            return isCatchExceptionLog();
        }
    }

    @Override
    public String getAppName() {
        return "default";
    }

    public String getThemePath() {
        // Themes sit beside the data directory, under the same cache root that getChannel returns.
        return getChannel() + "themes/";
    }

    public synchronized void initialize(Application application) {
        // Registers the static shared instance with AppConfig, so getInstance must have run before
        // this for a non-null config to be registered.
        AppConfig.setConfig(instance);
    }

    public static SettingsStore getInstance() {
        // Created lazily on the first call, and every later call returns the same object.
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    // 首次使用时创建配置存储
    protected PrefStore getPrefs() {
        if (prefs == null) {
            prefs = new PrefStore(AppMaster.getInstance().getContext(), "launcher_config");
        }
        return prefs;
    }

    // 界面设置
    private Integer silenceDelayTime;
    /**
     * Each wrapper below is null until its getter or setter first runs. Null means "not loaded
     * yet", so a getter reads the store only in that state.
     */
    private Integer groupItemMaxLine, groupItemPerLineColumn;
    private Boolean showSilenceIcon, enableIceGroup, enableOverlays4Notification, useAppNameAsIcon;
    /**
     * Package-private, like the two lines that follow, so other classes in this package can read
     * or reset these cached values directly.
     */
    String lockGroupPassword;
    Boolean appSearchable, contactSearchable, smsSearchable, fixGroupNames, noAutoCollapseGroupNames, fullDisplayWindowWallpaperDisabled, vibrationDisabled, transDesktopStyleNoTransNavigationBar, enableCreateShortcut, shortcutsPro, showAppNotifyBorder;
    Integer groupShowItemCountStyle, groupStyle, zoomWindowWallpaperOpen, wayToShowShortcuts, scratchWidth, appInGroupIconSizeLevel;
    /**
     * An explicit null, the same as the default; getDesktopLines loads it on first use.
     */
    private Integer desktopLines = null;
    private Integer desktopDoubleClick = null;


    synchronized public void setSilenceDelayTime(int v) {
        // The cache is updated before the store, so a later getter sees the new value without
        // reading the store.
        silenceDelayTime = v;
        getPrefs().putInt("silenceDelayTime", v);
    }

    public int getSilenceDelayTime() {
        // Defaults to 2 when nothing is stored. Once loaded, the field is kept, so changes made to
        // the key by code that bypasses this setter are not seen.
        if (silenceDelayTime == null)
            silenceDelayTime = getPrefs().getInt("silenceDelayTime", 2);
        return silenceDelayTime;
    }

    synchronized public void setGroupItemMaxLine(int s) {
        groupItemMaxLine = s;
        getPrefs().putInt("groupItemMaxLine", s);
    }

    public int getGroupItemMaxLine() {
        if (groupItemMaxLine == null)
            groupItemMaxLine = getPrefs().getInt("groupItemMaxLine", 2);
        return groupItemMaxLine;
    }

    synchronized public void setGroupItemPerLineColumn(int s) {
        groupItemPerLineColumn = s;
        getPrefs().putInt("groupItemPerLineColumn", s);
    }

    public int getGroupItemPerLineColumn() {
        if (groupItemPerLineColumn == null)
            groupItemPerLineColumn = getPrefs().getInt("groupItemPerLineColumn", 4);
        // A stored value of zero or less is reported as 1, so the result is always at least 1. For
        // example, a stored 0 returns 1, while the field and the store both still hold 0.
        return groupItemPerLineColumn > 0 ? groupItemPerLineColumn : 1;
    }

    synchronized public void setAppInGroupIconSizeLevel(int s) {
        appInGroupIconSizeLevel = s;
        getPrefs().putInt("appInGroupIconSizeLevel", s);
    }

    public int getAppInGroupIconSizeLevel() {
        if (appInGroupIconSizeLevel == null)
            appInGroupIconSizeLevel = getPrefs().getInt("appInGroupIconSizeLevel", 5);
        return appInGroupIconSizeLevel;
    }

    synchronized public void setGroupShowItemCountStyle(int s) {
        groupShowItemCountStyle = s;
        getPrefs().putInt("groupShowItemCountStyle", s);
    }

    public int getGroupShowItemCountStyle() {
        if (groupShowItemCountStyle == null)
            groupShowItemCountStyle = getPrefs().getInt("groupShowItemCountStyle", 0);
        return groupShowItemCountStyle;
    }

    synchronized public void setVibrationDisabled(boolean s) {
        vibrationDisabled = s;
        // The store key has an "is" prefix that the field name lacks, and the same holds for every
        // boolean key in this class.
        getPrefs().putBoolean("isVibrationDisabled", s);
    }

    public boolean isVibrationDisabled() {
        if (getPrefs() == null) return false;
        if (vibrationDisabled == null)
            vibrationDisabled = getPrefs().getBoolean("isVibrationDisabled", false);
        return vibrationDisabled;
    }

    synchronized public void setShortcutsPro(boolean s) {
        shortcutsPro = s;
        getPrefs().putBoolean("isShortcutsPro", s);
    }

    public boolean isShortcutsPro() {
        if (shortcutsPro == null)
            shortcutsPro = getPrefs().getBoolean("isShortcutsPro", false);
        return shortcutsPro;
    }

    synchronized public void setEnableCreateShortcut(boolean s) {
        enableCreateShortcut = s;
        getPrefs().putBoolean("isEnableCreateShortcut", s);
    }

    public boolean isEnableCreateShortcut() {
        if (enableCreateShortcut == null)
            enableCreateShortcut = getPrefs().getBoolean("isEnableCreateShortcut", true);
        return enableCreateShortcut;
    }

    synchronized public void setEnableOverlays4Notification(boolean s) {
        enableOverlays4Notification = s;
        getPrefs().putBoolean("isEnableOverlays4Notification", s);
    }

    public boolean isEnableOverlays4Notification() {
        if (enableOverlays4Notification == null)
            enableOverlays4Notification = getPrefs().getBoolean("isEnableOverlays4Notification", false);
        return enableOverlays4Notification;
    }

    synchronized public void setEnableIceGroup(boolean s) {
        enableIceGroup = s;
        getPrefs().putBoolean("isEnableIceGroup", s);
    }

    public boolean isEnableIceGroup() {
        if (enableIceGroup == null)
            enableIceGroup = getPrefs().getBoolean("isEnableIceGroup", false);
        return enableIceGroup;
    }

    synchronized public void setShowAppNotifyBorder(boolean s) {
        showAppNotifyBorder = s;
        getPrefs().putBoolean("isShowAppNotifyBorder", showAppNotifyBorder);
    }

    public boolean isShowAppNotifyBorder() {
        if (showAppNotifyBorder == null)
            showAppNotifyBorder = getPrefs().getBoolean("isShowAppNotifyBorder", false);
        return showAppNotifyBorder;
    }

    synchronized public void setUseAppNameAsIcon(boolean s) {
        useAppNameAsIcon = s;
        getPrefs().putBoolean("isUseAppNameAsIcon", useAppNameAsIcon);
    }

    public boolean isUseAppNameAsIcon() {
        if (useAppNameAsIcon == null)
            useAppNameAsIcon = getPrefs().getBoolean("isUseAppNameAsIcon", false);
        return useAppNameAsIcon;
    }

    synchronized public void setScratchWidth(int s) {
        scratchWidth = s;
        getPrefs().putInt("scratchWidth", s);
    }

    public int getScratchWidth() {
        // Same lazy pattern as the null checks above: the store is read only while the field is
        // null, and the default is 80.
        if (scratchWidth != null) return scratchWidth;
        scratchWidth = getPrefs().getInt("scratchWidth", 80);
        return scratchWidth;
    }

    synchronized public void setScratch(boolean s) {
        // The scratch flag has no cache field, so both this setter and isScratch go straight to
        // the store on every call.
        getPrefs().putBoolean("isScratch", s);
    }

    public boolean isScratch() {
        return getPrefs().getBoolean("isScratch", false);
    }

    synchronized public void setSMSSearchable(boolean s) {
        smsSearchable = s;
        getPrefs().putBoolean("isSMSSearchable", s);
    }

    public boolean isSMSSearchable() {
        if (smsSearchable != null) return smsSearchable;
        // Defaults to false, so SMS search is off until it is enabled.
        smsSearchable = getPrefs().getBoolean("isSMSSearchable", false);
        return smsSearchable;
    }

    synchronized public void setWayToLockScreen(int s) {
        // Not cached; the getter reads the store each time and defaults to 0.
        getPrefs().putInt("wayToLockScreen", s);
    }

    public int getWayToLockScreen() {
        return getPrefs().getInt("wayToLockScreen", 0);
    }

    synchronized public void setWayToShowShortcuts(int s) {
        wayToShowShortcuts = s;
        getPrefs().putInt("wayToShowShortcuts", s);
    }

    public int getWayToShowShortcuts() {
        if (wayToShowShortcuts != null) return wayToShowShortcuts;
        // Defaults to 0 and is cached after the first read.
        wayToShowShortcuts = getPrefs().getInt("wayToShowShortcuts", 0);
        return wayToShowShortcuts;
    }

    synchronized public void setIdeaSearchable(boolean isSearchable) {
        getPrefs().putBoolean("isIdeaSearchable", isSearchable);
    }

    public boolean isIdeaSearchable() {
        // Not cached, and it defaults to true, unlike the SMS and contact flags.
        return getPrefs().getBoolean("isIdeaSearchable", true);
    }

    synchronized public void setContactSearchable(boolean isSearchable) {
        contactSearchable = isSearchable;
        getPrefs().putBoolean("isContactSearchable", isSearchable);
    }

    public boolean isContactSearchable() {
        if (contactSearchable != null) return contactSearchable;
        // Defaults to false.
        contactSearchable = getPrefs().getBoolean("isContactSearchable", false);
        return contactSearchable;
    }

    synchronized public void setAppSearchable(boolean isSearchable) {
        appSearchable = isSearchable;
        getPrefs().putBoolean("isAppSearchable", isSearchable);
    }

    public boolean isAppSearchable() {
        if (appSearchable != null) return appSearchable;
        // Defaults to true, so app search is on until it is disabled.
        appSearchable = getPrefs().getBoolean("isAppSearchable", true);
        return appSearchable;
    }

    synchronized public void setNoAutoCollapseGroupNames(boolean use) {
        noAutoCollapseGroupNames = use;
        getPrefs().putBoolean("isNoAutoCollapseGroupNames", noAutoCollapseGroupNames);
    }

    public boolean isNoAutoCollapseGroupNames() {
        if (noAutoCollapseGroupNames == null)
            noAutoCollapseGroupNames = getPrefs().getBoolean("isNoAutoCollapseGroupNames", false);
        return noAutoCollapseGroupNames;
    }

    synchronized public void setFixGroupNames(boolean use) {
        fixGroupNames = use;
        getPrefs().putBoolean("isFixGroupNames", fixGroupNames);
    }

    public boolean isFixGroupNames() {
        if (fixGroupNames == null)
            fixGroupNames = getPrefs().getBoolean("isFixGroupNames", false);
        return fixGroupNames;
    }

    public int getLeftScratch() {
        // Not cached and defaults to 0; the same holds for the right-side value below.
        return getPrefs().getInt("leftScratch", 0);
    }

    synchronized public void setLeftScratch(int value) {
        getPrefs().putInt("leftScratch", value);
    }

    public int getRightScratch() {
        return getPrefs().getInt("rightScratch", 0);
    }

    synchronized public void setRightScratch(int value) {
        getPrefs().putInt("rightScratch", value);
    }

    synchronized public void setDesktopLines(int value) {
        // The value is cached and stored exactly as given, before and regardless of the array
        // lookup that follows.
        desktopLines = value;
        getPrefs().putInt("desktopLines", value);
        String[] lines = ResourceUtils.getStringArray(ArrayResources.desktop_lines_values);
        if (value < 0) value = 1;
        if (value > lines.length) value = lines.length - 1;
        Integer i;
        try {
            i = Integer.valueOf(Integer.parseInt(lines[value]));
        } catch (Exception ignored) {
            i = 0;
        }
    }

    public int getDesktopLines() {
        if (desktopLines == null)
            desktopLines = getPrefs().getInt("desktopLines", 0);
        return desktopLines;
    }

    synchronized public void setDesktopDoubleClick(int value) {
        desktopDoubleClick = value;
        getPrefs().putInt("desktopDoubleClick", value);
    }

    public int getDesktopDoubleClick() {
        if (desktopDoubleClick == null)
            desktopDoubleClick = getPrefs().getInt("desktopDoubleClick", 0);
        return desktopDoubleClick;
    }

    synchronized public void setLockGroupPassword(String s) {
        lockGroupPassword = s;
        getPrefs().putString("lockGroupPassword", s);
    }

    public String getLockGroupPassword() {
        if (lockGroupPassword == null)
            lockGroupPassword = getPrefs().getString("lockGroupPassword", (String) null);
        return lockGroupPassword;
    }

    synchronized public void setTimeScreenOff(long time) {
        // Uses the key timeScreenOff, separate from the screenOffTime key that setScreenOffTime
        // writes, so the two values never overwrite each other.
        getPrefs().putLong("timeScreenOff", time);
    }

    synchronized public void setZoomWindowWallpaperOpen(int isOpen) {
        zoomWindowWallpaperOpen = isOpen;
        getPrefs().putInt("zoomWindowWallpaperOpen", isOpen);
    }

    public int getZoomWindowWallpaperOpen() {
        if (zoomWindowWallpaperOpen != null) return zoomWindowWallpaperOpen;
        // Kept as an int even though the setter's parameter is named isOpen; it defaults to 0.
        zoomWindowWallpaperOpen = getPrefs().getInt("zoomWindowWallpaperOpen", 0);
        return zoomWindowWallpaperOpen;
    }

    synchronized public void setFullDisplayWindowWallpaperDisabled(boolean inVideo) {
        // inVideo is the new "disabled" flag, and it is cached and stored as given.
        fullDisplayWindowWallpaperDisabled = inVideo;
        getPrefs().putBoolean("isFullDisplayWindowWallpaperDisabled", inVideo);
    }

    public boolean isFullDisplayWindowWallpaperDisabled() {
        if (fullDisplayWindowWallpaperDisabled == null)
            fullDisplayWindowWallpaperDisabled = getPrefs().getBoolean("isFullDisplayWindowWallpaperDisabled", false);
        return fullDisplayWindowWallpaperDisabled;
    }

    synchronized public void setTransDesktopStyleNoTransNavigationBar(boolean inVideo) {
        transDesktopStyleNoTransNavigationBar = inVideo;
        getPrefs().putBoolean("isTransDesktopStyleNoTransNavigationBar", transDesktopStyleNoTransNavigationBar);
    }

    public boolean isTransDesktopStyleNoTransNavigationBar() {
        if (transDesktopStyleNoTransNavigationBar == null)
            transDesktopStyleNoTransNavigationBar = getPrefs().getBoolean("isTransDesktopStyleNoTransNavigationBar", false);
        return transDesktopStyleNoTransNavigationBar;
    }

    public boolean isFullDisplayWindowWallpaper() {
        // Positive form of the stored flag. It is true by default because the disabled flag
        // defaults to false.
        return !isFullDisplayWindowWallpaperDisabled();
    }

    public void setFullDisplayWindowWallpaper(boolean b) {
        // Inverts before delegating, so passing true stores
        // isFullDisplayWindowWallpaperDisabled=false and updates that flag's cache through the
        // synchronized setter.
        setFullDisplayWindowWallpaperDisabled(!b);
    }

    public boolean isTransNavigationBar() {
        // Inverse of the stored "no trans navigation bar" flag, so it defaults to true.
        return !isTransDesktopStyleNoTransNavigationBar();
    }

    public void setTransNavigationBar(boolean b) {
        setTransDesktopStyleNoTransNavigationBar(!b);
    }

    synchronized public void setShowSilenceIcon(boolean s) {
        showSilenceIcon = s;
        getPrefs().putBoolean("isShowSilenceIcon", s);
    }

    public boolean isShowSilenceIcon() {
        if (showSilenceIcon != null) return showSilenceIcon;
        // Defaults to false and is cached after the first read.
        showSilenceIcon = getPrefs().getBoolean("isShowSilenceIcon", false);
        return showSilenceIcon;
    }

    public void setWindowWallpaperHeight(int height) {
        getPrefs().putInt("windowWallpaperHeight", height);
    }

    public int getWindowWallpaperHeight() {
        // With nothing stored, the default is two fifths of the screen height in integer
        // arithmetic; a height of 2400 gives 2400 * 2 / 5 = 960. This is not cached, so the
        // default is recomputed on every call.
        return getPrefs().getInt("windowWallpaperHeight", ScreenUtils.getScreenHeight(null) * 2 / 5);
    }

    public void setBlurWallpaperHeight(int height) {
        getPrefs().putInt("blurWallpaperHeight", height);
    }

    public int getBlurWallpaperHeight() {
        // Not cached; it defaults to 0.
        return getPrefs().getInt("blurWallpaperHeight", 0);
    }

    synchronized public void setShowWindowWallpaper(boolean isOpen) {
        getPrefs().putBoolean("isShowWindowWallpaper", isOpen);
    }

    public boolean isShowWindowWallpaper() {
        // Not cached; it defaults to false.
        return getPrefs().getBoolean("isShowWindowWallpaper", false);
    }

    synchronized public void setGroupStyle(int style) {
        groupStyle = style;
        getPrefs().putInt("groupStyle", style);
    }

    public int getGroupStyle() {
        if (groupStyle != null) return groupStyle;
        // Defaults to style 0 and is cached after the first read.
        groupStyle = getPrefs().getInt("groupStyle", 0);
        return groupStyle;
    }

    synchronized public void setAppUseImageResource(boolean v) {
        // Writes the same LauncherPreferences live-wallpaper flag that setUseLiveWallpaper writes,
        // and nothing in launcher_config changes.
        LauncherPreferences.getInstance().setUseLiveWallpaper(v);
    }

    synchronized public void setCatchExceptionLog(boolean v) {
        // The field is set here, but isCatchExceptionLog rereads the store and overwrites the
        // field on each call, so the stored value is what counts.
        catchExceptionLog = v;
        getPrefs().putBoolean("isCatchExceptionLog", v);
    }

    public int getScratchSensitivity() {
        // Not cached; it defaults to 2.
        return getPrefs().getInt("scratchSensitivity", 2);
    }

    synchronized public void setScratchSensitivity(int radius) {
        String[] lines = ResourceUtils.getStringArray(ArrayResources.settings_scratch_sensitivity);
        int alphaRaw = getScratchSensitivity();
        if (alphaRaw >= lines.length) alphaRaw = lines.length - 1;
        try {
            Integer.valueOf(Integer.parseInt(lines[alphaRaw]));
        } catch (Exception e) {
        }
        // The new sensitivity is written as given; nothing above changes radius.
        getPrefs().putInt("scratchSensitivity", radius);
    }

    public void setAppBlurRadius(int radius) {
        // The blur radius lives in LauncherPreferences, not in launcher_config, and
        // getAppBlurRadius reads it back from there.
        LauncherPreferences.getInstance().setBlurSize(radius);
    }

    public int getPullDownItemsIndex() {
        return getPrefs().getInt("pullDownItemsIndex", 0);
    }

    synchronized public void setPullDownItemsIndex(int pullDownItemsIndex) {
        // The array length bounds the index. With a 3-entry array, -1 is stored as 0 and 7 is
        // stored as 2. With an empty array, any index ends up stored as -1.
        String[] lines = ResourceUtils.getStringArray(ArrayResources.pull_down_items_in_home);
        if (pullDownItemsIndex < 0) pullDownItemsIndex = 0;
        // An index past the end of the array is stored as the last valid index.
        if (pullDownItemsIndex >= lines.length) pullDownItemsIndex = lines.length - 1;
        getPrefs().putInt("pullDownItemsIndex", pullDownItemsIndex);
    }

    public int getHomeMenuSlideHeight() {
        // Not cached; it defaults to 0.
        return getPrefs().getInt("homeMenuSlideHeight", 0);
    }

    public void setHomeMenuSlideHeight(int height) {
        getPrefs().putInt("homeMenuSlideHeight", height);
    }

    /**
     * Declared below its setter. isCatchExceptionLog refreshes it from the store on every call, so
     * between calls it holds the last value read or written.
     */
    boolean catchExceptionLog = false;

    public boolean isCatchExceptionLog() {
        // Always reads the store rather than returning the field, so a write to this key is seen
        // at once; isDebug depends on this.
        catchExceptionLog = getPrefs().getBoolean("isCatchExceptionLog", false);
        return catchExceptionLog;
    }

    public void setAppSizeLevel(int level) {
        // The icon size level is held by LauncherPreferences, and this method, like the accessors
        // that follow, only forwards to it.
        LauncherPreferences.getInstance().setAppIconSize(level);
    }

    public int getAppSizeLevel() {
        return LauncherPreferences.getInstance().getAppIconSize();
    }

    public int getAppIconTopMargin() {
        return LauncherPreferences.getInstance().getAppIconTopMargin();
    }

    public int getAppItemHeight() {
        return LauncherPreferences.getInstance().getAppItemHeight();
    }

    public int getAppTextBottomMargin() {
        return LauncherPreferences.getInstance().getAppTextBottomMargin();
    }

    public int getAppTextSize() {
        return LauncherPreferences.getInstance().getAppTextSize();
    }

    public int getAppBlurRadius() {
        return LauncherPreferences.getInstance().getBlurSize();
    }

    public int getDesktopColumns() {
        // Calls a different LauncherPreferences getter from getDesktopColumnCount. Only this one
        // has a matching setter here, setDesktopColumns.
        return LauncherPreferences.getInstance().getDesktopColumns();
    }

    public int getEdgeRightUpDownInHomeIndex() {
        return LauncherPreferences.getInstance().getEdgeRightUpDownInHomeIndex();
    }

    public int getDesktopColumnCount() {
        return LauncherPreferences.getInstance().getDesktopColumnCount();
    }

    public boolean isPickColor() {
        return LauncherPreferences.getInstance().isPickColor();
    }

    public boolean isShowAppNotify() {
        return LauncherPreferences.getInstance().isShowAppNotify();
    }

    synchronized public void setShowAppNotify(boolean b) {
        // The notification flag is kept in LauncherPreferences. It is separate from the border
        // flag isShowAppNotifyBorder, which lives in launcher_config.
        LauncherPreferences.getInstance().setShowAppNotify(b);
    }

    public boolean isShowAppName() {
        return LauncherPreferences.getInstance().isShowAppName();
    }

    synchronized public void setShowAppName(boolean b) {
        LauncherPreferences.getInstance().setShowAppName(b);
    }

    public boolean isUseDarkStatusBarIcon() {
        // Returns the dark-status-bar-icon flag, the same value setUseDarkStatusBarIcon writes.
        return LauncherPreferences.getInstance().isDarkStatusBarIcon();
    }

    public boolean isUseLiveWallpaper() {
        return LauncherPreferences.getInstance().isUseLiveWallpaper();
    }

    synchronized public void setUseLiveWallpaper(boolean b) {
        LauncherPreferences.getInstance().setUseLiveWallpaper(b);
    }

    synchronized public void setScreenOffTime(long time) {
        // Uses the key screenOffTime; see setTimeScreenOff for the separate timeScreenOff key.
        getPrefs().putLong("screenOffTime", time);
    }

    synchronized public void setUseDarkStatusBarIcon(boolean b) {
        LauncherPreferences.getInstance().setDarkStatusBarIcon(b);
    }

    public void setPickColor(boolean b) {
        LauncherPreferences.getInstance().setPickColor(b);
    }

    public void setAppIconTopMargin(int i) {
        LauncherPreferences.getInstance().setAppIconTopMargin(i);
    }

    public void setAppItemHeight(int i) {
        LauncherPreferences.getInstance().setAppItemHeight(i);
    }

    public void setAppTextBottomMargin(int i) {
        LauncherPreferences.getInstance().setAppTextBottomMargin(i);
    }

    public void setAppTextSize(int i) {
        LauncherPreferences.getInstance().setAppTextSize(i);
    }

    public void setDesktopColumns(int i) {
        LauncherPreferences.getInstance().setDesktopColumns(i);
    }

    /**
     * The lock is held only for this forwarding call, and it does not cover other access to
     * LauncherPreferences.
     */
    synchronized public void setEdgeRightUpDownInHomeIndex(int i) {
        LauncherPreferences.getInstance().setEdgeRightUpDownInHomeIndex(i);
    }

}
