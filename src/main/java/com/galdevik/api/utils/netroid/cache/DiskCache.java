/*
 * Stores each answer as a file named after the hex hashCode of its key, holding the charset text,
 * a newline and then the body bytes. put first frees room by deleting the least recently modified
 * files until the new entry fits the byte limit. get reads the whole file back and splits it at
 * the first newline. Both are synchronized on the cache, so reads and writes from dispatcher
 * threads do not interleave.
 */
package com.galdevik.api.utils.netroid.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps answers as files in one folder, one file per key, up to a total size; the oldest files
 * go first when it is full.
 */
public class DiskCache {

	/** One cached answer: the body bytes and their charset. */
	public static class Entry {
		public final byte[] data;
		public final String charset;

		public Entry(byte[] data, String charset) {
			this.data = data;
			this.charset = charset;
		}
	}

	private final File mRootDirectory;
	private final int mMaxCacheSizeInBytes;

	public DiskCache(File rootDirectory, int maxCacheSizeInBytes) {
		mRootDirectory = rootDirectory;
		mMaxCacheSizeInBytes = maxCacheSizeInBytes;
	}

	private File fileFor(String key) {
		// A key whose hashCode is 255 is stored in the file "ff".
		return new File(mRootDirectory, Integer.toHexString(key.hashCode()));
	}

	public synchronized Entry get(String key) {
		File file = fileFor(key);
		if (!file.exists()) {
			return null;
		}
		try (InputStream in = new FileInputStream(file)) {
			// The whole file is loaded at once, so its size must fit an int.
			byte[] all = new byte[(int) file.length()];
			int off = 0;
			int n;
			while (off < all.length && (n = in.read(all, off, all.length - off)) > 0) {
				off += n;
			}
			int sep = 0;
			// A file without a newline yields its whole content as the charset and an empty body.
			while (sep < all.length && all[sep] != '\n') {
				sep++;
			}
			String charset = new String(all, 0, sep, "UTF-8");
			byte[] data = new byte[Math.max(0, all.length - sep - 1)];
			System.arraycopy(all, Math.min(all.length, sep + 1), data, 0, data.length);
			return new Entry(data, charset);
		} catch (IOException e) {
			// A read failure counts as a miss.
			return null;
		}
	}

	public synchronized void put(String key, Entry entry) {
		// Without a usable folder, nothing is stored.
		if (!mRootDirectory.exists() && !mRootDirectory.mkdirs()) {
			return;
		}
		// Counts only the new body, not the charset line.
		trim(entry.data.length);
		try (FileOutputStream out = new FileOutputStream(fileFor(key))) {
			out.write((entry.charset + "\n").getBytes("UTF-8"));
			out.write(entry.data);
		} catch (IOException e) {
			// A partly written file is removed, so get cannot return a truncated body.
			fileFor(key).delete();
		}
	}

	private void trim(int needed) {
		File[] files = mRootDirectory.listFiles();
		if (files == null) {
			return;
		}
		long total = needed;
		for (File f : files) {
			total += f.length();
		}
		java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
		// E.g. a limit of 100, files of 60 and 50 bytes with the 60-byte one older, and 30 needed:
		// the total is 140, the 60-byte file goes, 80 fits, and the loop stops.
		for (int i = 0; i < files.length && total > mMaxCacheSizeInBytes; i++) {
			total -= files[i].length();
			files[i].delete();
		}
	}
}
