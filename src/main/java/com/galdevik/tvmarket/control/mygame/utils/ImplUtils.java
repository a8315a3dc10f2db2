/*
 * Runs the game version check through static state. init stores the application context, the
 * service handler and an editor on the "newVersionCode" preferences, and resets the update count.
 * updateGames then posts a TaskManager load of GameUpdateChecker on that handler. The
 * package-private helpers read My Games from the database and the installed version from the
 * package manager, mark a game updatable and count updates, and notifyVersionsChanged reports the
 * count. init must come before updateGames, and release clears the context and the editor.
 */
package com.galdevik.tvmarket.control.mygame.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;

import com.galdevik.tvmarket.control.mygame.loader.TaskManager;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.model.PrefStore;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;

/**
 * The game version check of UpdateGameService: asks the server for the newest versions of the
 * games in My Games, marks the ones with a newer version as updatable (state 6, the new version
 * code kept under the game id in "newVersionCode") and then lets the service stop (message 74565).
 */
public final class ImplUtils {

	/**
	 * Holds the application context, not the service, so this static field keeps no service
	 * instance alive; it is null after release.
	 */
	static Context context;

	static Handler handler;

	static SharedPreferences.Editor versionEditor;

	/**
	 * Counts the recordUpdate calls since the last init; notifyVersionsChanged broadcasts only
	 * when the count is above 0.
	 */
	private static int updates;

	private ImplUtils() {
	}

	/** Before updateGames: the service's context and its handler. */
	public static void init(Context c, Handler h) {
		context = c.getApplicationContext();
		handler = h;
		// Mode 0 is Context.MODE_PRIVATE.
		versionEditor = context.getSharedPreferences("newVersionCode", 0).edit();
		updates = 0;
	}

	/** Starts the version check; it ends in notifyVersionsChanged. */
	public static void updateGames() {
		// The load is started on the handler's thread rather than on the caller's.
		handler.post(new Runnable() {
			@Override
			public void run() {
				new TaskManager(context).startLoad(new GameUpdateChecker(), 1);
			}
		});
	}

	/**
	 * True from init until release.
	 */
	public static boolean needsRelease() {
		return context != null;
	}

	/**
	 * The handler and the counter are left as they are; the next init replaces all of them.
	 */
	public static void release() {
		context = null;
		versionEditor = null;
	}

	private static Group<MyGameInfo> games() {
		// Returns every My Games row (autoIncrementId above 0). The list is queried again on each
		// call, so each per-package helper costs one database query.
		return SyncDbFacade.queryList(MyGameInfo.class, " autoIncrementId>0");
	}

	/**
	 * Returns the first row whose package name equals packageName, or null when none matches or
	 * the query gives null. packageName must not be null, because equals is called on it.
	 */
	private static MyGameInfo game(String packageName) {
		Group<MyGameInfo> games = games();
		if (games != null) {
			for (MyGameInfo game : games) {
				if (packageName.equals(game.getPackageName())) {
					return game;
				}
			}
		}
		return null;
	}

	/** The package names of My Games, comma separated. */
	static String getPackageNames() {
		StringBuilder names = new StringBuilder();
		Group<MyGameInfo> games = games();
		if (games != null) {
			for (MyGameInfo game : games) {
				// Puts a separator only before the second and later names: games a and b give
				// "a,b", and no games give an empty result.
				names.append(names.length() > 0 ? "," : "").append(game.getPackageName());
			}
		}
		return names.toString();
	}

	static String getGameId(String packageName) {
		MyGameInfo game = game(packageName);
		// Null when the package is not in My Games.
		return game == null ? null : game.getGameId();
	}

	static int getStoredVersion(String packageName) {
		MyGameInfo game = game(packageName);
		// 0 for a package that is not in My Games.
		return game == null ? 0 : game.getVersionCode();
	}

	static int getInstalledVersion(String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed;
			// that is caught below, so 0 means not installed or unreadable.
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			return info == null ? 0 : info.versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	/** The game shows that an update is there (state 6). */
	static void markUpdatable(String packageName) {
		MyGameInfo game = game(packageName);
		if (game != null) {
			game.setState(6);
			// Only the state changes, and the row is written back at once.
			SyncDbFacade.update(game);
		}
	}

	/**
	 * Counts one found update for notifyVersionsChanged.
	 */
	static void recordUpdate(String gameId, String packageName) {
		updates++;
	}

	/** Found updates light the "new" mark of My Games; the service may stop now. */
	static void notifyVersionsChanged() {
		if (updates > 0) {
			// The flag is stored before the broadcast goes out, so it is already set when
			// receivers act on it.
			PrefStore.put(context, "ExistNewMyGame", true);
			context.sendBroadcast(new Intent("com.galdevik.tvmarket.newdownload"));
		}
		// Sent whether or not any updates were found, so the service hears the end of the check in
		// every case.
		handler.sendEmptyMessage(74565);
	}
}
