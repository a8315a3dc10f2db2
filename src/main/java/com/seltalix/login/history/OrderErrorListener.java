/*
 * Handles a failed order-history request by reporting ViewIds2.networkError with no orders to the
 * callback, then dismissing the loader's progress dialog so it does not stay on screen.
 */
package com.seltalix.login.history;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.login.ViewIds2;

final class OrderErrorListener implements Response.ErrorListener {

    final OrderHistoryLoader loader;
    private final OrderListCallback callback;

    OrderErrorListener(OrderHistoryLoader loader, OrderListCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onResult(ViewIds2.networkError, null);
        loader.progress.dismiss();
    }
}
