/*
 * Asks the server for a phone verification code. The constructor stores the user, app, product and
 * device values and builds a progress dialog. requestGetCode packs these values into a GetCodeReq,
 * posts it through the shared Volley queue, and gives the callback to GetCodeListener and
 * GetCodeErrorListener. Those listeners read secretKey and progressDialog through package access,
 * so both must stay set while a request is in flight.
 */
package com.seltalix.pay.phone.getcode;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.req.GetCodeReq;

import org.json.JSONObject;

/**
 * 获取手机验证码
 */
public final class GetCodeRequest {

    private Context context;
    private String telephone;
    private String atetId;
    private String appId;
    private int userId;
    private String productId;
    private String deviceCode;
    /**
     * Used both to build the request body and by the listener to check the reply's signature.
     */
    String secretKey;

    HoldOnProgress progressDialog;

    public GetCodeRequest(Context context, String telephone, String atetId,
                          String appId, int userId, String productId, String deviceCode, String secretKey) {

        this.context = context;
        this.telephone = telephone;
        this.appId = appId;
        this.atetId = atetId;
        this.userId = userId;
        this.productId = productId;
        this.deviceCode = deviceCode;
        this.secretKey = secretKey;
        progressDialog = new HoldOnProgress(context, ViewIds2.loadingTip, null, false);
    }

    public final void requestGetCode(ResultCallback callback) {
        GetCodeReq req = new GetCodeReq();
        req.setAppId(appId);
        req.setAtetId(atetId);
        req.setDeviceCode(deviceCode);
        req.setProductId(productId);
        req.setTelephone(telephone);
        req.setUserId(userId);

        String url = StringUtils.buildServerUrl(context, ViewIds2.getCodeUrl);
        JSONObject jsonObject = req.getJsonObject(secretKey);
        Response.Listener<JSONObject> listener = new GetCodeListener(this, callback);
        Response.ErrorListener errorListener = new GetCodeErrorListener(this, callback);
        PostJsonRequest request = new PostJsonRequest(Request.Method.POST, url, jsonObject,
                listener, errorListener);
        // Shown before the request is queued; each listener path dismisses it once the reply or
        // error arrives.
        progressDialog.show();
        RequestManager.getInstance(context).addToRequestQueue(request);
    }
}
