/*
 * Collects local-update entries from the server into a list supplied by the caller. Entries are
 * appended only on a zero result code. Completion is then reported to the owner without the code.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.dao.LocalUpdateInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

/**
 * 本地更新接口Callback
 */
final class LocalUpdateCallback extends ModelCallback<List<LocalUpdateInfo>> {
    final DataUpdateInstance owner;
    /**
     * A list owned by the caller. This callback only appends to it, so entries already in it are
     * kept.
     */
    final List localList;

    LocalUpdateCallback(final DataUpdateInstance owner, final List localList) {
        super();
        this.owner = owner;
        this.localList = localList;
    }

    @Override
    public final void onResult(final TaskResult<List<LocalUpdateInfo>> taskResult) {
        final int resultCode;
        resultCode = taskResult.getCode();
        Logs.app.debug("taskResult code:" + resultCode);
        FileLogger.log("DataUpdateInstance", "【数据更新接口】更新结果:" + resultCode);
        if (resultCode == 0) {
            List<LocalUpdateInfo> localData = taskResult.getData();
            localList.addAll(localData);
        }
        DataUpdateInstance.onUpdateDone(this.owner);
    }
}
