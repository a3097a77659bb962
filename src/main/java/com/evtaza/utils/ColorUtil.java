package com.evtaza.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;

public class ColorUtil {

    /**
     * Mixes the colour toward white by fraction (0..1), keeping its alpha.
     */
    public static int lighten(int color, float fraction) {
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        return Color.argb(Color.alpha(color),
                Math.round(r + (255 - r) * fraction),
                Math.round(g + (255 - g) * fraction),
                Math.round(b + (255 - b) * fraction));
    }

    /**
     * Mixes the colour toward black by fraction (0..1), keeping its alpha.
     */
    public static int darken(int color, float fraction) {
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) * (1 - fraction)),
                Math.round(Color.green(color) * (1 - fraction)),
                Math.round(Color.blue(color) * (1 - fraction)));
    }

    public static int lighter(int color, float fraction) {
        return lighten(color, fraction);
    }

    public static int darker(int color, float fraction) {
        return darken(color, fraction);
    }

    public static int getLightColor(int color, float fraction) {
        return lighten(color, fraction);
    }

    public static int getDarkColor(int color, float fraction) {
        return darken(color, fraction);
    }

    /**
     * Lightens by a positive amount, darkens by a negative one.
     */
    public static int adjust(int color, float amount) {
        return amount >= 0 ? lighten(color, amount) : darken(color, -amount);
    }

    public static int adjustForDark(int color, float fraction) {
        return darken(color, fraction);
    }

    public static int adjustForLight(int color, float fraction) {
        return lighten(color, fraction);
    }

    /**
     * The colour with its alpha replaced by alpha (0..255).
     */
    public static int setAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (Math.max(0, Math.min(255, alpha)) << 24);
    }

    public static int withAlpha(int color, int alpha) {
        return setAlpha(color, alpha);
    }

    public static int adjustAlpha(int color, int alpha) {
        return setAlpha(color, alpha);
    }

    /**
     * The colour with its alpha replaced by fraction (0..1) of full opacity.
     */
    public static int withAlphaDark(int color, float fraction) {
        return setAlpha(color, Math.round(255 * fraction));
    }

    public static int withAlphaLight(int color, float fraction) {
        return withAlphaDark(color, fraction);
    }

    /**
     * True when dark text reads better on the colour (perceived brightness over half).
     */
    public static boolean isLightColor(int color) {
        double brightness = (0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255;
        return brightness > 0.5;
    }

    public static boolean isLight(int color) {
        return isLightColor(color);
    }

    public static ColorStateList toColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }

    public static ColorStateList toStateList(int color) {
        return toColorStateList(color);
    }

    public static ColorStateList toTintList(int color) {
        return toColorStateList(color);
    }

    /**
     * Colours for the pressed, focused, disabled and any other state.
     */
    public static ColorStateList getColorStateList(int normal, int pressed, int focused, int disabled) {
        int[][] states = {
                {android.R.attr.state_pressed, android.R.attr.state_enabled},
                {android.R.attr.state_focused, android.R.attr.state_enabled},
                {-android.R.attr.state_enabled},
                {}
        };
        return new ColorStateList(states, new int[]{pressed, focused, disabled, normal});
    }

    /**
     * AARRGGBB, upper case, without '#'.
     */
    public static String toHex(int color) {
        return String.format("%08X", color);
    }
}
