/*
 * Multiplies and rounds doubles through BigDecimal values built from each double's shortest
 * decimal string, so 0.1 counts as 0.1 and not as its binary approximation.
 */
package com.dralero.xfjy.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for prices.
 */
public class BigDecimalUtil {
    public static double mul(double v1, double v2) {
        // 0.1 × 3 gives 0.3 here, where plain double multiplication gives 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * Two decimals, half up: 2.005 → "2.01", 3 → "3.00".
     */
    public static String formatDoubleScale(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
