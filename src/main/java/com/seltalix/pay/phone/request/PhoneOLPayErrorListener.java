/*
 * Reports a failed phone payment network request to the callback as ResIds.networkError, with an
 * empty description and a null order number. Callers must expect null for the order number on this
 * path.
 */
package com.seltalix.pay.phone.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.login.ResIds;

final class PhoneOLPayErrorListener implements Response.ErrorListener {

    final PhoneOLPayRequest This;
    private final PhoneOLPayCallback callback;

    PhoneOLPayErrorListener(final PhoneOLPayRequest ref, final PhoneOLPayCallback callback) {
        this.This = ref;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onResult(ResIds.networkError, "", null);
    }
}
