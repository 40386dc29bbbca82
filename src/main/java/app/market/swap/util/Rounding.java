/*
 * Rounds a double to two decimals with ties going away from zero, so 2.345 becomes 2.35 and -2.345
 * becomes -2.35.
 */
package app.market.swap.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Two-decimal rounding of the swap percentages and deltas.
 */
public final class Rounding {

    private Rounding() {
    }

    public static double round(double value) {
        // BigDecimal cannot hold NaN or infinity, so these values are returned unrounded.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
