/*
 * Encodes text as a QR code with ZXing at a square pixel size and copies the module matrix into an
 * ARGB bitmap, opaque black for set modules and opaque white otherwise.
 */
package com.nordabex.tcltvmarket.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRUtil {

	/** 生成边长 size 像素的二维码图片; 内容为空时返回 null */
	public static Bitmap createQRCode(String content, int size) throws WriterException {
		if (content == null || content.length() == 0) {
			return null;
		}
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		// MARGIN counts in modules, so a quiet zone of one module leaves the code filling most of
		// the image.
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
		// The writer already scales the matrix to size by size, so pixels map one to one in
		// row-major order: with size 200, the point (x=5, y=2) goes to index 405.
		int[] pixels = new int[size * size];
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				pixels[y * size + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
		return bitmap;
	}
}
