/*
 * Carries the outcome of one DataLoader.load call: the loaded data, an error code, an exception,
 * and progress and byte counts, each filled in through setters. LoaderTask hands the finished
 * object to DataLoader.deliver; only the error code and the data can be read back here.
 */
package com.galdevik.tvmarket.control.mygame.loader;

/**
 * 加载数据结果
 * 
 *
 * @param <T>
 *            To achieve a general design \n<br>
 *            The target data type is adopted here
 */
public final class LoadResult<T> {

	/**
	 * Starts at -1 and stays there unless the loader calls setErrorCode.
	 */
	private int errorCode=-1;
	private T data = null;
	private int progress;
	private long totalSize = 0;
	private long downloaded = 0;
	private String message = "";
	private Exception error = null;

	public final int getErrorCode() {
		return errorCode;
	}

	public final void setProgress(int progress) {
		this.progress = progress;
	}
	public final void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}
	public final void setError(Exception error) {
		this.error = error;
	}

	public final void setData(T data) {
		this.data = data;
	}

	public final T getData() {
		return data;
	}

	public final void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public final void setDownloaded(long downloaded) {
		this.downloaded = downloaded;
	}


}
