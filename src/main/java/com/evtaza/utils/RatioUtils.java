package com.evtaza.utils;

public class RatioUtils {

    /**
     * a / b as a double, e.g. width 1000 and height 500 give 2.0.
     */
    public static double ratio(int a, int b) {
        return (double) a / b;
    }
}
