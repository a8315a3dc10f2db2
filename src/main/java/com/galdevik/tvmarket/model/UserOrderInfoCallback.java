/*
 * Handles the user goods-order reply: on code 0 it sets code and data on the result and stamps the
 * response with the current elapsed time; any other code goes to onError.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.os.SystemClock;

import com.galdevik.tvmarket.entity.UserGoodsOrderInfoResp;

final class UserOrderInfoCallback extends ApiRequestTask {

    UserOrderInfoCallback(Context context, RequestConfig cache, RequestCallback callback) {
        super(context, cache, callback);
    }

    @Override
    public void onSuccess(Object obj) {
        UserGoodsOrderInfoResp resp = (UserGoodsOrderInfoResp) obj;
        AppLog.logger.log(resp.toString());
        int value = resp.getCode();
        switch (value) {
            case 0:
                result.setCode(0);
                result.setData(resp.getData());
                // elapsedRealtime counts from boot, including deep sleep, and does not change with
                // the wall clock. The stamp goes on resp, after its data was handed to the result.
                resp.setElapsedRealTime(SystemClock.elapsedRealtime());
                break;
            default:
                onError(value);
        }
    }

}
