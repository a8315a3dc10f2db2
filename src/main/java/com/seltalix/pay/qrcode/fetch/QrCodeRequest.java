/*
 * Asks the server for a payment QR code. requestQrCode fills a GetQRCodeReq with the stored user,
 * app, flag and order number, builds its JSON with signKey, and POSTs it to a URL built from a
 * resource id. The request is tagged "tag_qrcode" so focus handling can cancel it. Its outcome
 * reaches the callback through RequestSuccessListener or RequestErrorListener.
 */
package com.seltalix.pay.qrcode.fetch;

import android.content.Context;

import com.android.volley.Request;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.req.GetQRCodeReq;

import org.json.JSONObject;

/**
 * 获取支付二维码
 */
public final class QrCodeRequest {

    private int userId;
    private String appId;
    private Integer flag;
    private String orderNo;
    private Context context;

    /**
     * Package-visible so RequestSuccessListener can verify the response signature with the same
     * key.
     */
    String signKey;

    public QrCodeRequest(int userId, String appId, String orderNo, Integer flag, String signKey,
                         Context context) {
        this.userId = userId;
        this.appId = appId;
        this.flag = flag;
        this.orderNo = orderNo;
        this.signKey = signKey;
        this.context = context;
    }

    public final void requestQrCode(QrCodeCallback callback) {
        GetQRCodeReq req = new GetQRCodeReq();
        req.setUserId(userId);
        req.setAppId(appId);
        req.setFlag(flag);
        req.setOrderNo(orderNo);
        JSONObject jsonObject = req.getJsonObject(signKey);
        String url = StringUtils.buildServerUrl(context, ViewIds2.viewId66);
        PostJsonRequest jsonRequest = new PostJsonRequest(Request.Method.POST, url, jsonObject,
                new RequestSuccessListener(this, callback),
                new RequestErrorListener(this, callback));
        jsonRequest.setTag("tag_qrcode");
        RequestManager.getInstance(context).addToRequestQueue(jsonRequest);
    }
}
