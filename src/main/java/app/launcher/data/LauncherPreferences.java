/*
 * Reads and writes launcher display settings in a PrefStore named "res_config", which is created
 * on first access. These settings include icon size and margins, text, colours, desktop columns,
 * dark mode and wallpaper use. One shared instance comes from getInstance; most setters are
 * synchronized, while the getters are not, and each key read passes a default value. The desktop
 * column count is derived from a stored index through the desktop_columns_values string array and
 * cached in fields, so later reads skip the store. A second set of shorter-named methods forwards
 * to the app-prefixed ones and shares their keys.
 */
package app.launcher.data;

import androidx.annotation.Nullable;

import com.evtaza.utils.DimenUtils;
import com.evtaza.utils.ResourceUtils;

import app.res3.ArrayRes2;

import app.kit.prefs.PrefStore;

import com.evtaza.app.core.AppMaster;

public class LauncherPreferences {
    /**
     * volatile, so the double-checked getInstance publishes a fully built object.
     */
    private static volatile LauncherPreferences instance;
    /**
     * Filled on the first call to prefs(); read it only through that method.
     */
    protected PrefStore prefs;
    /**
     * Last column index seen by this object: written after clamping by getDesktopColumnCount and
     * unclamped by setDesktopColumns.
     */
    private Integer desktopColumnsCache = null;
    /**
     * Cached column count. It is null until first computed; after that, getDesktopColumnCount
     * stops reading the store.
     */
    private Integer desktopColumnCount = null;

    /**
     * Protected so subclasses can extend the class; other code goes through getInstance.
     */
    protected LauncherPreferences() {
    }

    /**
     * Double-checked locking: the class lock is taken only while the instance is still null.
     */
    public static LauncherPreferences getInstance() {
        if (instance == null) {
            synchronized (LauncherPreferences.class) {
                if (instance == null) {
                    instance = new LauncherPreferences();
                }
            }
        }
        return instance;
    }

    public int getAppIconShadowSize() {
        return prefs().getInt("appIconShadowSize", DimenUtils.dp2px(0));
    }

    public synchronized void setAppIconShadowSize(int value) {
        prefs().putInt("appIconShadowSize", value);
    }

    public synchronized void setIconBackground(String background) {
        prefs().putString("iconBackground", background);
    }

    public synchronized void setDarkStatusBarIcon(boolean enabled) {
        prefs().putBoolean("isDarkStatusBarIcon", Boolean.valueOf(enabled));
    }

    public int getAppIconSize() {
        return prefs().getInt("appIconSize", 0);
    }

    public synchronized void setAppIconSize(int value) {
        prefs().putInt("appIconSize", value);
    }

    public synchronized void setIconForeground(String foreground) {
        prefs().putString("iconForeground", foreground);
    }

    public synchronized void setIconShadowPickColor(boolean enabled) {
        prefs().putBoolean("isIconShadowPickColor", Boolean.valueOf(enabled));
    }

    public int getAppIconTopMargin() {
        return prefs().getInt("appIconTopMargin", 0);
    }

    public synchronized void setAppIconTopMargin(int value) {
        prefs().putInt("appIconTopMargin", value);
    }

    public synchronized void setIconStyles(String styles) {
        prefs().putString("iconStyles", styles);
    }

    public synchronized void setIncrementMatchIconPack(boolean enabled) {
        prefs().putBoolean("isIncrementMatchIconPack", Boolean.valueOf(enabled));
    }

    public int getAppItemHeight() {
        return prefs().getInt("appItemHeight", 0);
    }

    public synchronized void setAppItemHeight(int value) {
        prefs().putInt("appItemHeight", value);
    }

    public synchronized void setPickColor(boolean enabled) {
        prefs().putBoolean("isPickColor", Boolean.valueOf(enabled));
    }

    public int getAppTextBottomMargin() {
        return prefs().getInt("appTextBottomMargin", DimenUtils.dp2px(3));
    }

    public synchronized void setAppTextBottomMargin(int value) {
        prefs().putInt("appTextBottomMargin", value);
    }

    public synchronized void setShowAppName(boolean enabled) {
        prefs().putBoolean("isShowAppName", Boolean.valueOf(enabled));
    }

    public int getAppTextSize() {
        return prefs().getInt("appTextSize", DimenUtils.dp2px(12));
    }

    public synchronized void setAppTextSize(int value) {
        prefs().putInt("appTextSize", value);
    }

    public synchronized void setShowAppNotify(boolean enabled) {
        prefs().putBoolean("isShowAppNotify", Boolean.valueOf(enabled));
    }

    public int getBlurSize() {
        // Returns 80 when no blur size has been saved.
        return prefs().getInt("blurSize", 80);
    }

    public void setBlurSize(int value) {
        prefs().putInt("blurSize", value);
    }

    public synchronized void setUseLiveWallpaper(boolean enabled) {
        prefs().putBoolean("useLiveWallpaper", Boolean.valueOf(enabled));
    }

    // Maps the stored column index to a column count of at least 3.
    public int getDesktopColumnCount() {
        // Computed only while desktopColumnCount is null, which is before the first call and
        // before any setDesktopColumns call; later calls reuse the cached count.
        if (desktopColumnCount == null) {
            desktopColumnsCache = getDesktopColumns();
            String[] values = ResourceUtils.getStringArray(ArrayRes2.desktop_columns_values);
            // A negative index falls back to 1, and an index past the end falls back to the last
            // entry. For example, with five entries, -2 becomes 1 and 9 becomes 4.
            if (desktopColumnsCache < 0) {
                desktopColumnsCache = 1;
            }
            if (desktopColumnsCache >= values.length) {
                desktopColumnsCache = values.length - 1;
            }
            // Integer.parseInt throws NumberFormatException if the chosen entry is not an integer
            // string.
            desktopColumnCount = Integer.parseInt(values[desktopColumnsCache]);
        }
        // The floor of 3 is applied on every call and written back to the cache, so a parsed 2 is
        // returned, and kept, as 3.
        if (desktopColumnCount <= 3) {
            desktopColumnCount = 3;
        }
        return desktopColumnCount;
    }

