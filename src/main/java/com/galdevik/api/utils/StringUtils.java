package com.galdevik.api.utils;

/**
 * Start and end indexes are searched independently from the beginning of the string.
 */
public final class StringUtils {
    // Returns the text after the first "open" up to the first "close" in the whole string,
    // or up to the end when close is null; the input is returned unchanged on failure.
    public static String extract(String str, String open, String close) {
        return substringBetween(str, open, close);
    }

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

    /** A pay content is plain JSON unless it was compressed. */
    public static boolean isUncompressed(String content) {
        String text = content == null ? "" : content.trim();
        return text.startsWith("{") || text.startsWith("[");
    }

    /** Base64 text of gzip data back to the UTF-8 text; the input unchanged when it can't be read. */
    public static String decompress(String content) {
        byte[] data = com.galdevik.api.pay.ui.service.Base64.decode(content);
        if (data == null) {
            return content;
        }
        try (java.util.zip.GZIPInputStream in = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(data))) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return content;
        }
    }
}
