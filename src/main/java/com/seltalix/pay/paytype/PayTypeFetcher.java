/*
 * Asks the server which pay methods apply to one device and reports the answer through a
 * PayTypeCallback. requestPayType builds a GetPayTypeReq from the stored device id, posts it as
 * JSON and adds it to the shared RequestManager queue. The Volley listeners then map the outcome
 * onto one of three result codes.
 */
package com.seltalix.pay.paytype;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.req.GetPayTypeReq;
import com.seltalix.pay.bean.resp.GetPayTypeResp;

import org.json.JSONObject;

public final class PayTypeFetcher {
    private String deviceId;
    private Context context;

    public PayTypeFetcher(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }

    /**
     * Returns immediately; the callback runs later from one of the two Volley listeners.
     */
    public final void requestPayType(PayTypeCallback callback) {
        GetPayTypeReq req = new GetPayTypeReq();
        req.setDeviceId(deviceId);
        JSONObject jsonObject = req.getJsonObject();
        String url = StringUtils.buildServerUrl(context, ViewIds2.viewId62);
        // Method 1 is Volley's POST.
        PostJsonRequest postRequest = new PostJsonRequest(1, url, jsonObject,
                new Response.Listener() {
                    @Override
                    public final void onResponse(Object response) {
                        String respStr = ((JSONObject)response).toString();
                        GetPayTypeResp getPayTypeResp = GetPayTypeResp.getInstanceFromJson(respStr);
                        int respCode = getPayTypeResp.getCode().intValue();
                        // A nonzero server code gives ViewIds2.resultFail with an empty string;
                        // code 0 gives ViewIds2.viewId46 with the pay-method string.
                        if(respCode != 0) {
                            String desc = getPayTypeResp.getDesc();
                            callback.onPayTypeResult(ViewIds2.resultFail, "");
                        } else {
                            String desc = getPayTypeResp.getDesc();
                            callback.onPayTypeResult(ViewIds2.viewId46, getPayTypeResp.getPayMethod());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public final void onErrorResponse(VolleyError error) {
                        // Transport failures report ViewIds2.viewId11, a code separate from
                        // server-side rejection.
                        callback.onPayTypeResult(ViewIds2.viewId11, "");
                    }
                }
        );

        RequestManager.getInstance(context).addToRequestQueue(postRequest);
    }
}
