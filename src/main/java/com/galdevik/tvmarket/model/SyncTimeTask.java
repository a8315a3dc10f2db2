/*
 * Reads a SyncTimeResp from the server time request and puts the time, as a Long, into the
 * request's result. It also records the time in CacheStore2 if no time has been synced yet.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.SyncTimeResp;

final class SyncTimeTask extends ApiRequestTask {
    SyncTimeTask(Context context, RequestConfig requestConfig, RequestCallback callback) {
        super(context, requestConfig, callback);
    }

    @Override
    public final void onSuccess(Object originalResult) {
        SyncTimeResp resp = (SyncTimeResp) originalResult;
        AppLog.logger.log(resp.toString());
        int responseCode = resp.getCode();
        // Both conditions must hold. For example, code 0 with time 0 takes the else branch and
        // calls setErrorCode(0).
        if (responseCode == 0 && resp.getTime() > 0L) {
            result.setData(Long.valueOf(resp.getTime()));
            result.setCode(0);
            // Once CacheStore2 reports a sync, later successful responses still set the result but
            // no longer overwrite the stored server time.
            if (!CacheStore2.isSynced())
                CacheStore2.setServerTime(resp.getTime());
        } else {
            setErrorCode(responseCode);
        }
    }
}
