package com.evtaza.app;

/**
 * Catches uncaught exceptions of every thread, hands them to the registered Handler, and then
 * passes them on to the handler that was installed before (normally the one that ends the process).
 */
public final class CrashCatcher {
    private static volatile Handler handler;
    private static boolean installed;

    private CrashCatcher() {
    }

    public static synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            final Handler current = handler;
            if (current != null) {
                try {
                    current.onUncaughtException(thread, throwable);
                } catch (Throwable ignored) {
                    // A failing handler must not hide the original crash.
                }
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    public static void setHandler(Handler crashHandler) {
        handler = crashHandler;
    }

    public interface Handler {
        void onUncaughtException(Thread thread, Throwable throwable);
    }
}
