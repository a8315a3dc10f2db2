/*
 * Post body built by JSON-encoding the request object.
 */
package com.galdevik.api.utils;

/**
 * The post data of a request: the request object as JSON.
 */
public class RequestUtils {

	public static String toPostData(Object req) {
		return JsonUtils.toJson(req);
	}
}
