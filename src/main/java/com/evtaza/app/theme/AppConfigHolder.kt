package com.evtaza.app.theme

import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate
import com.evtaza.utils.ResourceUtils
import com.normevia.soapoo.R

/**
 * Holds the app's ThemeProvider and answers the theme questions of the screens from it. The
 * provider must be set at start-up, before any screen reads a colour.
 */
object AppConfigHolder {

    @JvmField
    val instance: AppConfigHolder = this

    private lateinit var themeProvider: ThemeProvider

    @JvmStatic
    fun setThemeProvider(provider: ThemeProvider) {
        themeProvider = provider
    }

    @JvmStatic
    fun setThemeManager(provider: ThemeProvider) = setThemeProvider(provider)

    /**
     * The stored dark mode, an AppCompatDelegate night mode (-1 follows the system).
     */
    @JvmStatic
    fun getNightMode(): Int = themeProvider.darkMode

    /**
     * Night mode on, off, or (following the system or the time) the system's current ui mode.
     */
    @JvmStatic
    fun isDarkMode(): Boolean = when (getNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> true
        AppCompatDelegate.MODE_NIGHT_NO -> false
        else -> (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun isDarkTheme(): Boolean = isDarkMode()

    @JvmStatic
    fun isNightMode(): Boolean = isDarkMode()

    @JvmStatic
    fun isDark(): Boolean = isDarkMode()

    /**
     * Corner radius of the rounded rows and panels, in px.
     */
    @JvmStatic
    fun getCornerRadius(): Float = ResourceUtils.getDimension(R.dimen.round_corner_radius)

    @JvmStatic
    fun getThemeColor(): Int = themeProvider.themeColor

    @JvmStatic
    fun getPrimaryColor(): Int = getThemeColor()

    @JvmStatic
    fun getColorPrimary(): Int = getThemeColor()

    @JvmStatic
    fun getHighlightColor(): Int = getThemeColor()

    @JvmStatic
    fun getFloatBallColor(): Int = getThemeColor()

    @JvmStatic
    fun setThemeColor(color: Int) {
        themeProvider.themeColor = color
    }

    @JvmStatic
    fun setMainColor(color: Int) = setThemeColor(color)

    @JvmStatic
    fun getDarkColor(): Int = themeProvider.darkColor

    @JvmStatic
    fun setDarkColor(color: Int) {
        themeProvider.darkColor = color
    }

    @JvmStatic
    fun setThemeColorDark(color: Int) = setDarkColor(color)

    @JvmStatic
    fun getLightColor(): Int = themeProvider.lightColor

    @JvmStatic
    fun setLightColor(color: Int) {
        themeProvider.lightColor = color
    }

    @JvmStatic
    fun setThemeColorLight(color: Int) = setLightColor(color)

    /**
     * The dark colour in dark mode, the light colour otherwise.
     */
    @JvmStatic
    fun getBackgroundColor(): Int = if (isDarkMode()) getDarkColor() else getLightColor()

    /**
     * True while no background colour is stored (0), so the screen takes its resource colour.
     */
    @JvmStatic
    fun isDefaultBackground(): Boolean = getBackgroundColor() == 0
}
