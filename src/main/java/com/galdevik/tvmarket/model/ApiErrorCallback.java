/*
 * Turns a code and description from a TextCallback into a TaskResult and stores it with CacheStore
 * against the RequestConfig. Code 0 becomes a success with null data; any other code becomes an
 * error.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.model.TaskResult;
import com.seltalix.callback.TextCallback;

final class ApiErrorCallback implements TextCallback {

    final Context context;
    final RequestConfig listener;

    ApiErrorCallback(Context context, RequestConfig listener) {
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
            // An empty or null desc is replaced by Layouts.errorFormat filled with the code, so an
            // error always carries text.
            if (TextUtils.isEmpty(desc)) {
                desc = context.getString(Layouts.errorFormat, code);
            }
            result = TaskResult.error(code, desc);
        }
        CacheStore.storeResult(context, listener, result);
    }
}
