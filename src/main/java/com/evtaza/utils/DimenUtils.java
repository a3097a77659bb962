package com.evtaza.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.evtaza.app.core.AppMaster;

public class DimenUtils {

    private static DisplayMetrics metrics() {
        return AppMaster.getInstance().getContext().getResources().getDisplayMetrics();
    }

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    public static int dp(int dp) {
        return dp((float) dp);
    }

    public static int dpToPx(float dp) {
        return dp(dp);
    }

    public static int dpToPx(int dp) {
        return dp((float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dp2px(float dp) {
        return dp(dp);
    }

    public static int dp2px(int dp) {
        return dp((float) dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpIntToPx(int dp) {
        return dp((float) dp);
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static int getDensityDpi() {
        return metrics().densityDpi;
    }

    /**
     * Pixels to sp, so the value can go to TextView.setTextSize(float).
     */
    public static float pxToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
