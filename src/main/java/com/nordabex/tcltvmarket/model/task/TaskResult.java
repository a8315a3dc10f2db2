/*
 * Carries the outcome of a background task from listener through BaseTask to the UI: an int code,
 * the typed data, and an optional exception and server message.
 */
package com.nordabex.tcltvmarket.model.task;

/**
 * 异步任务的结果: 结果码(0 表示成功), 数据, 出错时的异常和提示
 */
public class TaskResult<T> {

	public static final int OK = 0;
	public static final int FAILED = 1;
	/**
	 * BaseTask sets ERROR when the listener throws; FAILED is the default otherwise.
	 */
	public static final int ERROR = 2;

	/**
	 * A new result reports FAILED until its code is set, so an unfilled result never reads as
	 * success.
	 */
	private int code = FAILED;
	private T data;
	private Exception exception;
	private String msg;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "TaskResult [code=" + code + ", data=" + data + ", msg=" + msg + ", exception=" + exception + "]";
	}
}
