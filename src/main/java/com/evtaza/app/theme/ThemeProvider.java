package com.evtaza.app.theme;

/**
 * Supplies and stores the theme colours. The dark mode is an AppCompatDelegate night mode, -1
 * following the system.
 */
public interface ThemeProvider {

    int getThemeColor();

    void setThemeColor(int color);

    int getDarkColor();

    void setDarkColor(int color);

    int getLightColor();

    void setLightColor(int color);

    int getDarkMode();
}
