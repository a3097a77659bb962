package com.evtaza.utils;

import android.os.Handler;
import android.os.Looper;

import com.evtaza.app.callback.action.NextAction;

public class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Runs the action on the main thread after the delay.
     */
    public static void postDelayed(long delayMillis, NextAction action) {
        MAIN_HANDLER.postDelayed(action::next, delayMillis);
    }
}
