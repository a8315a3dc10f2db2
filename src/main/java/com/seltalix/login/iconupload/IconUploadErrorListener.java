package com.seltalix.login.iconupload;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.seltalix.login.ViewIds2;

/**
 * 图标上传异常
 * 
 */
final class IconUploadErrorListener implements ErrorListener {

	/**
	 * 图标上传
	 */
	final IconUploader uploader;

	/**
	 * 图标上传回调
	 */
	private final IconUploadCallback callback;

	/**
	 * <p>
	 * 构造函数
	 * 
	 * @param uploader
	 *            图标上传
	 * @param callback
	 *            图标上传回调
	 */
	IconUploadErrorListener(IconUploader uploader, IconUploadCallback callback) {
		this.uploader = uploader;
		this.callback = callback;
	}

	/**
	 * 图标上传异常
	 * 
	 * @param error
	 *            Volley异常对象
	 */
	@Override
	public final void onErrorResponse(VolleyError error) {
		/*
		 * 异常回调
		 */
		callback.onResult(ViewIds2.RESULT_NETWORK_ERROR, "", ""); // 上传图标应答回调 网络异常

		/*
		 * 隐藏先现进度
		 */
		this.uploader.progress.dismiss();
	}
}
