/*
 * Unpacks the zip in two passes over its entries: the first sums their uncompressed sizes for
 * progress, the second writes each file entry. The callback first gets `onStarted`, then on
 * success `onFinished`, or `onFinishedWithCode` with `ERROR_NO_APK` or `ERROR_UNPACK`. The zip is
 * closed in every case, and `getApkPath` changes only after a successful fetch.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a downloaded game pack (a zip with the game's APK and its data files): the APK goes
 * beside the zip under the zip's name with ".apk", the data files under the root directory by
 * their path in the zip. Progress and the end are told to an {@link InstallStatusCallback}.
 */
public class ApkFetcher {

	/** The zip could not be read or a file could not be written. */
	public static final int ERROR_UNPACK = -1;

	/** The zip holds no APK. */
	public static final int ERROR_NO_APK = -2;

	/**
	 * Null until a fetch succeeds; a later failed fetch keeps the previous path.
	 */
	private String apkPath;

	/** Where the APK was unpacked, once the fetch finished. */
	public String getApkPath() {
		return apkPath;
	}

	public void fetchApk(Context context, String zipPath, String rootDir, String zipName, String packageName,
			InstallStatusCallback callback) {
		callback.onStarted();
		File zip = new File(zipPath);
		// For example, "game.zip" gives "game.apk" and "game" gives "game.apk". The suffix check
		// is case-sensitive, so "GAME.ZIP" gives "GAME.ZIP.apk".
		String apkName = zipName.endsWith(".zip") ? zipName.substring(0, zipName.length() - 4) + ".apk"
				: zipName + ".apk";
		File apk = new File(zip.getParentFile(), apkName);
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(zip);
			long total = 0;
			for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements();) {
				// `getSize` is -1 when the size is unknown; clamping to 0 makes the total count
				// only known sizes.
				total += Math.max(0, e.nextElement().getSize());
			}
			long done = 0;
			int lastPercent = -1;
			boolean apkFound = false;
			byte[] buffer = new byte[8192];
			for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				if (entry.isDirectory()) {
					continue;
				}
				File target;
				// Only the first entry ending in ".apk", case ignored, goes to the APK path; any
				// later APK entry is written under `rootDir` like a data file.
				if (entry.getName().toLowerCase().endsWith(".apk") && !apkFound) {
					target = apk;
					apkFound = true;
				} else {
					target = new File(rootDir, entry.getName());
					// The trailing separator keeps a sibling such as "/data/game2" from passing
					// for the root "/data/game". An entry such as "../x" resolving outside the
					// root throws, ending the fetch with `ERROR_UNPACK`, while files written
					// before it stay.
					String rootPath = new File(rootDir).getCanonicalPath() + File.separator;
					if (!target.getCanonicalPath().startsWith(rootPath)) {
						throw new IOException("Entry outside root directory: " + entry.getName());
					}
				}
				target.getParentFile().mkdirs();
				InputStream in = zipFile.getInputStream(entry);
				OutputStream out = new FileOutputStream(target);
				try {
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
						done += n;
						// With total 2000 and 1000 bytes done, percent is 50; with total 0 it is
						// 100. `done * 100` is computed in long, so large packs do not overflow.
						// Progress is sent only when the percent changes.
						int percent = total > 0 ? (int) (done * 100 / total) : 100;
						if (percent != lastPercent) {
							lastPercent = percent;
							callback.onProgress(percent);
						}
					}
				} finally {
					out.close();
					in.close();
				}
			}
			// Checked after all entries, so the data files are already written even when the
			// result is `ERROR_NO_APK`.
			if (!apkFound) {
				callback.onFinishedWithCode(ERROR_NO_APK);
				return;
			}
			apkPath = apk.getAbsolutePath();
			callback.onFinished();
		} catch (IOException ex) {
			// Any `IOException` ends here: opening or reading the zip, creating a file, writing,
			// or the root check. `apkPath` is left as it was.
			callback.onFinishedWithCode(ERROR_UNPACK);
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
