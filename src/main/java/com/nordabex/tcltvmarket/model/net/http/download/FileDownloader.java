/*
 * Checks whether a game package still has a downloaded file, by looking up My Games records for
 * the package and testing whether each record's local file exists.
 */
package com.nordabex.tcltvmarket.model.net.http.download;

import android.content.Context;

import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.MyGameInfo;

import java.io.File;
import java.util.List;

/**
 * 游戏包的下载记录
 */
public class FileDownloader {

	/** 这个包的游戏是否留有下载: 我的游戏里记着它, 且它的本地文件在 */
	public static boolean getConfigFile(Context context, String packageName) {
		// A null or empty name returns false without querying the database.
		if (packageName == null || packageName.length() == 0) {
			return false;
		}
		List<MyGameInfo> games = PersistentSynUtils.queryModel(MyGameInfo.class,
				new String[] { "packageName" }, new String[] { packageName });
		for (MyGameInfo game : games) {
			// Any one record with an existing file is enough; records whose files are gone are
			// passed over.
			if (new File(game.getLocalDir(), game.getLocalFilename()).exists()) {
				return true;
			}
		}
		return false;
	}
}
