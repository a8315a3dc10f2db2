/*
 * Builds an order-creation request from a PayOrder plus a coupon id and flag, and posts it as JSON
 * to the order URL through the shared request queue. The reply goes to OrderResponseListener,
 * which checks the signature with the same secretKey. Network failures go to OrderErrorListener,
 * and both report through one OrderCallback. If the JSON cannot be built, the callback fires at
 * once with ResIds.orderParamError and nothing is sent.
 */
package com.seltalix.pay.channel.order;

import android.content.Context;

import com.android.volley.Request;
import com.seltalix.PayOrder;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ResIds;
import com.seltalix.pay.bean.req.OrderReq;

import org.json.JSONObject;

public final class OrderRequest {

    private Context context;
    private PayOrder orderInfo;
    private int flag;
    private int couponId;
    /**
     * Package-private so that OrderResponseListener can verify the reply's signature with the key
     * used to build this request.
     */
    String secretKey;

    public OrderRequest(final Context context, final PayOrder orderInfo, final String secretKey,
                        final int flag, final int couponId) {
        this.context = context;
        this.orderInfo = orderInfo;
        this.flag = flag;
        this.couponId = couponId;
        this.secretKey = secretKey;
    }

    /**
     * Same as requestOrder, which does all the work.
     */
    public final void request(final OrderCallback callback) {
        requestOrder(callback);
    }

    public final void requestOrder(final OrderCallback callback) {
        OrderReq req = new OrderReq();
        req.setAmount(orderInfo.getPrice());
        req.setAppId(orderInfo.getAppId());
        req.setAtetId(orderInfo.getAtetId());
        // Each order covers exactly one unit, and the amount is the order price as given.
        req.setCount(1);
        req.setCoupon(couponId);
        req.setCpNotifyUrl(orderInfo.getNotifyUrl());
        req.setCpOrderNo(orderInfo.getExOrderNo());
        req.setCpPrivateInfo(orderInfo.getCpPrivateInfo());
        req.setDeviceId(orderInfo.getDeviceId());
        req.setPayPoint(orderInfo.getWaresId());
        req.setProductId(orderInfo.getProductId());
        req.setUserId(orderInfo.getUserId());
        req.setVersionCode("2");
        req.setPartnerId("0");
        req.setFlag(flag);

        // The secret key goes into building the body, so a null result means no request can be
        // made.
        JSONObject json = req.getJsonObject(secretKey);

        // A null body is reported through the callback on the calling thread, not through the
        // queue's listeners.
        if (json != null) {
            String url = StringUtils.buildServerUrl(context, ResIds.orderUrl);

            PostJsonRequest request = new PostJsonRequest(Request.Method.POST, url, json,
                    new OrderResponseListener(this, callback), new OrderErrorListener(this, callback));
            // The tag labels this request in the queue so that it can be found or cancelled by
            // that name.
            request.setTag("request_order");
            // Returns at once, and the callback runs later when the queue delivers a response or
            // an error.
            RequestManager.getInstance(context).addToRequestQueue(request);

        } else {
            callback.onResult(ResIds.orderParamError, "", null);
        }

    }

}
