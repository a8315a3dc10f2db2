/*
 * Request callback that ignores the result it gets and calls CachedDataTask.openLock on the task
 * it was built with.
 */
package com.galdevik.tvmarket.model;

import com.galdevik.tvmarket.model.TaskResult;

final class ConditionOpenCallback implements
		RequestCallback<Long> {

	final CachedDataTask task;

	ConditionOpenCallback(CachedDataTask cachedDataTask) {
		task=cachedDataTask;
	}

	@Override
	public final void onResult(RequestConfig request,TaskResult<Long> taskResult) {
		// 当新的任务请求完成时,就完成锁的开启
		CachedDataTask.openLock(task);
	}
}
