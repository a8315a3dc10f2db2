/*
 * Post data that wraps a request in a signed envelope.
 */
package com.galdevik.api.utils;

import com.galdevik.api.entity.RespVerifyData;

/**
 * Signed post data: the request as JSON in "data" and its signature with the game's app key in
 * "sign", the same envelope the pay server answers with.
 */
public class MyJsonPaser {

	public static String getVerifyPostData(Object info, String appKey) {
		RespVerifyData envelope = new RespVerifyData();
		String data = JsonUtils.toJson(info);
		envelope.setData(data);
		// The sign is computed over the exact JSON string stored in data, so the request ends up
		// JSON-encoded twice, once as a string inside the envelope.
		envelope.setSign(EncryptUtils.encryptData(data, appKey));
		return JsonUtils.toJson(envelope);
	}
}
