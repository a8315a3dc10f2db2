/*
 * Turns the JSON reply of an icon upload into one IconUploadCallback result, then hides the
 * progress dialog owned by the IconUploader that queued the request. A parsed reply with code 0
 * reports success with the returned address. Any other code reports failure with the server's
 * description. A reply that cannot be parsed reports an invalid response.
 */
package com.seltalix.login.iconupload;

import com.android.volley.Response.Listener;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.bean.resp.IconUploadResp;

import org.json.JSONObject;

/**
 * 图标上传应答
 * 
 */
final class IconUploadResponseListener implements Listener<JSONObject> {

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
	IconUploadResponseListener(IconUploader uploader, IconUploadCallback callback) {
		this.uploader = uploader;
		this.callback = callback;
	}

	/**
	 * 图标上传应答
	 * 
	 * @param response
	 *            http请求应答
	 */
	@Override
	public final void onResponse(JSONObject response) {
		/*
		 * 解析接口应答
		 */
		IconUploadResp updateResp;
		String responseJson = response.toString();

		/*
		 * 提取业务数据
		 */
		@SuppressWarnings("unused")
		String extractTrailingValue = StringUtils.extractTrailingValue(responseJson);
		String extractValue = StringUtils.extractValue(responseJson);

		/*
		 * 获得业务数据对象
		 */
		updateResp = IconUploadResp.getInstanceFromJson(extractValue);
		// A null object means the extracted text could not be read as an upload reply, so there is
		// neither a code nor an address to report.
		if (updateResp != null) {

			/*
			 * 上传成功
			 */
			if (updateResp.getCode() == 0) {
				callback.onResult(ViewIds2.RESULT_SUCCESS, updateResp.getDesc(), updateResp.getAddress()); // 上传图标应答回调
																										// 成功

				/*
				 * 上传失败
				 */
			} else {
				// On failure only the description is forwarded, and the address is passed as an
				// empty string, as the callback's contract describes.
				callback.onResult(ViewIds2.RESULT_FAILURE, updateResp.getDesc(), ""); // 上传图标应答回调 上传失败
			}

			/*
			 * 应答无效
			 */
		} else {
			callback.onResult(ViewIds2.RESULT_INVALID_RESPONSE, "", ""); // 上传图标应答回调 应答无效
		}

		/*
		 * 隐藏先现进度
		 */
		this.uploader.progress.dismiss();
	}
}
