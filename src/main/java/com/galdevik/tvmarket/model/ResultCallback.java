/*
 * Saves a status-only result through CacheStore under the request's config. Code 0 is a success
 * with no data, and any other code is an error with a message.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.Layouts;
import com.seltalix.callback.StatusCallback;

/**
 * 操作结果回调
 */
final class ResultCallback implements StatusCallback{

    final Context context;
    final RequestConfig callback;

    ResultCallback(Context context, RequestConfig appCallback) {
        this.context = context;
        this.callback = appCallback;
    }

    @Override
    public final void onResult(int code, String desc) {
        AppLog.logger.log("code:" + code + "desc:" + desc);

        TaskResult result ;
        if(code == 0){
            // The cast picks the Object overload of success, so the success carries no data.
            result = TaskResult.success((Object) null);
        }else {
            // The error keeps the server's code. A blank desc falls back to errorDesc formatted
            // with that code.
            result = TaskResult.error(code, TextUtils.isEmpty(desc) ? context.getString(Layouts.errorDesc,code): desc);
        }
        CacheStore.save(context, callback, result);
    }

}
