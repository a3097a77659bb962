package com.evtaza.utils;

public class ActionUtils {

    /**
     * Runs a click action unless one ran within ClickGuard's interval.
     */
    public static void execute(Runnable action) {
        if (ClickGuard.allow()) {
            action.run();
        }
    }
}
