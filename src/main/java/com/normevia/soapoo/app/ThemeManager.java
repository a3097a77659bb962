/*
 * Theme provider backed by a preference store named "soapoo_theme". The store is opened lazily
 * from AppMaster's context, so AppMaster must be initialized first. Theme, light and dark colors
 * are stored as ints, each setter writing the key its getter reads, and an unset key falls back to
 * a color resource. Dark mode comes from LauncherPreferences rather than from this store.
 */
package com.normevia.soapoo.app;

import app.kit.prefs.PrefStore;
import app.launcher.data.LauncherPreferences;

import com.evtaza.app.core.AppMaster;
import com.evtaza.app.theme.ThemeProvider;
import com.evtaza.utils.ResourceUtils;
import com.normevia.soapoo.R;

public class ThemeManager implements ThemeProvider {
    PrefStore preferences;
    private static ThemeManager instance;

    /**
     * Created on the first call, which Soapoo.initialize makes when it sets the theme provider.
     */
    public static ThemeManager getInstance() {
        if (instance==null){
            instance=new ThemeManager();
        }
        return instance;
    }

    @Override
    public int getDarkColor() {
        return getPreferences().getInt("themeDarkColor", ResourceUtils.getColor(R.color.theme_dark_color));
    }
    @Override
    public void setThemeColor(int color) {
        getPreferences().putInt("themeColor",color);
    }

    @Override
    public int getDarkMode() {
        return LauncherPreferences.getInstance().getDarkMode();
    }

    @Override
    public void setLightColor(int color) {
        getPreferences().putInt("themeLightColor",color);
    }

    @Override
    public int getLightColor() {
        return getPreferences().getInt("themeLightColor", ResourceUtils.getColor(R.color.theme_light_color));
    }

    @Override
    public void setDarkColor(int color) {
        getPreferences().putInt("themeDarkColor",color);
    }

    @Override
    public int getThemeColor() {
        return getPreferences().getInt("themeColor", ResourceUtils.getColor(R.color.theme_color));
    }


    public PrefStore getPreferences() {
        if (preferences==null){
            preferences=new PrefStore(AppMaster.getInstance().getContext(), "soapoo_theme");
        }
        return preferences;
    }

}
