/*
 * Sends the phone number and the entered code to the server for checking. The constructor stores
 * the values and builds a progress dialog. requestVerifyCode packs them into a VerifyCodeReq whose
 * JSON body is built with the secret key, posts it to the verifyCodeUrl address through the shared
 * Volley queue, and hands the result to VerifyCodeListener or VerifyCodeErrorListener. Both
 * listeners read secretKey and progressDialog through package access.
 */
package com.seltalix.pay.phone.verifycode;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.req.VerifyCodeReq;

import org.json.JSONObject;

/**
 * 验证手机验证码
 */
public final class VerifyCodeRequest {

    private Context context;
    private int userId;
    private String atetId;
    private String appId;
    private String productId;
    private String deviceCode;
    private String telephone;
    /**
     * The caller has already parsed this to an int, so any leading zeros of the typed code are not
     * kept.
     */
    private int captcha;
    String secretKey;

    HoldOnProgress progressDialog;

    public VerifyCodeRequest(Context context, int userId, String appId, String atetId,
                             String productId, String deviceCode, String telephone, int captcha,
                             String secretKey) {
        this.context = context;
        this.userId = userId;
        this.atetId = atetId;
        this.appId = appId;
        this.productId = productId;
        this.deviceCode = deviceCode;
        this.telephone = telephone;
        this.captcha = captcha;
        this.secretKey = secretKey;
        progressDialog = new HoldOnProgress(context, ViewIds2.loadingTip, null, false);
    }

    public final void requestVerifyCode(ResultCallback callback) {

        VerifyCodeReq req = new VerifyCodeReq();
        req.setAppId(appId);
        req.setAtetId(atetId);
        req.setDeviceCode(deviceCode);
        req.setCaptcha(captcha);
        req.setProductId(productId);
        req.setTelephone(telephone);
        req.setUserId(userId);


        JSONObject jsonObject = req.getJsonObject(secretKey);
        String url = StringUtils.buildServerUrl(context, ViewIds2.verifyCodeUrl);

        Response.Listener<JSONObject> listener = new VerifyCodeListener(this, callback);
        Response.ErrorListener errorListener = new VerifyCodeErrorListener(this, callback);
        PostJsonRequest request = new PostJsonRequest(Request.Method.POST, url, jsonObject,
                listener, errorListener);

        // Shown before queuing so it covers the whole call; both listeners dismiss it after
        // invoking the callback.
        progressDialog.show();
        RequestManager.getInstance(context).addToRequestQueue(request);
    }

}
