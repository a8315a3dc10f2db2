/*
 * Handles an image returned to an activity. The bitmap in the intent's "data" extra is shown at
 * once in the round avatar view, written as a JPEG in the external storage root, read back as
 * bytes and uploaded through IconUploader. ImagePickCallback then applies the outcome to that same
 * view. Helpers look up a media file's path and report whether external storage is mounted.
 */
package com.seltalix.login.iconupload.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.app.ui.avatar.AvatarSetter;
import com.seltalix.common.util.FileUtils;
import com.seltalix.common.widget.XCRoundImageView;
import com.seltalix.login.iconupload.IconUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class ImagePicker {

	/**
	 * 图片路径查询
	 * 
	 * @param context
	 *            包下文
	 * @param contentUri
	 *            内容URI
	 * @param selection
	 *            查询参数
	 * @param selectionArgs
	 *            查询参数值
	 * @return 图片路径
	 */
	public static String queryDataPath(Context context, Uri contentUri, String selection, String[] selectionArgs) {
		// Only the file path column is requested and only the first row is read; a null cursor or
		// an empty result yields null.
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
			if (cursor == null)
				return null;
			if (!cursor.moveToFirst())
				return null;
			return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
		} finally {
			// The finally block closes the cursor on every return and also when
			// getColumnIndexOrThrow throws because the column is absent.
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * 图像选取：选中图像处理
	 * 
	 * @param activity
	 *            消息接收端
	 * @param userId
	 *            用户编号
	 * @param intent
	 *            图像数据
	 */
	@SuppressWarnings("deprecation")
	public static void handleResult(final Activity activity, final XCRoundImageView viewHead, final int userId,
			Intent intent, AvatarSetter avatarSetter) {
		/*
		 * 图片的父目录
		 */
		String headDir = Environment.getExternalStorageDirectory().getPath() + File.separator;

		if (intent != null) {
			Bundle extras = intent.getExtras();
			Bitmap photo = extras.getParcelable("data");
			if (photo != null) {
				viewHead.setImageBitmap(photo); // 显示图像
				File file = new File(headDir + "seltalix_image_icon");
				// The length is read before the old file is deleted, so it logs the previous
				// image's size, or 0 when no file exists yet.
				System.out.println("图片文件大小:" + file.length());

				if (file.exists()) {
					FileUtils.delete(file);
				}
				// 保存压缩过后的照片，这里我们先默认保存为jpeg
				CompressFormat format = Bitmap.CompressFormat.JPEG;
				// 压缩质量率
				int quality = 100;
				OutputStream stream = null;
				try {
					stream = new FileOutputStream(Environment.getExternalStorageDirectory().getPath()
							+ File.separator + "seltalix_image_icon");
					photo.compress(format, quality, stream);
					stream.close();
				} catch (Exception e) {
					// A write failure is printed, and nothing is read back or uploaded.
					e.printStackTrace();
					return;
				}

				// The upload sends the bytes of the file just written, not the bitmap itself, so
				// the server receives the JPEG compressed at quality 100.
				byte[] file_bytes = FileUtils.readBytes(
						Environment.getExternalStorageDirectory().getPath() + File.separator + "seltalix_image_icon");

				/*
				 * 构造用于上传文件的HTTP对象
				 */
				IconUploader iconUploader = new IconUploader(activity, userId, file_bytes);
				/*
				 * 上传图片
				 */

				iconUploader.upload(new ImagePickCallback(avatarSetter, viewHead, activity));

			}
		}
	}

	/**
	 * SD卡是否可用
	 * 
	 * @return true：可用false：不可用
	 */
	public static boolean isSdCardMounted() {
		// A read-only mount reports a different state string, so it counts as unavailable.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
}
