/*
 * Answers lookups by package name from the My Games table. query loads every stored game with a
 * positive autoIncrementId and takes the first whose package name matches. It wraps that game's
 * four fields in a GameInfoCursor. Insert, update, delete and getType do nothing.
 */
package com.galdevik.tvmarket.control.mygame;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;

/**
 * Tells a game what My Games knows of it: a query with the game's package name (the selection
 * argument, or else the last segment of the uri) answers one row of gameId, packageName, gameName
 * and minPhoto; nothing when the game isn't in My Games. Read only.
 */
public class MyGameProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		// No setup is needed here; the database is reached through SyncDbFacade at query time.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The first selection argument wins, and the uri's last segment is used only when none is
		// given; projection, selection and sortOrder are ignored.
		String packageName = selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0]
				: uri.getLastPathSegment();
		// A missing package name and a missing game list both return null rather than an empty
		// cursor.
		if (packageName == null) {
			return null;
		}
		Group<MyGameInfo> games = SyncDbFacade.queryList(MyGameInfo.class, " autoIncrementId>0");
		if (games == null) {
			return null;
		}
		// Games are scanned in stored order and the first match is returned, so later duplicates
		// are never seen.
		for (MyGameInfo game : games) {
			if (packageName.equals(game.getPackageName())) {
				QueryGameInfo info = new QueryGameInfo();
				info.setGameId(game.getGameId());
				info.setPackageName(game.getPackageName());
				info.setGameName(game.getName());
				info.setMinPhoto(game.getMinPhoto());
				GameInfoCursor cursor = new GameInfoCursor(this);
				cursor.setInfo(info);
				return cursor;
			}
		}
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
