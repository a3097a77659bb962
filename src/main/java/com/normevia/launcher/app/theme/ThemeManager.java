/*
 * Keeps the launcher's theme colors and builds the file paths of theme folders, all through the
 * one shared instance that getInstance returns. Colors persist in a PrefStore named
 * "launcher_theme", which is opened lazily with the AppMaster context on first use. The light and
 * dark colors are cached in fields that init, refresh or reload fill (all through loadAllColors),
 * or that their setters fill, so their getters return 0 before any of these runs. The theme color
 * is instead read from the store on each call. Theme paths chain SettingsStore's theme path, the
 * theme name and a subfolder, each ending in "/".
 */
package com.normevia.launcher.app.theme;

import app.launcher.data.LauncherPreferences;
import app.launcher.res.R;

import app.kit.prefs.PrefStore;

import com.evtaza.app.core.AppMaster;
import com.evtaza.app.theme.ThemeProvider;
import com.evtaza.utils.ColorUtil;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.launcher.app.settings.SettingsStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ThemeManager implements ThemeProvider {
    private static ThemeManager instance;
    PrefStore prefs;
    private int darkColor;
    private int lightColor;
    private String themeName;
    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    /**
     * Every preference read and write goes through here, so the store is created only once, on
     * first use.
     */
    private PrefStore getPrefs() {
        if (this.prefs == null) {
            this.prefs = new PrefStore(AppMaster.getInstance().getContext(), "launcher_theme");
        }

        return this.prefs;
    }

    @Override
    public int getDarkColor() {
        return this.darkColor;
    }

    /**
     * This is plain concatenation, so the launcher dir must end with a separator: a theme path of
     * "/t/" and the name "Blue" give "/t/Blue/".
     */
    public String resolveThemePath(String themeName) {
        return this.getLauncherDir() + themeName + "/";
    }

    @Override
    public void setThemeColor(int color) {
        this.getPrefs().putInt("themeColor", color);
    }

    @Override
    public int getDarkMode() {
        return LauncherPreferences.getInstance().getDarkMode();
    }

    @Override
    public void setLightColor(int color) {
        this.lightColor = color;
        this.getPrefs().putInt("themeLightColor", color);
    }

    @Override
    public int getLightColor() {
        return this.lightColor;
    }

    @Override
    public void setDarkColor(int color) {
        this.darkColor = color;
        this.getPrefs().putInt("themeDarkColor", color);
    }

    @Override
    public int getThemeColor() {
        // A stored value of 0 means no color was saved yet, so the resource default is used.
        return this.getPrefs().getInt("themeColor") == 0 ? ResourceUtils.getColor(R.color.theme_color) : this.getPrefs().getInt("themeColor");
    }

    public String getGroupBgDir() {
        return this.getThemeDir() + "group_bg/";
    }

    /**
     * A null or empty name falls back to "Default" and is kept, so getThemeDir with the theme path
     * "/t/" yields "/t/Default/".
     */
    public String getThemeName() {
        if (StringUtils.isEmpty(this.themeName)) {
            this.themeName = "Default";
        }

        return this.themeName;
    }

    public String getPersonalLogoPath() {
        return this.getProcessedIconsDir() + "personal_logo.png";
    }

    /**
     * This path is built on SettingsStore's channel value rather than on the theme folder, so it
     * does not change when the theme changes.
     */
    public String getProcessedIconsDir() {
        return SettingsStore.getInstance().getChannel() + "processed_icons/";
    }

    public String getSideBgDir() {
        return this.getThemeDir() + "side_bg/";
    }

    public String getThemeDir() {
        return this.resolveThemePath(this.getThemeName());
    }

    /**
     * Returns an empty list, never null, when the path cannot be made into a File, is not a folder
     * or cannot be listed. Plain files inside are skipped, and the order is whatever listFiles
     * gives.
     */
    public List<String> getThemeNames() {
        List<String> themes = new ArrayList<>();
        File root = null;
        try {
            root = new File(this.getLauncherDir());
        } catch (Exception ignored) {
        }

        // Every subdirectory of the themes directory counts as one theme.
        if (root != null && root.isDirectory()) {
            File[] files = root.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; ++i) {
                    File f = files[i];
                    if (f != null && f.isDirectory()) {
                        themes.add(f.getName());
                    }
                }
            }
        }

        return themes;
    }

    public String getLauncherDir() {
        return SettingsStore.getInstance().getThemePath();
    }

    public void refresh() {
        this.reload();
    }

    public void init() {
        this.reload();
    }

    public int getPrimaryColor() {
        return this.getThemeColor();
    }

    public int getAccentColor() {
        return this.loadAccentColor();
    }

    public void reload() {
        this.loadAllColors();
    }

    /**
     * A stored 0 counts as unset and is replaced by the resource color, so a color equal to 0
     * cannot be kept. The result is also cached for getDarkColor.
     */
    public int loadDarkColor() {
        this.darkColor = this.getPrefs().getInt("themeDarkColor");
        if (this.darkColor == 0) {
            this.darkColor = ResourceUtils.getColor(R.color.theme_dark_color);
        }

        return this.darkColor;
    }

    /**
     * The accent color is derived from the current theme color on each call and is not cached in
     * any field.
     */
    public int loadAccentColor() {
        return ColorUtil.adjust(this.getThemeColor(), 0.01F);
    }

    public void loadAllColors() {
        this.loadLightColor();
        this.loadDarkColor();
        this.loadAccentColor();
    }

    public int loadLightColor() {
        this.lightColor = this.getPrefs().getInt("themeLightColor");
        if (this.lightColor == 0) {
            this.lightColor = ResourceUtils.getColor(R.color.theme_light_color);
        }

        return this.lightColor;
    }
}
