/*
 * Asks the payment server to confirm an order once payment completes. PostDataUtil builds the
 * body, a GsonObjectVerifyRequest parses the reply into ConfirmPayResp, and an inner listener
 * translates the result for the caller. Lifecycle events pass straight through. Response code 0
 * reaches the caller's onSuccess, while a null response or any other code becomes onError. The
 * caller's callback may be null, and every forward checks for that.
 */
package com.galdevik.api.utils;

import com.galdevik.api.entity.ConfirmPayResp;
import com.galdevik.api.entity.PayInfo;
import com.galdevik.api.utils.netroid.Exception.NetroidError;
import com.galdevik.api.utils.netroid.Listener;
import com.galdevik.api.utils.netroid.RequestQueue;
import com.galdevik.api.utils.netroid.request.GsonObjectVerifyRequest;

public class PayRequestUtil {
    private static final String TAG = "PayRequestUtil";

    /**
     * 支付完成时调用此方法向支付服务器确认充值订单
     */
    public static void confirmPayRequest(RequestQueue mQueue,
            final PayInfo mPayInfo, final String orderNo,
            final Listener<ConfirmPayResp> callback) {
    	DebugTool.info(TAG, "[confirmPayRequest] ");
        final String url = "http://pay-service.example:25000/payplatform/confirmOrder.do";
        // The body is built with the same PayInfo app key that is later set on the request, so
        // mPayInfo must not be null.
        String postData = PostDataUtil.confirmPayReqData(mPayInfo, orderNo);
        DebugTool.info(TAG, "[confirmPayReqData] postData:" + postData);
        // The inner listener stands between the network layer and the caller's callback: it
        // decides success from the response code, not from the transport alone.
        GsonObjectVerifyRequest<ConfirmPayResp> request = new GsonObjectVerifyRequest<ConfirmPayResp>(
                url, postData, ConfirmPayResp.class,
                new Listener<ConfirmPayResp>() {
                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        if (null != callback) {
                            callback.onPreExecute();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (null != callback) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onSuccess(ConfirmPayResp response) {
                    	DebugTool.info(TAG, "[onSuccess]:");
                        // A null parsed response counts as an error, so the caller's onSuccess
                        // only ever receives a non-null response whose code is 0.
                        if (response == null) {
                            if (null != callback) {
                                callback.onError(new NetroidError(
                                        "Error to get response"));
                            }
                        } else {
                            int code = response.getCode();
                            switch (code) {
                            case 0:
                            	DebugTool.info(TAG, "[onSuccess] success to confirm order:" + orderNo);
                                if (null != callback) {
                                    callback.onSuccess(response);
                                }
                                break;
                            // Code 4 is logged as a sign error, but the caller gets the same
                            // generic error as for any other non-zero code; only the log line
                            // differs.
                            case 4:
                            	DebugTool.info(TAG, "[onSuccess] failed to confirm order:" + orderNo + ",sign error");
                                if (null != callback) {
                                    callback.onError(new NetroidError(
                                            "Error to confirm order"));
                                }
                                break;
                            default:
                            	DebugTool.info(TAG, "[onSuccess] failed to confirm order:" + orderNo);
                                if (null != callback) {
                                    callback.onError(new NetroidError(
                                            "Error to confirm order"));
                                }
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(NetroidError error) {
                        super.onError(error);
                        // The caller receives the original NetroidError here, unlike the new
                        // errors built in onSuccess.
                        error.printStackTrace();
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
        // Nothing is sent until the request is added to the queue; all callbacks above fire from
        // the queue's handling of it.
        request.setAppKey(mPayInfo.getAppkey());
        mQueue.add(request);
    }

}
