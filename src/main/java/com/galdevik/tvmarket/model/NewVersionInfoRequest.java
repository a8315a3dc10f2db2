/*
 * Handles a version-check response. A zero code, or an error code that AppLog.isIgnoredCode
 * accepts, counts as success: the response becomes the result data and is saved as JSON under
 * "NewVersionInfo" in PrefStore. Any other nonzero code goes to setErrorCode.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.NewVersionInfoResp;

final class NewVersionInfoRequest extends ApiRequestTask {
    final Context appContext;

    NewVersionInfoRequest(Context context, RequestConfig config,
                          RequestCallback callback, Context appContext) {
        super(context, config, callback);
        this.appContext = appContext;
    }

    @Override
    public final void onSuccess(Object t) {
        NewVersionInfoResp resp = (NewVersionInfoResp) t;
        AppLog.logger.log(resp.toString());
        int code = resp.getCode();
        // The code is turned into a string for the lookup, so 5 is checked as "5".
        if (code != 0 && !AppLog.isIgnoredCode(code + "")) {
            setErrorCode(code);
        } else {
            // an ignored error code is stored as a response without a version
            if (code != 0) {
                resp.setVersionCode(-1);
            }
            result.setCode(0);
            result.setData(resp);
            PrefStore.put(appContext, "NewVersionInfo", GsonUtil.toJson(resp));
        }
    }
}
