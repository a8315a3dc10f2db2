/*
 * Looks up the pay mode for one channel id by posting a JSON body, built without any secret key,
 * to the pay-mode URL through the shared request queue. PayModeResponseListener turns a reply into
 * a result code and a mode code. PayModeErrorListener reports network failures, and both listeners
 * use the same callback.
 */
package com.seltalix.pay.mode.request;

import android.content.Context;

import com.android.volley.Request;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ResIds;
import com.seltalix.pay.bean.req.PayModeReq;

import org.json.JSONObject;

public final class PayModeRequest {

    public PayModeRequest(final Context context, final String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    private Context context;
    private String channelId;

    public final void requestPayMode(final PayModeCallback callback) {

        PayModeReq req = new PayModeReq();
        req.setChannelId(channelId);

        JSONObject json = req.getJSONObject();

        String url = StringUtils.buildServerUrl(context, ResIds.payModeUrl);

        PayModeResponseListener responseListener = new PayModeResponseListener(this, callback);
        PayModeErrorListener errorListener = new PayModeErrorListener(this, callback);

        PostJsonRequest requester = new PostJsonRequest(Request.Method.POST, url, json, responseListener,
                errorListener);

        // Returns at once, and the callback runs later on the queue's delivery of a response or an
        // error.
        RequestManager.getInstance(context).addToRequestQueue(requester);
    }

}
