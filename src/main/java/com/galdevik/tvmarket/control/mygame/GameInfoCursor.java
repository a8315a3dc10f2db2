/*
 * Exposes one QueryGameInfo as a read-only Cursor with one row and four string columns. setInfo
 * binds the info and close clears it. getString maps column indexes 0 to 3 to the info's four
 * getters, and getType derives its answer from getString. Name lookups follow the order of
 * COLUMNS. Position, observer and numeric methods return fixed values or do nothing rather than
 * tracking state.
 */
package com.galdevik.tvmarket.control.mygame;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.Cursor;
import android.database.ContentObserver;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

final class GameInfoCursor implements QueryInfoCursor {
	final MyGameProvider provider;

	GameInfoCursor(MyGameProvider provider) {
		this.provider = provider;
	}

	/**
	 * Row source for getString. It is null until setInfo is called and again after close, and
	 * while it is null every column reads as null.
	 */
	QueryGameInfo queryInfo;

	@Override
	public final void close() {
		// 释放Info
		queryInfo = null;
	}

	@Override
	public final void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {

	}

	@Override
	public final void deactivate() {

	}

	@Override
	public final byte[] getBlob(int columnIndex) {
		return null;
	}

	@Override
	public final int getColumnCount() {
		// Matches the length of COLUMNS; indexes 0 to 3 are the only ones getString answers.
		return 4;
	}

	@Override
	public final int getColumnIndex(String columnName) {
		// Null, empty or unknown names give -1 instead of an exception. The match is
		// case-sensitive, so "gameName" gives 2 but "GameName" gives -1.
		int ret = -1;
		if (!TextUtils.isEmpty(columnName)) {
			if (columnName.equals("gameId")) {
				ret = 0;
			} else if (columnName.equals("packageName")) {
				ret = 1;
			} else if (columnName.equals("gameName")) {
				ret = 2;
			} else if (columnName.equals("minPhoto")) {
				ret = 3;
			}
		}
		return ret;
	}
	
	@Override
	public final int getColumnIndexOrThrow(String columnName) {
		// Uses the same mapping as getColumnIndex, but empty and unknown names both throw
		// IllegalArgumentException instead of returning -1.
		if (TextUtils.isEmpty(columnName)) {
			throw new IllegalArgumentException();
		}
		int ret = -1;
		if (columnName.equals("gameId")) {
			ret = 0;
		} else if (columnName.equals("packageName")) {
			ret = 1;
		} else if (columnName.equals("gameName")) {
			ret = 2;
		} else if (columnName.equals("minPhoto")) {
			ret = 3;
		} else {
			throw new IllegalArgumentException();
		}
		return ret;
	}

	/**
	 * The order here defines the indexes used by getColumnIndex, getColumnName and getString.
	 */
	private static final String[] COLUMNS = { "gameId",
			"packageName", "gameName",
			"minPhoto" };

	@Override
	public final String getColumnName(int columnIndex) {
		// Out-of-range indexes such as -1 or 4 give null instead of an
		// ArrayIndexOutOfBoundsException.
		return (columnIndex < 0 || columnIndex > 3) ? null : COLUMNS[columnIndex];
	}

	@Override
	public final String[] getColumnNames() {
		// Returns a copy so callers cannot change the shared static array.
		return COLUMNS.clone();
	}

	/**
	 * The cursor reports exactly one row whether or not an info is bound.
	 */
	private static final int COUNT = 1;

	@Override
	public final int getCount() {
		return COUNT;
	}

	@Override
	public final double getDouble(int columnIndex) {
		return 0;
	}

	@Override
	public final Bundle getExtras() {
		return null;
	}

	@Override
	public final float getFloat(int columnIndex) {
		return 0;
	}

	@Override
	public final int getInt(int columnIndex) {
		return 0;
	}

	@Override
	public final long getLong(int columnIndex) {
		return 0;
	}

	@Override
	public final Uri getNotificationUri() {
		return null;
	}

	@Override
	public final int getPosition() {
		return 0;
	}

	@Override
	public final short getShort(int columnIndex) {
		return 0;
	}

	@Override
	public final String getString(int columnIndex) {
		// Stays null when no info is bound or the index is outside 0 to 3, because the switch has
		// no default.
		String ret = null;
		if (queryInfo != null) {
			switch (columnIndex) {
			case 0:
				ret = queryInfo.getGameId();
				break;
			case 1:
				ret = queryInfo.getPackageName();
				break;
			case 2:
				ret = queryInfo.getGameName();
				break;
			case 3:
				ret = queryInfo.getMinPhoto();
				break;
			}
		}
		return ret;
	}

	@Override
	public final int getType(int columnIndex) {
		// The type follows the value. With an info bound and its gameName set, index 2 gives
		// FIELD_TYPE_STRING; an unset field or an unbound cursor gives FIELD_TYPE_NULL.
		return getString(columnIndex) == null ? Cursor.FIELD_TYPE_NULL : Cursor.FIELD_TYPE_STRING;
	}

	@Override
	public final boolean getWantsAllOnMoveCalls() {
		return false;
	}

	@Override
	public final boolean isAfterLast() {
		return false;
	}

	@Override
	public final boolean isBeforeFirst() {
		return false;
	}

	@Override
	public final boolean isClosed() {
		return false;
	}

	@Override
	public final boolean isFirst() {
		return true;
	}

	@Override
	public final boolean isLast() {
		return true;
	}

	@Override
	public final boolean isNull(int columnIndex) {
		return false;
	}

	@Override
	public final void setInfo(QueryGameInfo info) {
		// Replaces any earlier info. Later getString calls read the new object's fields directly.
		this.queryInfo = info;
	}

	@Override
	public final boolean move(int offset) {
		return true;
	}

	@Override
	public final boolean moveToFirst() {
		return true;
	}

	@Override
	public final boolean moveToLast() {
		return true;
	}

	@Override
	public final boolean moveToNext() {
		return false;
	}

	@Override
	public final boolean moveToPosition(int position) {
		return true;
	}

	@Override
	public final boolean moveToPrevious() {
		return true;
	}

	@Override
	public final void registerContentObserver(ContentObserver observer) {

	}

	@Override
	public final void registerDataSetObserver(DataSetObserver observer) {

	}

	@Override
	public final boolean requery() {
		return false;
	}

	@Override
	public final Bundle respond(Bundle extras) {
		return null;
	}

	@Override
	public final void setNotificationUri(ContentResolver cr, Uri uri) {

	}

	@Override
	public final void unregisterContentObserver(ContentObserver observer) {

	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver observer) {

	}


	@Override
	public final void setExtras(Bundle extras) {

	}
}
