/*
 * Receives the server request id and logs it on a zero result code. Completion is reported to the
 * owner without passing the code.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

/**
 * 服务器请求ID回调
 */
final class ServerRequestIdCallback extends ModelCallback<String> {
    final DataUpdateInstance owner;

    ServerRequestIdCallback(final DataUpdateInstance owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResult(final TaskResult<String> taskResult) {
        final int resultCode;
        resultCode = taskResult.getCode();
        Logs.app.debug("taskResult code:" + resultCode);
        FileLogger.log("DataUpdateInstance", "【服务器请求ID接口】更新结果：" + resultCode);
        if (resultCode == 0) {
            Logs.app.debug(taskResult.getData());
        }
        // This is reached on every result code, so the owner is notified on failure as well.
        DataUpdateInstance.onUpdateDone(this.owner);
    }
}
