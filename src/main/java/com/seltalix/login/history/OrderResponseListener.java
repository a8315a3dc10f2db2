/*
 * Handles a successful order-history HTTP response by turning the JSON body into a
 * QueryHistoryOrderResp. A usable body is passed to the loader's parseResponse; otherwise
 * ViewIds2.viewId106 is reported with no orders. The progress dialog is dismissed afterwards in
 * both cases.
 */
package com.seltalix.login.history;

import com.android.volley.Response;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.bean.resp.QueryHistoryOrderResp;

import org.json.JSONObject;

final class OrderResponseListener implements Response.Listener {

    final OrderHistoryLoader loader;
    private final OrderListCallback callback;

    OrderResponseListener(OrderHistoryLoader loader,
                          OrderListCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object object) {

        // The response object is cast to JSONObject and turned back into text so the response bean
        // can parse it.
        JSONObject jsonObject = (JSONObject) object;
        String jsonData = jsonObject.toString();
        QueryHistoryOrderResp historyOrderResp = QueryHistoryOrderResp.getInstanceFromJson(jsonData);
        // Requires code 0 and non-empty data text; null data takes the else branch so the
        // progress is still dismissed.
        if (historyOrderResp.getCode() == 0 && historyOrderResp.getData() != null
                && !historyOrderResp.getData().toString().isEmpty()) {
            loader.parseResponse(historyOrderResp, callback);
        } else {
            callback.onResult(ViewIds2.viewId106, null);
        }

        loader.progress.dismiss();
    }
}
