/*
 * Handles a failed order network request by passing ResIds.networkError to the callback, with an
 * empty description and a null order number. The error object itself is not forwarded.
 */
package com.seltalix.pay.channel.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.login.ResIds;

final class OrderErrorListener implements Response.ErrorListener {

    final OrderRequest That;
    private final OrderCallback callback;

    OrderErrorListener(final OrderRequest ref, final OrderCallback callback) {
        this.That = ref;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onResult(ResIds.networkError, "", null);
    }

}
