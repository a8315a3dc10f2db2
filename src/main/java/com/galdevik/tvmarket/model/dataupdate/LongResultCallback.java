/*
 * Ends a data update step that returns a Long. The code is only written to the app log, and
 * completion is reported without it.
 */
package com.galdevik.tvmarket.model.dataupdate;

import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

final class LongResultCallback extends ModelCallback<Long> {	
	final DataUpdateInstance updater;
	LongResultCallback(final DataUpdateInstance updater) {
		this.updater = updater;
	}

    @Override
    public final void onResult(TaskResult<Long> taskResult) {
    	int code = taskResult.getCode();
    	UpdateTask.logger.info("taskResult code:"+code);

    	// Uses the overload without a code, so success and failure report the same way.
    	DataUpdateInstance.onTaskFinished(updater);
    }
}
