/*
 * Tests whether a string array holds a value, comparing with equals.
 */
package com.seltalix.common.util;

import java.util.Arrays;
import java.util.List;

public final class ArrayUtils {

    public static boolean arrayContains(String[] array, String value) {
        List list = Arrays.asList(array);
        return list.contains(value);
    }
}
