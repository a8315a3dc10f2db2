package com.galdevik.api.utils;

/**
 * Start and end indexes are searched independently from the beginning of the string.
 */
public final class StringUtils {
    // Returns the text after the first "open" up to the first "close" in the whole string,
    // or up to the end when close is null; the input is returned unchanged on failure.
    public static String substringBetween(String str, String open, String close) {
        int index1 = str.indexOf(open);
        // When open is missing, index1 is -1, so the cut starts at open.length() - 1; for a
        // 3-character open that is index 2.
        int index2 = index1 + open.length();
        try {
            if (close != null) {
                str = str.substring(index2, str.indexOf(close));
            } else {
                str = str.substring(index2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
