package com.evtaza.utils;

public class MathExt {

    /**
     * value as a percentage of total, e.g. 10.5 of 3000 gives 0.35; a zero total gives 0.
     */
    public static double percent(double value, double total) {
        if (total == 0) {
            return 0;
        }
        return value / total * 100;
    }
}
