package com.evtaza.utils;

import android.os.SystemClock;

import com.evtaza.app.listener.base.AllowNextOnClickListener;

/**
 * Lets through one click action per interval, so a double tap does not run it twice.
 */
public class ClickGuard {

    private static final long INTERVAL = 500;

    private static long lastTime;

    static synchronized boolean allow() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTime < INTERVAL) {
            return false;
        }
        lastTime = now;
        return true;
    }

    public static void run(AllowNextOnClickListener listener) {
        if (allow()) {
            listener.next();
        }
    }
}
