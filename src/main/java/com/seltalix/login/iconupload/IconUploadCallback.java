package com.seltalix.login.iconupload;

/**
 * 图标上传回调函数
 * 
 */
public interface IconUploadCallback {

	/**
	 * 图标上传结实后处理
	 * 
	 * @param result
	 *            回调结果
	 * @param desc
	 *            业务处理结果的说明
	 * @param address
	 *            图标地址（成功有意义，失败时为空白）
	 */
	public void onResult(int result, String desc, String address);
}
