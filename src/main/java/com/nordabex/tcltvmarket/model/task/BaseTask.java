/*
 * Wraps one background job as an AsyncTask driven by exactly one of two listener styles:
 * AsynTaskListener, or NewAsynTaskListener, which also receives a param. TaskManager builds the
 * task, calls prepare so the listener can veto it, then executes it. The listener's work runs in
 * doInBackground and its onResult runs on the main thread. On finish or cancel the task removes
 * itself from its TaskManager.
 */
package com.nordabex.tcltvmarket.model.task;

import android.os.AsyncTask;

/**
 * 一个异步任务: 后台执行监听器的 doTaskInBackground, 在主线程回调 onResult
 */
public class BaseTask<T> extends AsyncTask<Void, Void, TaskResult<T>> {

	private final TaskManager manager;
	private final Integer taskType;
	private final AsynTaskListener<T> listener;
	private final NewAsynTaskListener<T> newListener;
	private final Object param;

	/**
	 * Exactly one listener is non-null; every dispatch below checks listener first and otherwise
	 * uses newListener.
	 */
	BaseTask(TaskManager manager, AsynTaskListener<T> listener, Integer taskType) {
		this.manager = manager;
		this.listener = listener;
		this.newListener = null;
		this.taskType = taskType;
		this.param = null;
	}

	BaseTask(TaskManager manager, NewAsynTaskListener<T> listener, Integer taskType, Object param) {
		this.manager = manager;
		this.listener = null;
		this.newListener = listener;
		this.taskType = taskType;
		this.param = param;
	}

	public Integer getTaskType() {
		return taskType;
	}

	/** 调用监听器的 preExecute, 返回 false 时不执行任务 */
	boolean prepare() {
		if (listener != null) {
			return listener.preExecute(this, taskType);
		}
		return newListener.preExecute(this, taskType, param);
	}

	/**
	 * Any exception from the listener becomes an ERROR result carrying that exception, so onResult
	 * still runs instead of the task failing silently.
	 */
	@Override
	protected TaskResult<T> doInBackground(Void... params) {
		try {
			if (listener != null) {
				return listener.doTaskInBackground(taskType);
			}
			return newListener.doTaskInBackground(taskType, param);
		} catch (Exception e) {
			TaskResult<T> result = new TaskResult<T>();
			result.setCode(TaskResult.ERROR);
			result.setException(e);
			return result;
		}
	}

	@Override
	protected void onPostExecute(TaskResult<T> result) {
		// Removal comes before the callback, so inside onResult isRunning for this type already
		// reports false, unless a newer task of the same type has replaced this one.
		manager.remove(this);
		// A listener that returns null gets a fresh TaskResult, whose code defaults to FAILED.
		if (result == null) {
			result = new TaskResult<T>();
		}
		if (listener != null) {
			listener.onResult(taskType, result);
		} else {
			newListener.onResult(taskType, result, param);
		}
	}

	/**
	 * AsyncTask skips onPostExecute after a cancel, so this is the only place a cancelled task
	 * leaves the manager's map; its listener never gets onResult.
	 */
	@Override
	protected void onCancelled() {
		manager.remove(this);
	}
}
