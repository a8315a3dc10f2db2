/*
 * Receives a payment status and delivers it for the request through CacheStore. Code 0 becomes a
 * success with no data; any other code becomes an error carrying the code and a message.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.model.TaskResult;
import com.seltalix.callback.StatusCallback;

final class PayResultCallback implements StatusCallback {

    final RequestConfig request;

    final Context context;

    PayResultCallback(Context context, RequestConfig request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public final void onResult(int result, final String desc) {
        AppLog.logger.d("code:" + result + "desc:" + desc);
        TaskResult<?> response;
        if (result == 0) { // 支付成功
            response = TaskResult.success(null);
        } else {
            // When desc is empty, the message is the Layouts.errorFormat string formatted with the
            // code.
            response = TaskResult.<Void> error(
                    result,
                    TextUtils.isEmpty(desc) ? context.getString(Layouts.errorFormat, result) : desc);
        }
        CacheStore.deliver(context, request, response);
    }

}
