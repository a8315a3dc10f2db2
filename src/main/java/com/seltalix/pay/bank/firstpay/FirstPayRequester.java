/*
 * Builds a first-payment request from the card details, check code, token, order number and
 * session, posts it as JSON to a server URL, and shows a progress dialog while it waits. The
 * success and error listeners each take this object and read its package-visible progress and
 * session fields. Each listener dismisses the dialog after calling the callback.
 */
package com.seltalix.pay.bank.firstpay;

import android.content.Context;

import com.android.volley.Request.Method;
import com.seltalix.PayOrder;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bank.HoldInfo;
import com.seltalix.pay.bean.req.FirstPayReq;

import org.json.JSONObject;

public final class FirstPayRequester {

    private HoldInfo card;
    private String token;
    private String orderNo;
    PayOrder session;
    HoldOnProgress progress;

    private Context context;

    private String checkCode;

    public FirstPayRequester(Context context, String checkCode,
                             String token, HoldInfo card, PayOrder session, String orderNo) {
        this.context = context;
        this.checkCode = checkCode;
        this.card = card;
        this.token = token;
        this.session = session;
        this.orderNo = orderNo;
        this.progress = new HoldOnProgress(context, ViewIds2.viewId82, null,
                false);
    }

    public final void submit(FirstPayResultCallback callback) {
        FirstPayReq req = new FirstPayReq();
        req.setUserId(session.getUserId());
        req.setAppId(session.getAppId());
        req.setAtetId(session.getAtetId());
        req.setCardNo(card.getBankName());
        req.setCheckCode(checkCode);
        req.setCvv(card.getIdNumber());
        req.setExpiredDate(card.getExpiry());
        req.setHolderId(card.getPhone());
        req.setHolderName(card.getCardNumber());
        req.setIdType(0);
        req.setOrderNo(orderNo);
        req.setPhoneNo(card.getValidCode());
        req.setToken(token);
        // The JSON body is built with the session's app key, the same key the success listener
        // uses to verify the reply's signature.
        JSONObject jsonObject = req.getJsonObject(session.getAppKey());

        String url = StringUtils.buildServerUrl(context, ViewIds2.viewId25);
        PostJsonRequest request = new PostJsonRequest(Method.POST, url,
                jsonObject, new FirstPaySuccessListener(this, callback),
                new FirstPayErrorListener(this, callback));

        // The dialog is shown here and dismissed by whichever listener Volley calls, so it stays
        // up for the whole request.
        progress.show();
        RequestManager.getInstance(context).addToRequestQueue(request);
    }
}
