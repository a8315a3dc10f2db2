/*
 * Sends a quick-pay request for a card identified by its short card number, together with the
 * order number and the session's notify URL and private info. It shows a progress dialog until a
 * listener replies. The progress and session fields are package-visible because the success and
 * error listeners read them.
 */
package com.seltalix.pay.bank.quickpay;

import android.content.Context;

import com.android.volley.Request.Method;
import com.seltalix.PayOrder;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bean.req.QuickPayReq;

import org.json.JSONObject;

public final class QuickPayRequester {

    private String orderNo;
    private String shortCardNo;
    HoldOnProgress progress;
    private Context context;
    PayOrder session;

    public QuickPayRequester(Context context, PayOrder session, String orderNo, String shortCardNo) {
        this.context = context;
        this.session = session;
        this.orderNo = orderNo;
        this.shortCardNo = shortCardNo;
        this.progress = new HoldOnProgress(context, ViewIds2.viewId82, null,
                false);
    }

    public final void submit(QuickPayResultCallback callback) {
        QuickPayReq req = new QuickPayReq();
        req.setUserId(session.getUserId());
        req.setAppId(session.getAppId());
        req.setAtetId(session.getAtetId());
        req.setCpNotifyUrl(session.getNotifyUrl());
        req.setCpPrivateInfo(session.getCpPrivateInfo());

        req.setOrderNo(orderNo);
        req.setShortCardNo(shortCardNo);
        // The body is built with the session's app key, the same key QuickPaySuccessListener uses
        // to verify the reply.
        JSONObject jsonObject = req.getJsonObject(session.getAppKey());

        String url = StringUtils.buildServerUrl(context, ViewIds2.viewId87);
        PostJsonRequest request = new PostJsonRequest(Method.POST, url,
                jsonObject, new QuickPaySuccessListener(this, callback),
                new QuickPayErrorListener(this, callback));

        // The dialog is shown before the request is queued and is dismissed by whichever listener
        // Volley calls.
        progress.show();
        RequestManager.getInstance(context).addToRequestQueue(request);
    }
}
