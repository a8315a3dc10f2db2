/*
 * Calls the HTTP stack, reads the whole body into bytes, takes the charset from the Content-Type
 * header and checks the status. Transport failures become TimeoutError or NoConnectionError.
 * Status 401 and 403 become AuthFailureError, and any other status outside 200 to 299 becomes
 * ServerError; both carry the response.
 */
package com.galdevik.api.utils.netroid.toolbox;

import com.galdevik.api.utils.netroid.Delivery;
import com.galdevik.api.utils.netroid.Exception.AuthFailureError;
import com.galdevik.api.utils.netroid.Exception.NetroidError;
import com.galdevik.api.utils.netroid.Exception.NoConnectionError;
import com.galdevik.api.utils.netroid.Exception.ServerError;
import com.galdevik.api.utils.netroid.Exception.TimeoutError;
import com.galdevik.api.utils.netroid.Network;
import com.galdevik.api.utils.netroid.NetworkResponse;
import com.galdevik.api.utils.netroid.Request;
import com.galdevik.api.utils.netroid.stack.HttpStack;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;

/** Runs a request through the HTTP stack and turns the answer or the failure into netroid terms. */
public class BasicNetwork implements Network {

	private final HttpStack mHttpStack;
	private Delivery mDelivery;

	public BasicNetwork(HttpStack httpStack) {
		mHttpStack = httpStack;
	}

	@Override
	public void setDelivery(Delivery delivery) {
		mDelivery = delivery;
	}

	@Override
	public NetworkResponse performRequest(Request<?> request) throws NetroidError {
		HttpResponse httpResponse;
		try {
			httpResponse = mHttpStack.performRequest(request);
		} catch (SocketTimeoutException e) {
			throw new TimeoutError();
		} catch (IOException e) {
			throw new NoConnectionError(e);
		}
		int statusCode = httpResponse.getStatusLine().getStatusCode();
		HttpEntity entity = httpResponse.getEntity();
		byte[] data;
		String charset = "UTF-8";
		try {
			// A missing entity gives an empty body.
			data = entity == null ? new byte[0] : EntityUtils.toByteArray(entity);
			String contentType = entity == null || entity.getContentType() == null ? null
					: entity.getContentType().getValue();
			int at = contentType == null ? -1 : contentType.toLowerCase().indexOf("charset=");
			if (at >= 0) {
				// E.g. "text/html; Charset=GBK; q=1": the lowered text finds the marker, the
				// original text after it is "GBK; q=1", and the part before ";" gives "GBK".
				charset = contentType.substring(at + 8).split(";")[0].trim();
			}
		} catch (IOException e) {
			throw new NoConnectionError(e);
		}
		NetworkResponse response = new NetworkResponse(statusCode, data, charset);
		// Checked first, so these two codes never become ServerError.
		if (statusCode == 401 || statusCode == 403) {
			throw new AuthFailureError(response);
		}
		// Redirects and 1xx codes fail here too.
		if (statusCode < 200 || statusCode > 299) {
			throw new ServerError(response);
		}
		return response;
	}
}
