/*
 * Handles a decoded DownStarResp: code 0 stores the whole response as result data with code 0, and
 * any other code goes to setErrorCode.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.DownStarResp;

final class DownStarCallback extends ApiRequestTask {


    DownStarCallback(Context context, RequestConfig task,
                     RequestCallback callback) {
        super(context, task, callback);
    }

    @Override
    public final void onSuccess(Object respData) {
        DownStarResp respDataObj = (DownStarResp) respData;
        AppLog.logger.log(respDataObj.toString());
        int code = respDataObj.getCode();
        if (code == 0 ) {
            result.setData(respDataObj);
            result.setCode(0);
        }else{
            // No message is copied from the response on failure, unlike the goods exchange and
            // reward callbacks.
            setErrorCode(code);
        }
    }
}
