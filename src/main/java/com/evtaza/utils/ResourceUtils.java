package com.evtaza.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.evtaza.app.core.AppMaster;

/**
 * Resource look-ups against the application context.
 */
public class ResourceUtils {

    public static Context getAppContext() {
        return AppMaster.getInstance().getContext();
    }

    public static Resources getResources() {
        return getAppContext().getResources();
    }

    public static String getString(@StringRes int id) {
        return getAppContext().getString(id);
    }

    public static String getString(@StringRes int id, Object... formatArgs) {
        return getAppContext().getString(id, formatArgs);
    }

    public static String format(@StringRes int id, Object... formatArgs) {
        return getString(id, formatArgs);
    }

    public static String formatString(@StringRes int id, Object... formatArgs) {
        return getString(id, formatArgs);
    }

    public static String getFormattedString(@StringRes int id, Object... formatArgs) {
        return getString(id, formatArgs);
    }

    public static String[] getStringArray(@ArrayRes int id) {
        return getResources().getStringArray(id);
    }

    public static int[] getIntArray(@ArrayRes int id) {
        return getResources().getIntArray(id);
    }

    public static int getInteger(@IntegerRes int id) {
        return getResources().getInteger(id);
    }

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getAppContext(), id);
    }

    public static float getDimension(@DimenRes int id) {
        return getResources().getDimension(id);
    }

    public static float getDimen(@DimenRes int id) {
        return getDimension(id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(getAppContext(), id);
    }
}
