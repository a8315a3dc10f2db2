/*
 * Handles replies that wrap a data string and a sign: the sign is recomputed from the data with
 * the app key, and only on a match is the data parsed into the target class. setAppKey must be
 * called before the reply is parsed, otherwise the result is an error. Every failure path ends as
 * an error Response, not a thrown exception.
 */
package com.galdevik.api.utils.netroid.request;

import com.galdevik.api.entity.AutoType;
import com.galdevik.api.entity.RespVerifyData;
import com.galdevik.api.utils.DebugTool;
import com.galdevik.api.utils.EncryptUtils;
import com.galdevik.api.utils.netroid.Exception.NetroidError;
import com.galdevik.api.utils.netroid.Exception.ParseError;
import com.galdevik.api.utils.netroid.Listener;
import com.galdevik.api.utils.netroid.NetworkResponse;
import com.galdevik.api.utils.netroid.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;

public class GsonObjectVerifyRequest<T extends AutoType> extends JsonRequest<T> {
	private static final String TAG = "GsonObjectVerifyRequest";
	private Class mClazz;
	/**
	 * Stays null until setAppKey; parsing refuses to verify without it.
	 */
	private String mAppKey = null;

	public GsonObjectVerifyRequest(int method, String url, String jsonRequest, Class clazz, Listener<T> listener) {
		super(method, url, jsonRequest, listener);
		mClazz = clazz;
	}

	public String getAppKey() {
		return mAppKey;
	}

	public void setAppKey(String mAppKey) {
		// Logs only whether a key was given, never the key itself.
		DebugTool.warn(TAG, "[setAppKey] appKey set:" + (mAppKey != null));
		this.mAppKey = mAppKey;
	}

	// method 1 is POST
	public GsonObjectVerifyRequest(String url, String jsonRequest, Class clazz, Listener<T> listener) {
		// Method 1 is POST.
		this(1, url, jsonRequest, clazz, listener);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response<T> result;
		try {
			DebugTool.info(TAG, "[parseNetworkResponse] ");
			String jsonString = new String(response.data, response.charset);
			DebugTool.info(TAG, "[parseNetworkResponse] network json string:" + jsonString);
			Gson gson = new GsonBuilder().create();
			RespVerifyData respInfo = gson.fromJson(jsonString, RespVerifyData.class);
			// Gson returns null for an empty body, so that case is reported as a parse error here.
			if (respInfo == null) {
				DebugTool.warn(TAG, "[parseNetworkResponse] parse error");
				result = Response.error(new NetroidError("parse error"));
			} else if (mAppKey == null) {
				result = Response.error(new NetroidError("mAppKey null"));
			} else {
				String signData = EncryptUtils.payEncrypt(respInfo.getData(), mAppKey);
				DebugTool.info(TAG, "[parseNetworkResponse] signData:" + signData);
				// Passes only on an exact string match; a null result from payEncrypt also fails.
				if ((signData == null) || !signData.equals(respInfo.getSign())) {
					DebugTool.warn(TAG, "[parseNetworkResponse] sign incorrect");
					result = Response.error(new NetroidError("sign incorrect"));
				} else {
					DebugTool.info(TAG, "[parseNetworkResponse] sign pass");
					// The data field is itself JSON text and is parsed a second time into the
					// target class.
					T info = (T) gson.fromJson(respInfo.getData(),mClazz);
					// If that parse yields null, toString throws and the catch below reports a
					// ParseError.
					DebugTool.info(TAG, "[parseNetworkResponse] info:" + info.toString());
					result = Response.success(info, response);
				}
			}
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (Exception e) {
			result = Response.error(new ParseError(e));
		}

		return result;
	}

}
