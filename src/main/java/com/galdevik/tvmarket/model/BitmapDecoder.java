/*
 * Decodes an image file into a Bitmap scaled down to fit the screen size held in AppConfig2, and
 * returns null if anything fails. It reads the file twice. The first pass reads only the bounds
 * and picks a sample size. The second pass decodes the pixels with that size.
 */
package com.galdevik.tvmarket.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galdevik.tvmarket.app.AppConfig2;

import java.io.File;
import java.io.FileInputStream;

/**
 * 图片解码
 */
public final class BitmapDecoder {

    /** MainActivity's name for decodeSampledBitmap. */
    public static Bitmap decode(String path) {
        return decodeSampledBitmap(path);
    }

    /**
     * For example, with a 1920x1080 screen and a 3840x2160 image, both ratios round to 2, so the
     * image decodes at about 1920x1080. An image 1500 pixels tall against 1080 gives 1500/1080 =
     * 1.39, which rounds to 1, so nothing is scaled. BitmapFactory rounds a sample size down to a
     * power of two.
     */
    public static Bitmap decodeSampledBitmap(String path) {
        Bitmap bmp = null;
        try {
            FileInputStream fis = new FileInputStream(new File(path));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this call allocates no pixels and only fills outWidth
            // and outHeight. It consumes the stream, which is why a second stream is opened for
            // the real decode.
            BitmapFactory.decodeStream(fis, null, options);
            fis.close();

            // The width and height variables below hold the image's height and width, so the ratios
            // compare the image's height to screen height and its width to screen width.
            int reqWidth = AppConfig2.screenWidth;
            int reqHeight = AppConfig2.screenHeight;

            int width = options.outHeight;
            int height = options.outWidth;
            int inSampleSize = 1;

            // The image is sampled only when one side is larger than the screen. Otherwise
            // inSampleSize stays 1.
            if (width > reqHeight || height > reqWidth) {
                // 计算出实际宽高和目标宽高的比率

                final int heightRatio = Math.round((float) width / (float) reqHeight);
                final int widthRatio = Math.round((float) height / (float) reqWidth);
                // 选择宽和高中最大的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
                // 都不会超过目标的宽和高。

                inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
            }

            options.inSampleSize = inSampleSize;
            // This must be cleared, or the second decode would again return no bitmap.
            options.inJustDecodeBounds = false;

            FileInputStream fis2 = new FileInputStream(new File(path));
            bmp = BitmapFactory.decodeStream(fis2, null, options);
            fis2.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bmp;
    }

}
