/*
 * Builds the file-system paths where the launcher keeps icons, replaced icons, wallpapers, icon
 * styles and temporary files. Each path starts from a root made of AppConfig's getDeviceId()
 * value, followed directly by getAppName() and a separator. Each directory getter computes its
 * string on the first call, stores it in a static field and returns that cached string after that.
 * The per-item methods add a ".png" file name to either the icon directory or the replaced-icon
 * directory. The directory getters read AppConfig, and a null config makes the Kotlin null check
 * throw.
 */
package app.launcher.data;

import com.evtaza.utils.HashUtils;
import com.normevia.withu.launcher.bean.GroupInfo;
import com.normevia.withu.launcher.bean.LaunchableInfo;
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper;

import app.config.AppConfig;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class IconPaths {
    /**
     * Each of these fields is filled once by its getter and then returned unchanged; nothing in
     * this class resets them.
     */
    private static String rootDirPath;
    private static String iconDirPath;
    private static String wallpaperDirPath;
    private static String windowWallpaperDirPath;
    private static String replacedIconDirPath;

    static {
        new IconPaths();
    }

    private IconPaths() {
    }

    @NotNull
    public static final String getIconStyleDir() {
        // Not cached: it is joined to the cached root on each call. For example, root "A/B/" gives
        // "A/B/icon_style/" where the separator is "/".
        return getRootDir() + "icon_style" + File.separator;
    }

    @NotNull
    public static final String getGroupIconPath(@NotNull GroupInfo groupInfo) {
        Intrinsics.checkParameterIsNotNull(groupInfo, "groupInfo");
        // The group name is passed through HashUtils.hash instead of being used directly, so
        // groups with the same name share one icon file.
        return getIconDir() + "group_" + HashUtils.hash(groupInfo.groupName) + ".png";
    }

    @NotNull
    public static final String getLaunchableIconPath(@NotNull LaunchableInfo launchableInfo) {
        Intrinsics.checkParameterIsNotNull(launchableInfo, "launchableInfo");
        // Unlike group and shortcut files, the identification goes into the file name with no hash
        // and no prefix. For example, identification "x" gives iconDir + "x.png".
        return getIconDir() + launchableInfo.getIdentification() + ".png";
    }

    @NotNull
    public static final String getShortcutIconPath(@NotNull ShortcutInfoWrapper shortcutInfo) {
        Intrinsics.checkParameterIsNotNull(shortcutInfo, "shortcutInfo");
        // Shortcut files are named "shortcut_" plus the hash of the identification.
        return getIconDir() + "shortcut_" + HashUtils.hash(shortcutInfo.getIdentification()) + ".png";
    }

    @NotNull
    public static final String getTempDir() {
        return getRootDir() + "temp" + File.separator;
    }

    @NotNull
    public static final String getReplacedLaunchableIconPath(@NotNull LaunchableInfo launchableInfo) {
        Intrinsics.checkParameterIsNotNull(launchableInfo, "launchableInfo");
        return getReplacedIconDir() + launchableInfo.getIdentification() + ".png";
    }

    @NotNull
    public static final String getReplacedShortcutIconPath(@NotNull ShortcutInfoWrapper shortcutInfo) {
        Intrinsics.checkParameterIsNotNull(shortcutInfo, "shortcutInfo");
        // Here the identification is not hashed, so the file name differs from the one
        // getShortcutIconPath builds for the same shortcut, not only the directory.
        return getReplacedIconDir() + "shortcut_" + shortcutInfo.getIdentification() + ".png";
    }

    @NotNull
    public static final String getRootDir() {
        // On the first call this reads AppConfig twice and joins getDeviceId() directly to
        // getAppName() with no separator between them, adding one only at the end.
        if (rootDirPath == null) {
            AppConfig.IAppConfig config = AppConfig.getAppConfig();
            Intrinsics.checkExpressionValueIsNotNull(config, "AppConfig.getAppConfig()");
            String deviceId = config.getDeviceId();
            AppConfig.IAppConfig config1 = AppConfig.getAppConfig();
            Intrinsics.checkExpressionValueIsNotNull(config1, "AppConfig.getAppConfig()");
            // For example, getDeviceId() returning "A/" and getAppName() returning "B" give "A/B/"
            // where the separator is "/".
            rootDirPath = deviceId + config1.getAppName() + File.separator;
        }
        String rootDir = rootDirPath;
        if (rootDir == null) {
            // Kotlin non-null guard: the field was set just above, so this throws only if the
            // field is null at this point.
            Intrinsics.throwNpe();
            throw null;
        }
        return rootDir;
    }

    @NotNull
    public static final String getIconDir() {
        // Same lazy pattern as getRootDir, but the path is rebuilt from AppConfig instead of from
        // getRootDir. It equals root + "icon/" only when both were computed from the same config
        // values.
        if (iconDirPath == null) {
            AppConfig.IAppConfig config = AppConfig.getAppConfig();
            Intrinsics.checkExpressionValueIsNotNull(config, "AppConfig.getAppConfig()");
            String deviceId = config.getDeviceId();
            AppConfig.IAppConfig config1 = AppConfig.getAppConfig();
            Intrinsics.checkExpressionValueIsNotNull(config1, "AppConfig.getAppConfig()");
            iconDirPath = deviceId + config1.getAppName() + File.separator + "icon" + File.separator;
        }
        String iconDir = iconDirPath;
        if (iconDir == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return iconDir;
    }

    @NotNull
    public static final String getReplacedIconDir() {
        if (replacedIconDirPath == null) {
            AppConfig.IAppConfig config = AppConfig.getAppConfig();
            Intrinsics.checkExpressionValueIsNotNull(config, "AppConfig.getAppConfig()");
            String deviceId = config.getDeviceId();
            AppConfig.IAppConfig config1 = AppConfig.getAppConfig();
            Intrinsics.checkExpressionValueIsNotNull(config1, "AppConfig.getAppConfig()");
            // Cached on its own, like the other directories. For example, root "A/B/" yields
            // "A/B/replaced_icon/".
            replacedIconDirPath = deviceId + config1.getAppName() + File.separator + "replaced_icon" + File.separator;
        }
        String replacedIconDir = replacedIconDirPath;
        if (replacedIconDir == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return replacedIconDir;
    }

    @NotNull
    public static final String getWallpaperDir() {
        if (wallpaperDirPath == null) {
            AppConfig.IAppConfig config = AppConfig.getAppConfig();
            Intrinsics.checkExpressionValueIsNotNull(config, "AppConfig.getAppConfig()");
            String deviceId = config.getDeviceId();
            AppConfig.IAppConfig config1 = AppConfig.getAppConfig();
            Intrinsics.checkExpressionValueIsNotNull(config1, "AppConfig.getAppConfig()");
            // For example, root "A/B/" yields "A/B/wallpaper/" once this is first computed.
            wallpaperDirPath = deviceId + config1.getAppName() + File.separator + "wallpaper" + File.separator;
        }
        String wallpaperDir = wallpaperDirPath;
        if (wallpaperDir == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return wallpaperDir;
    }

    @NotNull
    public static final String getWindowWallpaperDir() {
        if (windowWallpaperDirPath == null) {
            AppConfig.IAppConfig config = AppConfig.getAppConfig();
            Intrinsics.checkExpressionValueIsNotNull(config, "AppConfig.getAppConfig()");
            String deviceId = config.getDeviceId();
            AppConfig.IAppConfig config1 = AppConfig.getAppConfig();
            Intrinsics.checkExpressionValueIsNotNull(config1, "AppConfig.getAppConfig()");
            windowWallpaperDirPath = deviceId + config1.getAppName() + File.separator + "window_wallpaper" + File.separator;
        }
        String windowWallpaperDir = windowWallpaperDirPath;
        if (windowWallpaperDir == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return windowWallpaperDir;
    }
}
