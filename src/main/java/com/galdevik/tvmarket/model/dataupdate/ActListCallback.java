/*
 * Receives the result of the activity-list request. It logs the result code to the debug log and
 * to the file log, then passes the owner and that raw code to DataUpdateInstance.onUpdateDone.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.dao.ActInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

/**
 * 执行活动接口回调
 * @see DataUpdateInstance#onUpdateDone(DataUpdateInstance, int)
 */
final class ActListCallback extends ModelCallback<List<ActInfo>> {
    /**
     * The update run this callback reports to; it is set once in the constructor.
     */
    final DataUpdateInstance owner;

    ActListCallback(final DataUpdateInstance owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResult(final TaskResult<List<ActInfo>> taskResult) {
        final int resultCode;
        resultCode = taskResult.getCode();
        Logs.app.debug("taskResult code:" + resultCode);
        FileLogger.log("DataUpdateInstance", "【活动接口】更新结果:" + resultCode);
        DataUpdateInstance.onUpdateDone(this.owner, resultCode);
    }
}
