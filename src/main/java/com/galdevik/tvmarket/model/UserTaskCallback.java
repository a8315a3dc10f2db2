/*
 * Handles the user-task response: on code 0 the whole response becomes the result data, the type
 * UserTaskCacheLoader.convert reads. Otherwise the error code is set, and the response description
 * becomes the message.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.UserTaskResp;

final class UserTaskCallback extends ApiRequestTask {
	UserTaskCallback(Context context, RequestConfig request,
			RequestCallback callback) {
		super(context, request, callback);
	}

	@Override
	public void onSuccess(Object response) {
		UserTaskResp resp = (UserTaskResp) response;
		AppLog.logger.debug(resp.toString());
		int code = resp.getCode();

		if (code == 0) {
			result.setCode(0);
			result.setData(resp);
		} else {
			setErrorCode(code);
			result.setMessage(resp.getDesc());
		}
	}
}
