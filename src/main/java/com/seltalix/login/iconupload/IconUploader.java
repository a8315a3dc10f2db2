/*
 * Posts a user's icon image to the upload API and shows a progress dialog while the request runs.
 * The constructor only stores the user id and bytes and builds the dialog. upload() encodes the
 * bytes, queues the request, and gives each listener this instance so it can reach the shared
 * progress field. Each listener dismisses that field after calling the callback.
 */
package com.seltalix.login.iconupload;

import android.content.Context;

import com.android.volley.Request.Method;
import com.seltalix.common.crypto.Base64Codec;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.bean.req.IconUploadReq;

/**
 * 图标上传
 * 
 */
public final class IconUploader {

	/**
	 * 包下文
	 */
	private Context context;

	/**
	 * 用户编号
	 */
	private int userId;

	/**
	 * 图标
	 */
	private byte[] content;

	/**
	 * 先现进度
	 */
	HoldOnProgress progress;

	/**
	 * <p>
	 * 构造函数
	 * 
	 * @param context
	 *            包下文
	 * @param userId
	 *            用户编号
	 * @param content
	 *            图标
	 */
	public IconUploader(Context context, int userId, byte[] content) {
		this.context = context;
		this.userId = userId;
		this.content = content;

		/*
		 * 设置先现进度
		 */
		this.progress = new HoldOnProgress(context, ViewIds2.PROGRESS_UPLOAD_ICON, "seltalix_tag_upload_icon", true);
	}

	/**
	 * 图标上传
	 * 
	 * @param callback
	 *            图标上传回调函数
	 */
	public final void upload(final IconUploadCallback callback) {
		/*
		 * 构造提交请求对象
		 */
		IconUploadReq req = new IconUploadReq();
		/*
		 * 设置：用户编号
		 */
		req.setUserId(this.userId);
		// The image bytes are stored in the request as encoded text, because the request body is
		// built from req.getJsonObject().
		req.setContent(Base64Codec.encode(this.content));
		System.out.println(req.toString());
		/*
		 * 构造请求URL
		 */
		String apiUrl = StringUtils.buildApiUrl(context, ViewIds2.API_UPLOAD_ICON);

		/*
		 * 构造异步请求对象
		 */
		PostJsonRequest request = new PostJsonRequest(Method.POST, apiUrl, req.getJsonObject(),
				new IconUploadResponseListener(this, callback), new IconUploadErrorListener(this, callback));

		/*
		 * 显示先现进度
		 */
		this.progress.show();

		/*
		 * 设置tag
		 */
		request.setTag("seltalix_tag_upload_icon");

		/*
		 * 加入队列
		 */
		RequestManager.getInstance(context).addToRequestQueue(request);
	}
}
