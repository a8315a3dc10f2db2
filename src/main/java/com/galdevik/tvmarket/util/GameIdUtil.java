/*
 * String helpers used by callers under several alias names. One is a blankness test that also
 * treats the literal text "null", in any case, as blank. The other converts a byte-count string
 * into megabytes rounded to two decimals.
 */
package com.galdevik.tvmarket.util;

import java.math.BigDecimal;

public final class GameIdUtil {
    public static boolean isBlankOrNull(final String value) {
        return value == null || "".equals(value.trim()) || "null".equalsIgnoreCase(value);
    }
    
    /** The callers' names for isBlankOrNull. */
    public static boolean isEmpty(final String value) {
        return isBlankOrNull(value);
    }

    public static boolean isBlank(final String value) {
        return isBlankOrNull(value);
    }

    /** A game id that is not blank. */
    public static boolean isValid(final String value) {
        return !isBlankOrNull(value);
    }

    /** The callers' name for toMegabytes. */
    public static float formatSize(final String s) {
        return toMegabytes(s);
    }

    public static float toMegabytes(final String s) {
        float megabytes = 1.0f;
        try {
            // Divides by 1048576 (1024 × 1024); for example "1500000" gives about 1.4305.
            float value = Float.parseFloat(s) / 1048576.0f;
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP at scale 2, so 1.4305 becomes 1.43
            // before it is narrowed back to float.
            megabytes = new BigDecimal(value).setScale(2, 4).floatValue();
        }
        catch (NumberFormatException ex) {}
        return megabytes;
    }
}
