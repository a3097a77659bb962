package com.evtaza.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.evtaza.app.core.AppMaster;

/**
 * Short toasts that may be requested from any thread; they are shown on the main thread. A null
 * context means the app context.
 */
public class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void show(@StringRes int resId) {
        show(null, resId);
    }

    public static void show(CharSequence text) {
        show(null, text);
    }

    public static void show(Context context, @StringRes int resId) {
        Context target = context != null ? context : AppMaster.getInstance().getContext();
        show(target, target.getString(resId));
    }

    public static void show(Context context, CharSequence text) {
        final Context target = context != null ? context : AppMaster.getInstance().getContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(target, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(() -> Toast.makeText(target, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(@StringRes int resId) {
        show(resId);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showShort(@StringRes int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showResource(@StringRes int resId) {
        show(resId);
    }

    /**
     * A toast for debug builds only; in a release build nothing is shown.
     */
    public static void d(CharSequence text) {
        if (AppMaster.getInstance().isDebug()) {
            show(text);
        }
    }
}