    public synchronized void setDarkMode(int value) {
        prefs().putInt("darkMode", value);
    }

    public int getDarkMode() {
        // Returns -1 until a mode is saved.
        return prefs().getInt("darkMode", -1);
    }

    public synchronized void setDesktopColumns(int value) {
        // The raw value is stored and cached even if it is out of range; only the lookup below
        // clamps it, in the same way as getDesktopColumnCount.
        desktopColumnsCache = value;
        prefs().putInt("desktopColumns", value);
        String[] values = ResourceUtils.getStringArray(ArrayRes2.desktop_columns_values);
        if (value < 0) {
            value = 1;
        }
        // No floor of 3 is applied here; getDesktopColumnCount raises the count on its next read.
        // For example, value 7 with four entries parses entry 3.
        desktopColumnCount = Integer.parseInt(values[value >= values.length ? values.length - 1 : value]);
    }

    public int getDesktopColumns() {
        return prefs().getInt("desktopColumns", 1);
    }

    /**
     * Unlike setDesktopColumns, this clamps before storing: with four entries, -2 is stored as 0
     * and 9 as 3.
     */
    public synchronized void setEdgeRightUpDownInHomeIndex(int value) {
        String[] values = ResourceUtils.getStringArray(ArrayRes2.edge_up_down_in_home);
        if (value < 0) {
            value = 0;
        }
        int index = value >= values.length ? values.length - 1 : value;

        prefs().putInt("edgeRightUpDownInHomeIndex", index);
    }

    public int getEdgeRightUpDownInHomeIndex() {
        return prefs().getInt("edgeRightUpDownInHomeIndex", 0);
    }

    public synchronized void setIconContentPadding(int value) {
        prefs().putInt("iconContentPadding", value);
    }

    @Nullable
    public String getIconBackground() {
        // Null when nothing has been saved.
        return prefs().getString("iconBackground", (String) null);
    }

    public synchronized void setIconShadowColor(int value) {
        prefs().putInt("iconShadowColor", value);
    }

    public int getIconContentPadding() {
        return prefs().getInt("iconContentPadding", 0);
    }

    @Nullable
    public String getIconForeground() {
        return prefs().getString("iconForeground", (String) null);
    }

    public int getIconShadowColor() {
        // Returns Integer.MIN_VALUE until a colour is saved.
        return prefs().getInt("iconShadowColor", Integer.MIN_VALUE);
    }

    public String getIconStyles() {
        return prefs().getString("iconStyles", (String) null);
    }

    protected PrefStore prefs() {
        // Not locked; the first call needs AppMaster's context to build the store.
        if (prefs == null) {
            prefs = new PrefStore(AppMaster.getInstance().getContext(), "res_config");
        }
        return prefs;
    }

    /**
     * Whether panels are backed by the app's colour instead of the wallpaper.
     */
    public boolean isColorBackground() {
        return prefs().getBoolean("isColorBackground", false);
    }

    /**
     * Which wallpaper backs the panels: 0 the wallpaper itself, any other value its blurred copy.
     */
    public int getBackgroundType() {
        return prefs().getInt("backgroundType", 0);
    }

    public boolean isDarkStatusBarIcon() {
        return prefs().getBoolean("isDarkStatusBarIcon", false);
    }

    /**
     * Shadow colour picking, icon-pack increment matching and showing app names default to true;
     * the other boolean settings here default to false.
     */
    public boolean isIconShadowPickColor() {
        return prefs().getBoolean("isIconShadowPickColor", true);
    }

    public boolean isIncrementMatchIconPack() {
        return prefs().getBoolean("isIncrementMatchIconPack", true);
    }

    public boolean isPickColor() {
        return prefs().getBoolean("isPickColor", false);
    }

    /**
     * From here on, the shorter names forward to the app-prefixed methods, so both sets read and
     * write the same keys.
     */
    public int getIconSize() {
        return getAppIconSize();
    }

    public void setIconSize(int value) {
        setAppIconSize(value);
    }

    public int getIconMarginTop() {
        return getAppIconTopMargin();
    }

    public void setIconMarginTop(int value) {
        setAppIconTopMargin(value);
    }

    public int getNameMarginBottom() {
        return getAppTextBottomMargin();
    }

    public void setNameMarginBottom(int value) {
        setAppTextBottomMargin(value);
    }

    public int getNameTextSize() {
        return getAppTextSize();
    }

    public void setNameTextSize(int value) {
        setAppTextSize(value);
    }

    public int getItemHeight() {
        return getAppItemHeight();
    }

    public void setItemHeight(int value) {
        setAppItemHeight(value);
    }

    /**
     * Returns the stored index, not the column count; getDesktopColumnCount gives the count.
     */
    public int getDesktopColumnsIndex() {
        return getDesktopColumns();
    }

    public boolean isShowName() {
        return isShowAppName();
    }

    public boolean isShowAppName() {
        return prefs().getBoolean("isShowAppName", true);
    }

    public boolean isShowAppNotify() {
        return prefs().getBoolean("isShowAppNotify", false);
    }

    public boolean isUseLiveWallpaper() {
        return prefs().getBoolean("useLiveWallpaper", false);
    }
}
