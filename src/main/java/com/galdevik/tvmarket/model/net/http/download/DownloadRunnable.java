/*
 * Runs one file download on a worker thread for DownloadManager. Under the manager's lock it
 * creates a DownloadProgress only if the run is not cancelled and the fileId is still in
 * runningTasks. Outside the lock it sends start, skips files already complete, and then prepares
 * and starts the task. Failures are turned into error messages. The finally block removes the
 * entry for an uncancelled run and sends completed once no tasks remain. stop() may be called from
 * another thread.
 */
package com.galdevik.tvmarket.model.net.http.download;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.model.task.exception.DownloadException;

final class DownloadRunnable implements Runnable {
	private FileDownInfo fileInfo;
	private int taskIndex;
	DownloadProgress task;
	final DownloadManager downloadManager;

	/**
	 * This field is volatile because stop() and run() run on different threads. run() reads it
	 * under the manager lock both at start and in finally.
	 */
	volatile boolean cancelled;

	public DownloadRunnable(DownloadManager downloadManager,
			FileDownInfo fileInfo, int taskIndex) {

		this.downloadManager = downloadManager;
		this.fileInfo = null;
		this.task = null;
		this.cancelled = false;
		this.fileInfo = fileInfo;
		this.taskIndex = taskIndex;
	}

	// Marks the runnable as cancelled and stops the running task, if any.
	void stop() {
		this.cancelled = true;
		if (this.task != null) {
			this.task.cancel(true);
		}
	}

	public final DownloadProgress getTask() {
		return this.task;
	}

	@Override
	public final void run() {
		try {
			// The check and the task creation share the lock, so a run that was stopped, or whose
			// fileId was removed, before it began never starts. Both early returns still pass
			// through finally.
			synchronized (this.downloadManager.lock) {
				if (!this.cancelled) {
					if (this.downloadManager.runningTasks
							.containsKey(this.fileInfo.getFileId()))
						this.task = new DownloadProgress(this.downloadManager.context);
					else {
						return;
					}
				} else {
					return;
				}
			}
			this.downloadManager.sendStart(this.fileInfo);
			boolean completed = this.downloadManager.checkCompleted(this.fileInfo);
			if (completed) {
				return;
			}
			int threadCount = this.fileInfo.getThreadCount();
			// Counts outside 1 to 5, for example 0 or 8, fall back to a single thread.
			if ((threadCount <= 0) || (threadCount > 5)) {
				threadCount = 1;
			}
			boolean prepared = this.task.prepare(this.fileInfo, threadCount,
					this.downloadManager.listener, this.taskIndex);
			if (prepared)
				this.task.start();
			else {
				this.downloadManager.sendError(this.fileInfo, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			synchronized (this.downloadManager.lock) {
				// An error is reported only while the fileId is still in runningTasks. A
				// DownloadException passes its own message on, a "No space left on device" message
				// is replaced by a localized string, and any other failure sends null.
				if (this.downloadManager.runningTasks
						.containsKey(this.fileInfo.getFileId())) {
					if (e instanceof DownloadException) {
						this.downloadManager.sendError(this.fileInfo, e.getMessage());
					} else if (
							"No space left on device".equals(e.getMessage())) {
						this.downloadManager.sendError(this.fileInfo,
								BaseApplication.getContext()
										.getResources().getString(Layouts.noSpaceLeft));
					} else {
						this.downloadManager.sendError(this.fileInfo, null);
					}
				}
			}

		} finally {
			synchronized (this.downloadManager.lock) {
				// Only an uncancelled run removes its fileId from runningTasks and downloadInfos.
				if (!this.cancelled) {
					this.downloadManager.runningTasks.remove(this.fileInfo
							.getFileId());
					this.downloadManager.downloadInfos.remove(this.fileInfo
							.getFileId());
				}
				// Completed is sent whenever this run leaves runningTasks empty, and that includes
				// early returns and cancelled runs.
				if (this.downloadManager.runningTasks.size() <= 0)
					this.downloadManager.sendCompleted();
			}
		}
	}
}
