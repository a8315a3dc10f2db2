/*
 * BaseTask's callback contract with a param: preExecute can veto, doTaskInBackground runs on the
 * executor, and onResult gets the same param back.
 */
package com.nordabex.tcltvmarket.model.task;

/**
 * 带参数的异步任务回调接口, 参数由 {@link TaskManager#startTask(NewAsynTaskListener, Integer, Object)} 传入
 */
public interface NewAsynTaskListener<T> {

	public boolean preExecute(BaseTask<T> task, Integer taskType, Object param);

	TaskResult<T> doTaskInBackground(Integer taskType, Object param);

	public void onResult(Integer taskType, TaskResult<T> result, Object param);
}
