/*
 * Singleton ThemeProvider backed by a "launcher_theme" preference store, opened on first use
 * through AppMaster's context. Theme, dark and light colours are read and written there as ints.
 * Dark mode is read from LauncherPreferences instead of this store.
 */
package com.normevia.assistant.app;

import app.kit.prefs.PrefStore;
import app.launcher.data.LauncherPreferences;
import app.launcher.res.R;

import com.evtaza.app.core.AppMaster;
import com.evtaza.app.theme.ThemeProvider;
import com.evtaza.utils.ResourceUtils;

public class ThemeConfig  implements ThemeProvider {

    private static ThemeConfig instance;
    PrefStore prefs;


    /**
     * Public, so callers can read or write the same "launcher_theme" store directly. It is opened
     * on the first call rather than at construction.
     */
    public PrefStore getPrefs() {
        if (prefs == null) {
            prefs = new PrefStore(AppMaster.getInstance().getContext(), "launcher_theme");
        }
        return prefs;
    }
    
    /**
     * Each color getter falls back to a color resource when unset. It shares its key with the
     * matching setter, e.g. "themeDarkColor".
     */
    @Override
    public int getDarkColor() {
        String tag = "themeDarkColor";
        return getPrefs().getInt(
                tag, ResourceUtils.getColor(R.color.theme_dark_color));
    }

    @Override
    public void setThemeColor(int color) {
        String tag = "themeColor";
        getPrefs().putInt(tag, color);
    }

    @Override
    public int getDarkMode() {
        // Nothing is stored for dark mode here. The value always comes from LauncherPreferences,
        // so a change made there is what the theme reports.
        return LauncherPreferences.getInstance().getDarkMode();
    }

    @Override
    public void setLightColor(int color) {
        String tag = "themeLightColor";
        getPrefs().putInt(tag, color);
    }

    /**
     * Shares the "themeLightColor" key with setLightColor. Until that setter runs, the resource
     * colour is returned.
     */
    @Override
    public int getLightColor() {
        return getPrefs().getInt(
                "themeLightColor", ResourceUtils.getColor(R.color.theme_light_color)
        );
    }

    @Override
    public void setDarkColor(int color) {
        String tag = "themeDarkColor";
        getPrefs().putInt(tag, color);
    }

    @Override
    public int getThemeColor() {
        String tag  = "themeColor";
        return getPrefs().getInt(
                tag, ResourceUtils.getColor(R.color.theme_color));
    }
    
    /**
     * Created lazily. Popoo's initialize hands this same instance to AppConfigHolder as its theme
     * provider.
     */
    public static ThemeConfig getInstance() {
        if (instance == null) {
            instance = new ThemeConfig();
        }
        return instance;
    }
}
