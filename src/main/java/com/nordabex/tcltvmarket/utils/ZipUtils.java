/*
 * Extracts a zip archive into a folder on a background thread and reports the outcome through
 * UnZipListener. The running flag is volatile so any thread polling isRunning sees the current
 * state. The static upZipFile does the extraction and can also be called directly on the caller's
 * thread.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 游戏数据包解压: 在后台把 zip 解到目录, 完成或失败时回调
 */
public class ZipUtils {

	/** 解压结果回调 */
	public interface UnZipListener {
		void onUnZipSuccess(String unzipPath);

		void onUnZipFailed(Exception e);
	}

	private volatile boolean running;

	public boolean isRunning() {
		return running;
	}

	/** 后台解压游戏数据包 */
	public void unZipApk(Context context, final String zipPath, final String unzipPath, String packageName,
			String appName, final UnZipListener listener) {
		running = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The listener runs on the worker thread, not the UI thread, and running is
					// cleared before the callback so the listener already sees the job as
					// finished.
					upZipFile(new File(zipPath), unzipPath);
					running = false;
					listener.onUnZipSuccess(unzipPath);
				} catch (IOException e) {
					running = false;
					listener.onUnZipFailed(e);
				}
			}
		}).start();
	}

	/** 把 zip 文件解压到目录, 返回解出的文件数 */
	public static int upZipFile(File zipFile, String folderPath) throws IOException {
		File folder = new File(folderPath);
		folder.mkdirs();
		int count = 0;
		ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
		try {
			ZipEntry entry;
			byte[] buffer = new byte[8192];
			// Each entry must resolve, after canonicalization, to the target folder itself or to a
			// path beneath it. An entry such as "../x" lands outside the folder and aborts the
			// whole extraction with an IOException, leaving files already written in place.
			String folderCanonical = folder.getCanonicalPath();
			while ((entry = zin.getNextEntry()) != null) {
				File out = new File(folder, entry.getName());
				String outCanonical = out.getCanonicalPath();
				if (!outCanonical.equals(folderCanonical)
						&& !outCanonical.startsWith(folderCanonical + File.separator)) {
					throw new IOException("Invalid zip entry: " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// Parent directories are created per file because an archive can list files
				// without separate directory entries.
				out.getParentFile().mkdirs();
				OutputStream os = new FileOutputStream(out);
				try {
					int n;
					// Reads on the ZipInputStream end at the end of the current entry, so each
					// file receives only its own bytes.
					while ((n = zin.read(buffer)) > 0) {
						os.write(buffer, 0, n);
					}
				} finally {
					os.close();
				}
				// Only files are counted; directory entries are not included in the returned
				// number.
				count++;
			}
		} finally {
			zin.close();
		}
		return count;
	}
}
