/*
 * Receives the pinyin-search result and logs its code to both logs. It then forwards the owner and
 * that raw code to DataUpdateInstance.onUpdateDone.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.dao.GameSearchPinyinInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

/**
 * 拼音搜索接口Callback
 */
final class PinyinSearchCallback extends ModelCallback<List<GameSearchPinyinInfo>> {
    /**
     * The update run notified when this request finishes.
     */
    final DataUpdateInstance owner;

    PinyinSearchCallback(final DataUpdateInstance owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResult(final TaskResult<List<GameSearchPinyinInfo>> taskResult) {
        final int resultCode;
        resultCode = taskResult.getCode();
        Logs.app.debug("taskResult code:" + resultCode);
        FileLogger.log("DataUpdateInstance", "【拼音搜索接口】更新结果:" + resultCode);
        DataUpdateInstance.onUpdateDone(this.owner, resultCode);
    }
}
