/*
 * Handles the new-version request. Messages go to the base handler, and a debug line is logged
 * when a message did not come from cache. The result code is logged and completion is reported to
 * the owner.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.NewVersionInfoResp;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

/**
 * 获取新版本Callback
 */
final class NewVersionCallback extends ModelCallback<NewVersionInfoResp> {
    final DataUpdateInstance owner;

    NewVersionCallback(final DataUpdateInstance owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onMessage(final String resultMsg, final boolean fromCache) {
        super.onMessage(resultMsg, fromCache);
        if (!fromCache) {
            Logs.app.debug("no cache data");
        }
    }

    @Override
    public final void onResult(final TaskResult<NewVersionInfoResp> taskResult) {
        int resultCode;
        resultCode = taskResult.getCode();
        Logs.app.debug("taskResult code:" + resultCode);
        FileLogger.log("DataUpdateInstance", "【获取新版本接口】更新结果:" + resultCode);
        // The code is logged but not forwarded, so the owner gets the same call for success and
        // failure.
        DataUpdateInstance.onUpdateDone(this.owner);
    }
}
