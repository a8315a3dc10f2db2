/*
 * Opens the SQLite database download.db at schema version 1 and creates the filedownlog table,
 * which holds one row per file keyed by fileId. Each row stores the download URL, the local
 * directory and file name, the file size, a thread count and five integer columns thread0 to
 * thread4.
 */
package com.galdevik.tvmarket.model.net.http.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DownloadDbHelper extends SQLiteOpenHelper {
	final DownloadStore owner;

	public DownloadDbHelper(DownloadStore store,
			Context context) {
		this(store, context, "download.db", null, 1);
	}

	private DownloadDbHelper(DownloadStore store,
			Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		// Whatever the arguments say, the version passed to super is always 1 and no cursor
		// factory is used.
		super(context, name, null, 1);
		this.owner = store;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// The five columns thread0 to thread4 allow at most five threads per file, which matches
		// the 1 to 5 range that DownloadRunnable accepts.
		db
				.execSQL("CREATE TABLE filedownlog (fileId TEXT NOT NULL PRIMARY KEY, downUrl TEXT NOT NULL, localDir TEXT NOT NULL, localFilename TEXT NOT NULL, fileSize INTEGER DEFAULT 0, threadCount INTEGER DEFAULT 0, thread0 INTEGER DEFAULT 0, thread1 INTEGER DEFAULT 0, thread2 INTEGER DEFAULT 0, thread3 INTEGER DEFAULT 0, thread4 INTEGER DEFAULT 0 );");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db,
			int oldVersion, int newVersion) {
		// Any version change drops the table and recreates it empty, so every saved download row
		// is lost and nothing is migrated.
		db.execSQL("DROP TABLE IF EXISTS filedownlog");
		db
				.execSQL("CREATE TABLE filedownlog (fileId TEXT NOT NULL PRIMARY KEY, downUrl TEXT NOT NULL, localDir TEXT NOT NULL, localFilename TEXT NOT NULL, fileSize INTEGER DEFAULT 0, threadCount INTEGER DEFAULT 0, thread0 INTEGER DEFAULT 0, thread1 INTEGER DEFAULT 0, thread2 INTEGER DEFAULT 0, thread3 INTEGER DEFAULT 0, thread4 INTEGER DEFAULT 0 );");
	}
}
