/*
 * Queues file downloads on one worker thread, keyed by file id, and reports each stage to the rest
 * of the app as broadcasts. download validates and clones the request, and createTask registers it
 * under a shared lock in runningTasks and downloadInfos. Then a wait broadcast is sent and the
 * task runs on the pool. stop and reset take a task back out of those maps, and reset also deletes
 * the partial file and the stored resume record. Callers get one shared instance through
 * getInstance and can poll progress or whether a task is active.
 */
package com.galdevik.tvmarket.model.net.http.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;

import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.service.DownloadService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Download Manager
 * 
 */
public final class DownloadManager {
	/**
	 * Queued and running tasks, keyed by file id
	 */
	volatile Map<String, DownloadRunnable> runningTasks;

	/**
	 * Download thread pool
	 */
	private ThreadPoolExecutor executor;

	/**
	 * Download listener
	 */
	DownloadListener listener;

	/**
	 * Singleton instance
	 */
	private static DownloadManager instance = null;

	/**
	 * Download file information list
	 */
	Map<String, FileDownInfo> downloadInfos;

	/**
	 * Context
	 */
	Context context;

	/**
	 * Null-safe length used by the checks in download; a null id or directory counts as length 0
	 * and is rejected.
	 */
	private static int lengthOf(String str) {
		return str == null ? 0 : str.length();
	}

