package com.lb.baselib.utils;

import java.math.BigDecimal;

/**
 * 精确运算
 */
public class MyMath {

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * Product of two decimal texts; 0 when either is not a number yet (e.g. a lone ".").
     */
    public static double mul(String v1, String v2) {
        try {
            return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Rounded to 0 decimals.
     */
    public static int double0(float v) {
        return Math.round(v);
    }
}
