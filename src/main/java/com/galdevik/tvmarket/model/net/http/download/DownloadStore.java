/*
 * Short-lived access to the download log table: callers open a store, read or write one file's row
 * by fileId, and close it. saveInfo writes the row, getProgress and getStatus read thread0 (the
 * first thread's bytes), and clearInfo deletes the row.
 */
package com.galdevik.tvmarket.model.net.http.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The resume state of the downloads in download.db: per file its URL, where it goes, its size and
 * how far each thread got.
 */
public final class DownloadStore {

	/** No record of the file. */
	public static final int STATUS_NONE = 0;
	/** Partly downloaded. */
	public static final int STATUS_PARTIAL = 1;
	/** Fully downloaded. */
	public static final int STATUS_DONE = 2;

	private final DownloadDbHelper helper;

	public DownloadStore(Context context) {
		helper = new DownloadDbHelper(this, context);
	}

	/** Records a file and how far each of its threads got. */
	public void saveInfo(FileDownInfo info, long[] threadProgress) {
		ContentValues values = new ContentValues();
		values.put("fileId", info.getFileId());
		values.put("downUrl", info.getDownUrl());
		values.put("localDir", info.getLocalDir());
		values.put("localFilename", info.getLocalFilename());
		values.put("fileSize", info.getFileSize());
		values.put("threadCount", threadProgress.length);
		// Only thread0 to thread4 are written, but threadCount still records the full array
		// length.
		for (int i = 0; i < threadProgress.length && i < 5; i++) {
			values.put("thread" + i, threadProgress[i]);
		}
		// A conflict on a unique column replaces the old row instead of failing.
		helper.getWritableDatabase().insertWithOnConflict("filedownlog", null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** How far the first thread of a file got, 0 when there is no record. */
	public long getProgress(String fileId) {
		Cursor cursor = helper.getReadableDatabase().query("filedownlog", new String[] {"thread0"},
				"fileId=?", new String[] {fileId}, null, null, null);
		try {
			return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
		} finally {
			cursor.close();
		}
	}

	public int getStatus(String fileId) {
		Cursor cursor = helper.getReadableDatabase().query("filedownlog", new String[] {"fileSize", "thread0"},
				"fileId=?", new String[] {fileId}, null, null, null);
		try {
			if (!cursor.moveToFirst()) {
				return STATUS_NONE;
			}
			long size = cursor.getLong(0);
			// Done needs a known size and thread0 at least that size. Example: size 1000 with
			// thread0 1000 is done, thread0 999 is partial, and a size of 0 is always partial.
			return size > 0 && cursor.getLong(1) >= size ? STATUS_DONE : STATUS_PARTIAL;
		} finally {
			cursor.close();
		}
	}

	public void clearInfo(FileDownInfo info) {
		helper.getWritableDatabase().delete("filedownlog", "fileId=?", new String[] {info.getFileId()});
	}

	public void close() {
		helper.close();
	}
}
