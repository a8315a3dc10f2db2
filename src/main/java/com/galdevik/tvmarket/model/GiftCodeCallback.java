/*
 * Handles the gift-claim response: on code 0 the result gets code 0 and the gift code as its data,
 * and any other code goes to setErrorCode.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.ObtainUserGiftResp;
import com.galdevik.tvmarket.model.TaskResult;

final class GiftCodeCallback extends ApiRequestTask {
	GiftCodeCallback(Context context, RequestConfig request,
			RequestCallback callback) {
		super(context, request, callback);
	}

	@Override
	public void onSuccess(Object response) {
		ObtainUserGiftResp resp = (ObtainUserGiftResp) response;
		AppLog.logResponse(resp.toString());
		int code = resp.getCode();
		if (code == 0) {
			result.setCode(0);
			result.setData(resp.getGiftCode());
		} else {
			setErrorCode(code);
		}

	}
}
