/*
 * Starts BaseTasks on the application's shared executor and tracks at most one task per task type
 * in a map, so callers can ask whether a type is running or cancel it. Tasks unregister themselves
 * through remove when they finish or are cancelled. All map access is guarded by the map's own
 * lock.
 */
package com.nordabex.tcltvmarket.model.task;

import android.content.Context;

import com.nordabex.tcltvmarket.app.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 异步任务管理: 按任务类型启动和取消任务, 任务在应用的线程池中执行
 */
public class TaskManager {

	private final Context context;
	/**
	 * Keyed by task type. Starting a second task of the same type overwrites the entry, which
	 * leaves the older task running but untracked.
	 */
	private final Map<Integer, BaseTask<?>> tasks = new HashMap<Integer, BaseTask<?>>();

	public TaskManager(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public <T> BaseTask<T> startTask(AsynTaskListener<T> listener, Integer taskType) {
		return start(new BaseTask<T>(this, listener, taskType));
	}

	public <T> BaseTask<T> startTask(NewAsynTaskListener<T> listener, Integer taskType, Object param) {
		return start(new BaseTask<T>(this, listener, taskType, param));
	}

	private <T> BaseTask<T> start(BaseTask<T> task) {
		// prepare runs before registration, so a vetoed task returns null and never enters the
		// map.
		if (!task.prepare()) {
			return null;
		}
		synchronized (tasks) {
			tasks.put(task.getTaskType(), task);
		}
		task.executeOnExecutor(BaseApplication.getExecutorService());
		return task;
	}

	/** 取消该类型正在执行的任务 */
	public void cancelTask(Integer taskType) {
		BaseTask<?> task;
		synchronized (tasks) {
			// Because the entry is removed before cancelling, the later remove from onCancelled
			// finds nothing to do.
			task = tasks.remove(taskType);
		}
		if (task != null) {
			task.cancel(true);
		}
	}

	/** 取消全部任务 */
	public void cancelAllTasks() {
		synchronized (tasks) {
			for (BaseTask<?> task : tasks.values()) {
				task.cancel(true);
			}
			tasks.clear();
		}
	}

	public boolean isRunning(Integer taskType) {
		synchronized (tasks) {
			return tasks.containsKey(taskType);
		}
	}

	void remove(BaseTask<?> task) {
		synchronized (tasks) {
			// The identity check stops an older task that is finishing from removing a newer task
			// registered under the same type.
			if (tasks.get(task.getTaskType()) == task) {
				tasks.remove(task.getTaskType());
			}
		}
	}
}
