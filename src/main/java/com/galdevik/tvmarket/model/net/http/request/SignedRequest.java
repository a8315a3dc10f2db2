/*
 * Parses responses shaped as "data=...&sign=...". The data part is split from the signature, the
 * pair is checked with CacheStore.verifySignature, and only if it passes is the data parsed as
 * JSON into the response class. A failed check gives a SignatureError result, and a decoding or
 * parsing failure gives an ErrorWrapper result.
 */
package com.galdevik.tvmarket.model.net.http.request;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.entity.AutoType;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.GsonUtil;
import com.galdevik.tvmarket.model.network.HttpResponse;
import com.galdevik.tvmarket.model.network.RequestListener;
import com.galdevik.tvmarket.model.network.Result2;
import com.galdevik.tvmarket.model.network.error.ErrorWrapper;
import com.galdevik.tvmarket.model.network.error.SignatureError;

import java.io.UnsupportedEncodingException;

public class SignedRequest<T extends AutoType> extends BaseRequest<T> {
    private static AppLogger logger = AppLogger.getLogger(SignedRequest.class);
    private String signKey = null;
    private Class responseClass;

    private SignedRequest(int method, String url, String body, RequestListener<T> listener) {
        super(1, url, body, listener);
    }

    public SignedRequest(String uri, String params, Class cls,
                         RequestListener<T> listener) {
        this(1, uri, params, listener);
        this.responseClass = cls;
    }

    /**
     * Returns the text after startMarker, up to endMarker when one is given; e.g.
     * "data=abc&sign=xyz" gives "abc" for data= to &sign=, and "xyz" for &sign= with no end
     * marker.
     */
    private static String extractBetween(String text, String startMarker,
                                         String endMarker) {
        String str = text;
        int j = text.indexOf(startMarker);
        int k = j + startMarker.length();
        try {
            // The end marker is searched from the start of the text, not after the start marker;
            // if slicing throws, e.g. the end marker is absent, the whole text is returned
            // unchanged.
            if (endMarker != null)
                str = str.substring(k, str.indexOf(endMarker));
            else
                str = str.substring(k);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    protected final Result2<T> parseNetworkResponse(HttpResponse networkResponse) {
        Result2<T> result;
        try {
            String responseString = new String(networkResponse.data, networkResponse.charset);
            // Logs the full raw response at debug level.
            logger.debug("response data:" + responseString);
            String resultStr = extractBetween(responseString, "data=", "&sign=");
            String signature = extractBetween(responseString, "&sign=", null);
            // 验证签名
            if (CacheStore.verifySignature(resultStr, signature)) {
                T t = GsonUtil.fromJson(resultStr, responseClass);
                result = Result2.success(t, networkResponse);
            } else {
                result = Result2.error(new SignatureError());
            }
        } catch (UnsupportedEncodingException e) {
            result = Result2.error(new ErrorWrapper(e));
        } catch (Exception e) {
            result = Result2.error(new ErrorWrapper(e));
        }

        return result;
    }
}
