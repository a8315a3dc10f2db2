package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.SyncTimeResp;

final class SyncTimeTask extends ApiRequestTask {
    SyncTimeTask(Context context, RequestConfig requestConfig, RequestCallback callback) {
        super(context, requestConfig, callback);
    }

    @Override
    public final void onSuccess(Object originalResult) {
        SyncTimeResp result = (SyncTimeResp) originalResult;
        AppLog.logger.log(result.toString());
        int responseCode = result.getCode();
        // The time is accepted only with code 0 and a positive value; anything else is reported as
        // an error code.
        if (responseCode == 0 && result.getTime() > 0L) {
            ApiResponse2.setSyncTime(Long.valueOf(result.getTime()));
            ApiResponse2.setSyncStatus(0);
            // The stored server time is set only before the first sync, so later responses don't
            // overwrite it.
            if (!CacheStore2.isSynced())
                CacheStore2.setServerTime(result.getTime());
        } else {
            setErrorCode(responseCode);
        }
    }
}
