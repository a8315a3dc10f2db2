/*
 * Turns a raw HTTP response into a typed result by decoding its bytes with the response charset
 * and parsing the text as JSON with Gson. Any decoding or parsing failure becomes an error result
 * rather than an exception.
 */
package com.galdevik.tvmarket.model.net.http.request;

import com.galdevik.tvmarket.entity.AutoType;
import com.galdevik.tvmarket.model.network.HttpResponse;
import com.galdevik.tvmarket.model.network.RequestListener;
import com.galdevik.tvmarket.model.network.Result2;
import com.galdevik.tvmarket.model.network.error.ErrorWrapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;

public final class JsonRequest<T extends AutoType> extends BaseRequest<T> {
    private TypeToken<T> typeToken;
    private Class responseClass;

    private JsonRequest(int method, String url, String body, RequestListener<T> listener) {
        // Always passes 1 as the method to the base class, whatever method argument was given.
        super(1, url, body, listener);
    }

    public JsonRequest(String uri, String params, Class cls,
                       RequestListener<T> listener) {
        this(1, uri, params, listener);
        this.responseClass = cls;
    }

    @Override
    protected final Result2<T> parseNetworkResponse(HttpResponse networkResponse) {
        Result2<T> result;
        try {
            // An unsupported charset name throws here and becomes an error result.
            String str = new String(networkResponse.data, networkResponse.charset);
            Gson gson = new Gson();
            // Uses the type token when one is set, otherwise the class given to the constructor.
            T parsed = typeToken != null ? (T) gson.fromJson(str,
                    typeToken.getType()) : (T) gson.fromJson(str, responseClass);
            result = Result2.success(parsed, networkResponse);
        } catch (UnsupportedEncodingException e) {
            result = Result2.error(new ErrorWrapper(e));
        } catch (Exception e) {
            result = Result2.error(new ErrorWrapper(e));
        }
        return result;
    }
}
