/*
 * Receives the notice list result during a data update. It logs the code to the app log and the
 * file log, then reports it to DataUpdateInstance.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.dao.NoticeInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

final class NoticeCallback extends ModelCallback<List<NoticeInfo>> {
	final DataUpdateInstance updater;

	NoticeCallback(DataUpdateInstance updater) {
		this.updater = updater;
	}

    @Override
    public final void onResult(TaskResult<List<NoticeInfo>> taskResult) {
    	int code = taskResult.getCode();
    	UpdateTask.logger.info("taskResult code:"+code);

    	FileLogger.log("DataUpdateInstance", "【公告接口】"+"更新结果:"+code);
    	// Every result ends this step and passes its code to the updater.
    	DataUpdateInstance.onTaskFinished(updater, code);
    }
}
