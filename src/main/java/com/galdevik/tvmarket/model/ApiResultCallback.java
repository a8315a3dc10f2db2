/*
 * Same handling as the TextCallback variant, for an ErrorCallback: code 0 stores a success with
 * null data, and any other code stores an error through CacheStore.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.model.TaskResult;
import com.seltalix.callback.ErrorCallback;

final class ApiResultCallback implements ErrorCallback {

    final Context context;
    final RequestConfig listener;

    ApiResultCallback(Context context, RequestConfig listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String desc) {
        AppLog.logger.log("code:" + code + "desc:" + desc);
        TaskResult result;
        if (code == 0) {
            result = TaskResult.success((Object) null);
        } else {
            // When desc is null or empty, the message becomes the errorFormat string with the
            // numeric code inserted.
            if (TextUtils.isEmpty(desc)) {
                desc = context.getString(Layouts.errorFormat, code);
            }
            result = TaskResult.error(code, desc);
        }
        CacheStore.storeResult(context, listener, result);
    }
}
