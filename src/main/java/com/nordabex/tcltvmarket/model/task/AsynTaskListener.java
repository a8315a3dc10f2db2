package com.nordabex.tcltvmarket.model.task;

/**
 * 异步任务完成后回调接口
 *
 */
public interface AsynTaskListener <T>{
	/**
	 * 网络请求前的任务监听器，如下载是对话框构造和显示
	 * @param task
	 * @param taskType
	 * @return true : 执行网络请求  ； false ：不走网络请求
	 */
	public boolean preExecute(BaseTask<T> task, Integer taskType);
	
	/**
	 * 网络请求的任务，string 类型封装的数据 组 TaskResult<T>
	 */
	TaskResult<T>  doTaskInBackground(Integer taskType);
	
	/**
	 * 网络请求的结果数据返回，如下载时对话框消除
	 * @param taskType
	 * @param result
	 */
	public void onResult(Integer taskType, TaskResult<T> result);
	
}