	/**
	 * Lazily creates the single instance; synchronized so two threads calling at once can't build
	 * two managers, and the context passed to later calls is ignored.
	 */
	public synchronized static DownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadManager(context);
		}

		return instance;
	}

	/**
	 * Returns the ids of the queued and running tasks.
	 */
	public final Set<String> getTaskIds() {
		synchronized (lock) {
			// Returns the map's key set view rather than a copy, so it reflects later additions
			// and removals.
			Set<String> keys = runningTasks.keySet();
			return keys;
		}
	}

	/**
	 * Listens for every status action this manager broadcasts, plus three install and
	 * download-result actions; pair each call with unregisterReceiver on the same receiver.
	 */
	public final void registerReceiver(BroadcastReceiver broadcastReceiver) {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.galdevik.tvmarket.onDownloadStart");
		filter.addAction("com.galdevik.tvmarket.onDownloadProgress");
		filter.addAction("com.galdevik.tvmarket.onDownloadFinish");
		filter.addAction("com.galdevik.tvmarket.onDownloadError");
		filter.addAction("com.galdevik.tvmarket.onDownloadWait");
		filter.addAction("com.galdevik.tvmarket.onDownloadSize");
		filter.addAction("com.galdevik.tvmarket.onDownloadStop");
		filter.addAction("com.galdevik.tvmarket.onDownloadCompleted");
        filter.addAction("com.galdevik.tvmarket.app_install_fail");
        filter.addAction("com.galdevik.tvmarket.app_installed");
        filter.addAction("com.galdevik.tvmarket.app_downloaded");

		context.registerReceiver(broadcastReceiver, filter);
	}

	/**
	 * Reset (Deletes existing files such as resumable break taskIds and clean
	 * up)
	 * 
	 * @param fileDownInfo
	 */
	public final void reset(FileDownInfo fileDownInfo) {
		try {
			String taskId = fileDownInfo.getFileId();
			// Stopping first tells the task to stop and drops the id from both maps before its
			// partial file and stored resume data are removed.
			stop(taskId);
			// The partial download sits beside the target as the file name plus ".tmp", e.g.
			// game.apk resumes from game.apk.tmp.
			File tmpFile = new File(fileDownInfo.getLocalDir(),
					fileDownInfo.getLocalFilename() + ".tmp");
			if (tmpFile.exists()) {
				tmpFile.delete();
			}
			DownloadStore downloadStore = new DownloadStore(context);
			downloadStore.clearInfo(fileDownInfo);
			downloadStore.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private DownloadManager(Context ctx) {
		runningTasks = new HashMap<String, DownloadRunnable>();
		executor = null;
		downloadInfos = new HashMap<String, FileDownInfo>();
		// Holds the application context, since this instance lives as long as the process.
		context = ctx.getApplicationContext();
		// One worker thread, so queued downloads run one after another in the order they were
		// submitted.
		executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(1);
		listener = new DownloadListener(this);
		ctx.startService(new Intent(ctx, DownloadService.class));
	}

	/**
	 * 下载文件
	 * 
	 * @param fileDownInfo
	 */
	public final void download(FileDownInfo fileDownInfo, int taskIndex) {
		if (instance == null) {
			getInstance(context);
		}
		// A null info or an empty id or directory is rejected with an error broadcast that carries
		// no message key.
		if ((fileDownInfo == null)
				|| (lengthOf(fileDownInfo.getFileId()) <= 0)
				|| (lengthOf(fileDownInfo.getLocalDir()) <= 0)) {
			sendError(fileDownInfo, null);
			return;
		}

		// Clone对象
		FileDownInfo fileDownInfoCopy;
		try {
			// The task and downloadInfos get the clone, while the wait broadcast below carries the
			// caller's original object.
			fileDownInfoCopy = (FileDownInfo) fileDownInfo.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			sendError(fileDownInfo, null);
			return;
		}

		DownloadRunnable downloadRunnable = createTask(fileDownInfoCopy,
				taskIndex);
		// A null runnable means the id is already queued or running; the duplicate request is
		// dropped with no broadcast.
		if (downloadRunnable != null) {
			// Announces the task as waiting; with a single worker it may sit in the queue behind
			// other downloads.
			Intent intent = new Intent("com.galdevik.tvmarket.onDownloadWait");
			intent.putExtra("fileDownInfo", fileDownInfo);
			context.sendBroadcast(intent);

			if (executor != null) {
				executor.execute(downloadRunnable);
			}
		}
	}

	void sendCompleted() {
		Intent intent = new Intent("com.galdevik.tvmarket.onDownloadCompleted");
		context.sendBroadcast(intent);
	}

	void sendStart(FileDownInfo fileDownInfo) {
		Intent intent = new Intent("com.galdevik.tvmarket.onDownloadStart");
		intent.putExtra("fileDownInfo", fileDownInfo);
		context.sendBroadcast(intent);
	}

	void sendError(FileDownInfo fileDownInfo, String errMsgKey) {
		Intent intent = new Intent("com.galdevik.tvmarket.onDownloadError");
		intent.putExtra("fileDownInfo", fileDownInfo);
		// errMsgKey is optional; when it is null the extra is left out entirely.
		if (errMsgKey != null) {
			intent.putExtra("errMsgKey", errMsgKey);
		}
		context.sendBroadcast(intent);
	}

	private DownloadRunnable createTask(FileDownInfo fileDownInfo,
			int taskIndex) {
		DownloadRunnable downloadRunnable = null;
		// The check and both inserts happen under the lock, so two callers with the same id can't
		// both create a task.
		synchronized (lock) {
			if (!runningTasks.containsKey(fileDownInfo.getFileId())) {
				downloadRunnable = new DownloadRunnable(this,
						fileDownInfo, taskIndex);
				runningTasks.put(fileDownInfo.getFileId(),
						downloadRunnable);
				downloadInfos.put(fileDownInfo.getFileId(), fileDownInfo);
			}
		}
		return downloadRunnable;

	}

	/**
	 * A non-empty file at the final path counts as done: its size is recorded, the game is marked
	 * with state 1 in memory and in its stored row, finish is broadcast and true returned;
	 * otherwise nothing changes and false is returned.
	 */
	boolean checkCompleted(final FileDownInfo fileDownInfo) {
        File file = new File(fileDownInfo.getLocalDir(), fileDownInfo.getLocalFilename());
        if ((file.exists()) && (file.length() > 0)) {
            // 反向通知数据库
			fileDownInfo.setFileSize((int) file.length());
			final MyGameInfo gameInfo = (MyGameInfo) fileDownInfo.getObject();
			if (gameInfo != null) {
				gameInfo.setState(1);
			}

            try {
              // Blocks the calling thread for 300 ms before the finish broadcast goes out.
              Thread.sleep(300);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
            final Intent intent = new Intent("com.galdevik.tvmarket.onDownloadFinish");
            intent.putExtra("fileDownInfo", fileDownInfo);
            context.sendBroadcast(intent);
            // gameInfo may be null here; the query is then skipped.
            final Group myGames = gameInfo == null ? null : SyncDbFacade.queryList(MyGameInfo.class, " packageName=" + DatabaseUtils.sqlEscapeString(String.valueOf(gameInfo.getPackageName())));
            if ((myGames != null) && (myGames.size() > 0)) {
                MyGameInfo myGameInfo = (MyGameInfo) myGames.get(0);
                myGameInfo.setState(1);
                SyncDbFacade.update(myGameInfo);
            }
            return true;

		}
		return false;

	}

	
	/**
	 * 停止下载(不删除断点续传记录)
	 * 
	 * @param fileId
	 */
	public final void stop(String fileId) {
		synchronized (lock) {
			FileDownInfo storedInfo;
			// Unknown ids are a no-op: no stop call and no stop broadcast.
			if (runningTasks.containsKey(fileId)) {
				DownloadRunnable downloadRunnable = runningTasks
						.get(fileId);
				if (downloadRunnable != null) {
					downloadRunnable.getTask();
					downloadRunnable.stop();
				}

				storedInfo = downloadInfos.get(fileId);

				// The stop broadcast carries the info recorded in downloadInfos and is sent only
				// if one was recorded.
				if (storedInfo != null) {
					context.sendBroadcast(new Intent(
							"com.galdevik.tvmarket.onDownloadStop").putExtra(
							"fileDownInfo", storedInfo));
				}

				// Removal from both maps frees the id, so a later download with the same id
				// creates a new task; the stored resume record is left in place.
				runningTasks.remove(fileId);
				downloadInfos.remove(fileId);
			}
		}
	}

	public final int getStoredStatus(String fileId) {
		// The store is opened on first use and kept open for later status queries.
		if (store == null) {
			store = new DownloadStore(context);
		}
		return store.getStatus(fileId);
	}

	private DownloadStore store = null;

	/* MyGameViewHolder's names for getProgress and isRunning. */
	public final int getDownloadProgress(String taskId) {
		return getProgress(taskId);
	}

	public final boolean isDownloading(String fileId) {
		return isRunning(fileId);
	}

	/**
	 * 获取文件下载进度
	 */
	public final int getProgress(String taskId) {
		DownloadRunnable downloadRunnable = runningTasks.get(taskId);
		int progress = 0;
		if (downloadRunnable != null) {
			DownloadProgress task = downloadRunnable.getTask();
			if (task != null) {
				int downloaded = task.getDownloaded();
				int total = task.getTotal();
				if (downloaded != -1 && total != -1) {
					// Multiplies as a long before dividing so large byte counts don't overflow
					// int; e.g. 30,000,000 of 60,000,000 gives 3,000,000,000 / 60,000,000 = 50.
					progress = (int) (downloaded * 100L / total);
					return progress;
				}
			}
		}
		// -1 means no task, no progress object yet, or an unknown downloaded or total value; 0 is
		// a real reading.
		return -1;
	}

	public final void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
		try {
			// Unregistering a receiver that is not registered throws; that is caught and printed.
			context.unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否正在下载
	 * 
	 * @param fileId
	 */
	public final boolean isRunning(String fileId) {
		synchronized (lock) {
			// True for queued tasks as well, not only the one the worker is currently running.
			if (runningTasks.containsKey(fileId)) {
				return true;
			}
			return false;

		}
	}

	/**
	 * Monitor shared by createTask, stop, isRunning and getTaskIds to guard runningTasks and
	 * downloadInfos.
	 */
	String lock = "";

}
