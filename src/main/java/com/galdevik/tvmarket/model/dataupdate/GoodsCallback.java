/*
 * Receives the goods list result during a data update. It logs the code to the app log and the
 * file log, then reports it to DataUpdateInstance.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.entity.dao.GoodsInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

import java.util.List;

final class GoodsCallback extends ModelCallback<List<GoodsInfo>> {
	final DataUpdateInstance updater;

	GoodsCallback(DataUpdateInstance updater) {
		this.updater = updater;
	}

    @Override
    public final void onResult(TaskResult<List<GoodsInfo>> taskResult) {
    	int code = taskResult.getCode();
    	UpdateTask.logger.info("taskResult code:"+code);

    	FileLogger.log("DataUpdateInstance", "【商品接口】"+"更新结果:"+code);
    	// Reports the code whatever its value, so this step always ends.
    	DataUpdateInstance.onTaskFinished(updater, code);
    }
}
