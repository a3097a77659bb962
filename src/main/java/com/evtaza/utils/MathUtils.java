package com.evtaza.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {

    /**
     * a / b rounded half up to the given number of decimals.
     */
    public static BigDecimal divide(BigDecimal a, BigDecimal b, int scale) {
        return a.divide(b, scale, RoundingMode.HALF_UP);
    }

    /**
     * Floating-point a / b, so 14 / 140 gives 0.1.
     */
    public static double divide(int a, int b) {
        return (double) a / b;
    }
}
