/*
 * Keeps LoaderTasks in a map keyed by task id, and starts or cancels them for callers. startLoad
 * creates a LoaderTask for the given DataLoader and executes it. cancelLoad stops a running task
 * and drops its entry. Errors from starting a task are caught and printed, so callers never see
 * them.
 */
package com.galdevik.tvmarket.control.mygame.loader;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;

/**
 * 数据加载器任务管理
 * 
 *
 */
public final class TaskManager {
	/**
	 * 所有任务存放集合
	 */
	private HashMap<Integer, LoaderTask<?>> tasks = new HashMap<Integer, LoaderTask<?>>();
	Context context;
	
	public TaskManager(Context context){
		this.context=context;
	}
	public final <T> void startLoad(DataLoader<T> loadTask, Integer taskId) {
		LoaderTask<T> task = null;
		try {
			task = (LoaderTask<T>) tasks.get(taskId);
			// A new task is created when the id is unknown or its previous task is pending or
			// finished. It replaces the old map entry, so each id maps to its latest task.
			if (task == null || task.getStatus() != AsyncTask.Status.RUNNING) {
				task = new LoaderTask<T>(context, loadTask, taskId);
				tasks.put(taskId, task);
			}
			task.execute(new Void[] { null });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
 
	public final void cancelLoad(Integer taskId) {
		LoaderTask<?> task = tasks.get(taskId);
		// Finished or pending tasks are not touched here. Their entries stay in the map until
		// startLoad replaces them.
		if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
			task.cancel(true);
			tasks.remove(taskId);
		}
	}

}
