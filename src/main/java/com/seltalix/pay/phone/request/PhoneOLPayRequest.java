/*
 * Asks the server to pay an existing order, identified by orderNo, for a user and app. It posts
 * JSON built with secretKey to the phone-pay URL through the shared request queue. The reply goes
 * to PhoneOLPayResponseListener, which checks its signature with the same key. Network failures go
 * to PhoneOLPayErrorListener, and both report through one PhoneOLPayCallback.
 */
package com.seltalix.pay.phone.request;

import android.content.Context;

import com.android.volley.Request;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ResIds;
import com.seltalix.pay.bean.req.PhoneOLPayReq;

import org.json.JSONObject;

public final class PhoneOLPayRequest {

    private Context context;
    private int userId;
    private String appId;
    private String atetId;
    private String orderNo;
    /**
     * Package-private so that the response listener can verify the reply with the key used to
     * build this request.
     */
    String secretKey;

    public PhoneOLPayRequest(final Context context, final int userId, final String atetId,
                             final String appId, final String orderNo, final String secretKey) {
        this.context = context;
        this.userId = userId;
        this.appId = appId;
        this.atetId = atetId;
        this.secretKey = secretKey;
        this.orderNo = orderNo;
    }

    public final void requestPay(final PhoneOLPayCallback callback) {
        PhoneOLPayReq req = new PhoneOLPayReq();
        req.setAppId(appId);
        req.setAtetId(atetId);
        req.setIsReceipt(0);
        req.setOrderNo(orderNo);
        req.setUserId(userId);

        JSONObject json = req.getJsonObject(secretKey);

        String url = StringUtils.buildServerUrl(context, ResIds.phonePayUrl);

        PostJsonRequest request = new PostJsonRequest(Request.Method.POST, url, json,
                new PhoneOLPayResponseListener(this, callback),
                new PhoneOLPayErrorListener(this, callback));

        // Returns at once, and the result arrives later through the listeners.
        RequestManager.getInstance(context).addToRequestQueue(request);
    }

}
