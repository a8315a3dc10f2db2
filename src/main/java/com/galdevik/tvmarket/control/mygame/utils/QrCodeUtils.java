/*
 * Produces new bitmaps from existing input: toGrayscale rewrites pixels in an int array and copies
 * them into a new RGB_565 bitmap, and createQrCode renders a ZXing QR matrix into an ARGB_8888
 * bitmap. Neither method changes its input.
 */
package com.galdevik.tvmarket.control.mygame.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/** Bitmap helpers: grayscale conversion and QR code rendering. */
public final class QrCodeUtils {
    /**
     * Converts {@code srcBitmap} to an opaque grayscale RGB_565 bitmap.
     */
    public static synchronized Bitmap toGrayscale(Bitmap srcBitmap) {
        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();
        // All pixels are copied into one ARGB int array, row by row, with a stride equal to the
        // width.
        int[] pixels = new int[width * height];
        srcBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int v = 0; v < height; v++) {
            for (int u = 0; u < width; u++) {
                int rgba = pixels[(width * v) + u];
                // Channels come from the packed ARGB int; for 0xFF336699, red is 51, green 102 and
                // blue 153.
                int red = (rgba >> 16) & 255;
                int green = (rgba >> 8) & 255;
                int blue = rgba & 255;
                int gray = (int) ((blue * 0.11) + ((red * 0.1) + (green * 0.19)));
                // The gray value is written into red, green and blue, with alpha forced to 0xFF.
                int rgba2 = gray | (0xff000000 | (gray << 16) | (gray << 8));
                if (pixels[(width * v) + u] != 255) {
                    pixels[(width * v) + u] = rgba2;
                }
            }
        }
        // RGB_565 has no alpha channel, so the result is opaque whatever the source's alpha.
        Bitmap outBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        outBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return outBitmap;
    }

    /** Renders {@code content} as a square ARGB_8888 QR bitmap of {@code widthAndHeight} pixels. */
    public static Bitmap createQrCode(String content, int widthAndHeight) throws WriterException {
        Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        // The UTF-8 character set hint lets non-ASCII content be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // The matrix size is read back from the BitMatrix rather than assumed from widthAndHeight.
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // -16777216 is 0xFF000000, opaque black; unset modules stay 0, which is fully
                    // transparent.
                    pixels[(y * width) + x] = -16777216;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
