/*
 * Requests a dynamic token for a payment. It keeps the card data, amount, order number, app ID and
 * signing key given at construction, builds a GetDynNumReq from them with the key, and posts it as
 * JSON to the token URL. A progress dialog is shown while the request is pending.
 * DynNumSuccessListener or DynNumErrorListener then delivers the result to the callback and
 * dismisses that dialog.
 */
package com.seltalix.pay.bank.dynnum;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.PostJsonRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.Constants;
import com.seltalix.pay.bank.HoldInfo;
import com.seltalix.pay.bean.req.GetDynNumReq;

import org.json.JSONObject;

/**
 * 动态Token获取器
 * 
 */
public final class DynNumFetcher
{
    // 信用卡/借记卡资料
    private HoldInfo cardFormData;
    // 交易金额
    private Integer amount;
    // 订单号
    private String orderNo;
    // 应用ID
    private String appId;
    // 签名密钥
    String signKey;
    // 上下文
    private Context context;
    // 等待进度框
    HoldOnProgress progress;

    /**
     * 构造函数
     * 
     * @param context
     * @param holdData
     * @param amount
     * @param orderNo
     * @param appId
     * @param signKey
     */
    public DynNumFetcher(Context context, HoldInfo holdData, Integer amount, String orderNo,
            String appId, String signKey)
    {
        // signKey has package visibility because DynNumSuccessListener checks the response
        // signature with the same key that builds the request.
        this.signKey = signKey;
        this.cardFormData = holdData;
        this.amount = amount;
        this.orderNo = orderNo;
        this.appId = appId;
        // The context is kept for the server URL, the request queue and the dialog.
        this.context = context;

        // One dialog per fetcher, created here and reused by each requestDynNum call.
        progress = new HoldOnProgress(context, Constants.PROGRESS_MESSAGE, null, false);
    }

    /**
     * 请求token
     * 
     * @param callback
     */
    public final void requestDynNum(DynNumCallback callback)
    {

        // A new request object is made for each call, so repeated calls do not share request
        // state.
        GetDynNumReq req = new GetDynNumReq();

        req.setAmount(this.amount);
        req.setAppId(this.appId);
        // cardNo
        req.setCardNo(cardFormData.getBankName());
        // cvv
        req.setCvv(cardFormData.getIdNumber());
        // expiredDate
        req.setExpiredDate(cardFormData.getExpiry());
        // holderId
        req.setHolderId(cardFormData.getPhone());
        // holderName
        req.setHolderName(cardFormData.getCardNumber());
        // idType
        req.setIdType(cardFormData.getCardType());

        req.setOrderNo(this.orderNo);
        // phoneNo
        req.setPhoneNo(cardFormData.getValidCode());
        // userId
        req.setUserId(cardFormData.getStatus());

        JSONObject jsonObject = req.getJsonObject(signKey);

        // 请求response回调监听
        Listener<JSONObject> successListener = new DynNumSuccessListener(this, callback);

        // 请求error监听
        ErrorListener errorListener = new DynNumErrorListener(this, callback);

        // 创建请求
        PostJsonRequest request = new PostJsonRequest(Request.Method.POST, 
                StringUtils.buildServerUrl(context, Constants.DYN_NUM_URL), 
                jsonObject, 
                successListener, 
                errorListener);

        // 等待显示
        this.progress.show();
        // 请求加入请求队列
        RequestManager.getInstance(context).addToRequestQueue(request);

    }
}
