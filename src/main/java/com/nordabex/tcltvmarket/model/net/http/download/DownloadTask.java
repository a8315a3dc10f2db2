/*
 * Downloads files in the background and keeps shared progress keyed by file id. download puts the
 * id and a fresh token into the maps under the instance lock, then runs the transfer on a fixed
 * pool of two threads. The transfer writes percentages back through update and reports each state
 * to ApkDownListenner. Stopping only removes the map entries; the transfer notices at its next
 * chunk and ends. Every map access is synchronized on the single instance.
 */
package com.nordabex.tcltvmarket.model.net.http.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.nordabex.tcltvmarket.app.IPPort;
import com.nordabex.tcltvmarket.utils.DebugTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件下载: 每个文件一个后台下载, 按文件 id 记录进度, 可停止; 进度交给 {@link ApkDownListenner}
 */
public class DownloadTask {

	private static final String TAG = "DownloadTask";
	private static DownloadTask instance;

	private final Context context;
	private final ApkDownListenner listenner;
	/**
	 * At most two files transfer at once; further downloads wait in the pool's queue while already
	 * counted as downloading.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	/** 正在下载的文件 id 到进度百分比(-1 表示还不知道大小) */
	private final Map<String, Integer> downloading = new LinkedHashMap<String, Integer>();
	/** 正在下载的文件 id 到当前负责该下载的标记 */
	private final Map<String, Object> owners = new HashMap<String, Object>();

	private DownloadTask(Context context) {
		this.context = context.getApplicationContext();
		this.listenner = new ApkDownListenner(this.context);
	}

	/**
	 * Synchronized so the first concurrent callers share one instance. Only the first caller's
	 * context is used.
	 */
	public static synchronized DownloadTask getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadTask(context);
		}
		return instance;
	}

	public ApkDownListenner getListenner() {
		return listenner;
	}

	public synchronized boolean isDownloading(String fileId) {
		return downloading.containsKey(fileId);
	}

	public synchronized List<String> getDownloadingFileIds() {
		// Returns a copy, so callers can iterate without holding the lock.
		return new ArrayList<String>(downloading.keySet());
	}

	/** 下载进度百分比; 不在下载或还不知道大小时为 -1 */
	public synchronized int getDownloadingPercentage(String fileId) {
		Integer percent = downloading.get(fileId);
		return percent == null ? -1 : percent;
	}

	/** 停止一个下载 */
	public synchronized void setDownloadStop(String fileId) {
		downloading.remove(fileId);
		owners.remove(fileId);
	}

	/** 停止全部下载 */
	public synchronized void stopAllDownloads() {
		downloading.clear();
		owners.clear();
	}

	private synchronized boolean update(String fileId, int percent) {
		if (!downloading.containsKey(fileId)) {
			return false;
		}
		downloading.put(fileId, percent);
		return true;
	}

	private synchronized boolean update(String fileId, Object token, int percent) {
		// Compares by reference. A stopped id maps to null, which never equals a live token, so
		// the run stops.
		if (owners.get(fileId) != token) {
			return false;
		}
		return update(fileId, percent);
	}

	private synchronized void finish(String fileId, Object token) {
		// Removes the entry only if this run still owns it, so an old run cannot stop a newer
		// download of the same id.
		if (owners.get(fileId) == token) {
			setDownloadStop(fileId);
		}
	}

	/** 开始下载; 已在下载的文件不重复下载 */
	public void download(final FileDownInfo info, int downToken) {
		final Object token = new Object();
		synchronized (this) {
			// Checking and inserting under one lock makes a second call for the same id a no-op
			// while the first is queued or running.
			if (downloading.containsKey(info.getFileId())) {
				return;
			}
			// Starts at -1 until the size is known.
			downloading.put(info.getFileId(), -1);
			owners.put(info.getFileId(), token);
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				runDownload(info, token);
			}
		});
	}

	private void runDownload(FileDownInfo info, Object token) {
		File file = info.getLocalFile();
		try {
			// The target folder is created if missing. The file itself is overwritten from its
			// start by FileOutputStream.
			file.getParentFile().mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(IPPort.server(info.getDownUrl())).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(20000);
			// getContentLength gives -1 when the server sends no length, and the percentage then
			// stays -1.
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int n;
				while ((n = in.read(buffer)) > 0) {
					done += n;
					// Uses long arithmetic so large files do not overflow. Example: 500000 of
					// 2000000 bytes gives 50000000 / 2000000 = 25.
					int percent = total > 0 ? (int) (done * 100 / total) : -1;
					// Checked before writing, so a stopped download writes no more chunks and
					// reports STOPPED instead of completing.
					if (!update(info.getFileId(), token, percent)) {
						listenner.onStateChanged(info, percent, ApkDownListenner.STATE_STOPPED);
						return;
					}
					out.write(buffer, 0, n);
					listenner.onStateChanged(info, percent, ApkDownListenner.STATE_DOWNLOADING);
				}
			} finally {
				out.close();
				in.close();
				conn.disconnect();
			}
			// The entry is removed before COMPLETE is reported, so isDownloading already returns
			// false when listeners react.
			finish(info.getFileId(), token);
			listenner.onStateChanged(info, 100, ApkDownListenner.STATE_COMPLETE);
		} catch (Exception e) {
			DebugTool.error(TAG, e);
			// A failed run clears its own entry, so the same id can be downloaded again.
			finish(info.getFileId(), token);
			listenner.onStateChanged(info, -1, ApkDownListenner.STATE_FAILED);
		}
	}

	/** 注册接收下载状态的广播 */
	public void regBrocastReceiver(BroadcastReceiver receiver) {
		// Receivers are registered on the application context, so they must be unregistered
		// through unregBrocastReceiver as well.
		context.registerReceiver(receiver, new IntentFilter(ApkDownListenner.ACTION_DOWNLOAD_STATE));
	}

	public void unregBrocastReceiver(BroadcastReceiver receiver) {
		try {
			context.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			DebugTool.debug(TAG, "receiver not registered");
		}
	}
}
