/*
 * Posts an order-history query for one atetId and user id and hands the parsed list back through
 * an OrderListCallback. queryOrders builds the JSON request, shows the progress dialog and queues
 * the request. OrderResponseListener or OrderErrorListener then runs, and the success path calls
 * parseResponse. The progress dialog is shared with those listeners, which dismiss it.
 */
package com.seltalix.login.history;

import android.content.Context;

import com.android.volley.Request;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.bean.req.QueryHistoryOrderReq;
import com.seltalix.login.bean.resp.QueryHistoryOrderResp;
import com.seltalix.login.history.model.Order;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public final class OrderHistoryLoader {

    private Context context;

    private String atetId;

    private int userId;

    /**
     * Package-visible so that both request listeners can dismiss it when the call ends.
     */
    HoldOnProgress progress;

    public OrderHistoryLoader(Context context, String atetId, int userId) {

        this.context = context;
        this.atetId = atetId;
        this.userId = userId;
        progress = new HoldOnProgress(context,
                                      ViewIds2.viewId91, "seltalix_tag_queryhisorder", true);
    }

    final void parseResponse(QueryHistoryOrderResp resp, OrderListCallback callback) {

        // Stays null if conversion throws. The callback then still receives viewId46 but with a
        // null list, which HistoryResultHandler answers by showing the empty view.
        List<Order> orders = null;
        try {
            String str = resp.getData().toString();
            Gson gson = new Gson();
            Type listType = new HistoryTypeToken(this).getType();
            orders = gson.fromJson(str, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        callback.onResult(ViewIds2.viewId46, orders);
    }

    public final void queryOrders(final OrderListCallback callback) {
        QueryHistoryOrderReq orderReq = new QueryHistoryOrderReq();
        orderReq.setAtetId(atetId);
        orderReq.setUserId(userId);
        JSONObject jsonObject = orderReq.getJsonObject();

        String url = StringUtils.buildServerUrl(context, ViewIds2.viewId83);

        PostJsonRequest jsonRequest = new PostJsonRequest(
                                                                 Request.Method.POST, url, jsonObject,
                                                                 new OrderResponseListener(this, callback),
                                                                 new OrderErrorListener(this, callback));
        // Shown before queuing so the dialog is already up before either listener can dismiss it.
        progress.show();
        RequestManager.getInstance(context).addToRequestQueue(jsonRequest);
    }
}
