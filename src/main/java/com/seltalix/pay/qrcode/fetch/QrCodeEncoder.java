/*
 * zxing draws set modules as opaque black on a transparent background, at 500 by 500 pixels.
 */
package com.seltalix.pay.qrcode.fetch;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Encodes a string into a fixed-size QR code bitmap.
 */
final class QrCodeEncoder {

    /**
     * Width and height in pixels requested from zxing; always 500.
     */
    private final int size;
    private final String content;

    QrCodeEncoder(final String content, final int dimension) {
        this.content = content;
        this.size = 500;
    }

    /**
     * 二维码生成框架zxing
     *
     * @return Bitmap
     * @throws WriterException bitMatrix exception
     */
    final Bitmap encode2() throws WriterException {
        Map<EncodeHintType, Object> hints = null;
        String encoding = null;
        int i = 0;
        // Looks for the first character above 255, and hints are built only then. For example,
        // "abc" gets no hints, so zxing's default charset and margin apply, while text containing
        // 中 gets UTF-8 and a zero margin.
        while (true) {
            if (i < content.length()) {
                if (content.charAt(i) > 255) {
                    encoding = "UTF-8";
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        if (encoding != null) {
            Map<EncodeHintType, Object> hintsMap = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hintsMap.put(EncodeHintType.CHARACTER_SET, encoding);
            hintsMap.put(EncodeHintType.MARGIN, 0);
            hints = hintsMap;
        }
        BitMatrix result = null;
        try {
            result = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (IllegalArgumentException e) {
            // Null here reaches QrCodeBitmapTask, which sets it on the image view as is.
            return null;
        }

        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row-major layout: pixel (x, y) sits at y * width + x, matching the stride passed to
            // setPixels.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // unset modules stay transparent
                if (result.get(x, y)) {
                    pixels[offset + x] = 0xff000000;
                }
            }
        }
        // ARGB_8888 keeps the alpha channel, so the untouched zero pixels stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
