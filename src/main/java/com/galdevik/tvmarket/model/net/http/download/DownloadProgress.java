/*
 * Runs one file's transfer in two calls. prepare reads the length with one request and reports it.
 * start makes a second request, resumes where the DownloadStore record and the .tmp file agree,
 * writes each chunk and saves and reports the progress. cancel only sets a flag that the read loop
 * checks, and a finished file is renamed, its record cleared and onFinish called.
 */
package com.galdevik.tvmarket.model.net.http.download;

import android.content.Context;

import com.galdevik.tvmarket.model.task.exception.DownloadException;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download in progress: fetches the file into "name.tmp" beside its final name, resuming
 * from what the store recorded, reports size and progress to the listener and renames the file
 * when it is complete.
 */
public final class DownloadProgress {

	private final Context context;
	private FileDownInfo info;
	private DownloadListener listener;
	private volatile boolean cancelled;
	/**
	 * Both stay -1 until prepare reads the length and the first chunk arrives; volatile lets
	 * another thread read them while start runs.
	 */
	private volatile int downloaded = -1;
	private volatile int total = -1;

	public DownloadProgress(Context context) {
		this.context = context;
	}

	/** Whether a download of the file was started and its state kept. */
	public static boolean hasApkConfig(Context context, String fileId) {
		DownloadStore store = new DownloadStore(context);
		try {
			// Partly and fully downloaded files both count; once a finished start clears the
			// record, this returns false.
			return store.getStatus(fileId) != DownloadStore.STATUS_NONE;
		} finally {
			store.close();
		}
	}

	/** Reads the size of the file; false when the server does not answer with one. */
	public boolean prepare(FileDownInfo info, int threadCount, DownloadListener listener, int taskIndex)
			throws Exception {
		this.info = info;
		this.listener = listener;
		info.setThreadCount(threadCount);
		HttpURLConnection connection = (HttpURLConnection) new URL(info.getDownUrl()).openConnection();
		try {
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			// Any answer outside 2xx throws, so a missing file is an exception, not false.
			if (connection.getResponseCode() / 100 != 2) {
				throw new DownloadException("HTTP " + connection.getResponseCode());
			}
			total = connection.getContentLength();
		} finally {
			connection.disconnect();
		}
		// getContentLength gives -1 when the server sends no length, which ends here as false,
		// with no onSize.
		if (total <= 0) {
			return false;
		}
		listener.onSize(info, total);
		return true;
	}

	public void start() throws Exception {
		File dir = new File(info.getLocalDir());
		dir.mkdirs();
		File tmp = new File(dir, info.getLocalFilename() + ".tmp");
		DownloadStore store = new DownloadStore(context);
		try {
			// Resuming takes the smaller of the saved progress and the file's length. Example:
			// saved 4000 with a 5000-byte file resumes at 4000, and saved 4000 with a 3000-byte
			// file resumes at 3000.
			long from = tmp.exists() ? Math.min(store.getProgress(info.getFileId()), tmp.length()) : 0L;
			HttpURLConnection connection = (HttpURLConnection) new URL(info.getDownUrl()).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (from > 0) {
				connection.setRequestProperty("Range", "bytes=" + from + "-");
			}
			try {
				int status = connection.getResponseCode();
				if (status / 100 != 2) {
					throw new DownloadException("HTTP " + status);
				}
				// A server that ignores Range answers 200 with the whole file, so the offset is
				// reset and the file is written again from the start.
				if (status != HttpURLConnection.HTTP_PARTIAL) {
					from = 0;
				}
				RandomAccessFile out = new RandomAccessFile(tmp, "rw");
				try {
					// Truncating to the offset drops every byte after it, so the file never holds
					// data past what is being written.
					out.setLength(from);
					out.seek(from);
					InputStream in = connection.getInputStream();
					byte[] buffer = new byte[8192];
					long done = from;
					int n;
					while (!cancelled && (n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
						done += n;
						downloaded = (int) done;
						// Progress is saved after every chunk of up to 8192 bytes, so a stopped
						// transfer resumes near where it stopped.
						store.saveInfo(info, new long[] {done});
						listener.onProgress(info, downloaded, total);
					}
					in.close();
				} finally {
					out.close();
				}
			} finally {
				connection.disconnect();
			}
			// A cancel keeps the .tmp file and its record, so a later start resumes; no finish or
			// error is sent.
			if (cancelled) {
				return;
			}
			File file = new File(dir, info.getLocalFilename());
			if (!tmp.renameTo(file)) {
				throw new DownloadException("cannot save " + file);
			}
			store.clearInfo(info);
		} finally {
			store.close();
		}
		listener.onFinish(info);
	}

	public void cancel(boolean interrupt) {
		cancelled = true;
	}

	public int getDownloaded() {
		return downloaded;
	}

	public int getTotal() {
		return total;
	}
}
