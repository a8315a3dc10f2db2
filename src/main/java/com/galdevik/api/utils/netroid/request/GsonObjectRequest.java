/*
 * Parses a JSON reply with Gson into one object of the class given at construction and logs the
 * raw reply text. Decoding and parsing failures become ParseError responses. The cast to T is
 * unchecked, so the class passed in must match T or the mismatch shows up later in the caller.
 */
package com.galdevik.api.utils.netroid.request;

import com.galdevik.api.entity.AutoType;
import com.galdevik.api.entity.SupportedPayTypeResp;
import com.galdevik.api.utils.DebugTool;
import com.galdevik.api.utils.netroid.Exception.ParseError;
import com.galdevik.api.utils.netroid.Listener;
import com.galdevik.api.utils.netroid.NetworkResponse;
import com.galdevik.api.utils.netroid.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;

public class GsonObjectRequest<T extends AutoType> extends JsonRequest<T> {
	private Class mClazz;

	public GsonObjectRequest(int method, String url, String jsonRequest, Class clazz, Listener<T> listener) {
		super(method, url, jsonRequest, listener);
		mClazz = clazz;
	}

	// method 1 is POST
	public GsonObjectRequest(String url, String jsonRequest, Class clazz, Listener<T> listener) {
		// Method 1 is POST. Parsing needs mClazz.
		this(1, url, jsonRequest, clazz, listener);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response<T> result;
		try {
			String jsonString = new String(response.data, response.charset);
			DebugTool.info("MyTest", "[parseNetworkResponse] jsonString:" + jsonString);
			Gson gson = new Gson();

			T info;
			// SupportedPayTypeResp is parsed through a TypeToken
	        if (mClazz == SupportedPayTypeResp.class) {
	        	info = gson.fromJson(jsonString, new TypeToken<SupportedPayTypeResp>() {
	        	}.getType());
	        } else {
	        	// With a plain class, Gson maps fields directly; an empty body yields null, which
	        	// is still wrapped as a success.
	        	info = (T) gson.fromJson(jsonString, mClazz);
	        }
			result = Response.success(info, response);
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (Exception e) {
			// Any other exception, including Gson syntax and mapping errors, also becomes a
			// ParseError.
			result = Response.error(new ParseError(e));
		}

		return result;
	}
}
