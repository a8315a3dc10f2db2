/*
 * Adds a game to the local "my games" table and starts downloading its package, and works out
 * where that package is unpacked. A game is stored as one MyGameInfo row, and the same object
 * travels to the download task. That row's state, directory and filename are what MyGameFragment
 * later reads to launch or install the game.
 */
package com.nordabex.tcltvmarket.control.manage.activity;

import android.content.Context;

import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.MyGameInfo;
import com.nordabex.tcltvmarket.model.net.http.download.DownloadTask;
import com.nordabex.tcltvmarket.model.net.http.download.FileDownInfo;

import java.io.File;
import java.util.List;

/**
 * 我的游戏: 加入游戏并开始下载, 以及游戏包的本地位置
 */
public class MyGameActivity {

	/** 状态: 0 未下载, 1 已下载, 2 已安装, 4 下载失败, 6 更新 */
	public static final int STATE_NOT_DOWNLOADED = 0;

	/** 游戏数据包解压后 apk 的目录 */
	public static String getLocalUnApkPath(MyGameInfo game) {
		// The unpack directory is localDir/packageName. MyGameFragment expects to find
		// packageName.apk inside it after unzipping.
		return new File(game.getLocalDir(), game.getPackageName()).getAbsolutePath();
	}

	/**
	 * 把游戏加入我的游戏并开始下载; 已在我的游戏里或下载地址为空时返回 false
	 */
	@SuppressWarnings("unchecked")
	public static boolean addToMyGameList(Context context, GameInfo game) {
		// The first non-null address wins, in the order file, midDownAdress, downUrl. A non-null
		// but blank address still counts as chosen, and the blank check below then rejects it.
		String url = game.getFile() != null ? game.getFile()
				: game.getMidDownAdress() != null ? game.getMidDownAdress() : game.getDownUrl();
		if (url == null || url.trim().length() == 0) {
			return false;
		}
		// A game counts as a duplicate when any row has the same gameId. Because the row is saved
		// before the download starts, calling this again for the same game returns false even
		// while the download is still running.
		List<MyGameInfo> old = PersistentSynUtils.queryModel(MyGameInfo.class, new String[] { "gameId" },
				new String[] { String.valueOf(game.getGameId()) });
		if (!old.isEmpty()) {
			return false;
		}
		MyGameInfo my = new MyGameInfo();
		my.setGameId(game.getGameId());
		my.setPackageName(game.getPackageName());
		my.setName(game.getGameName());
		my.setIconUrl(game.getMinPhoto());
		my.setDownUrl(url);
		my.setDownToken(game.getDownToken());
		my.setVersionCode(game.getVersionCode());
		// getExternalFilesDir returns null when external storage is not available, so the games
		// folder falls back to internal storage.
		File dir = context.getExternalFilesDir("games");
		if (dir == null) {
			dir = new File(context.getFilesDir(), "games");
		}
		my.setLocalDir(dir.getAbsolutePath());
		// The extension follows the address without regard to case, so an address ending in
		// "/game.ZIP" gives "<packageName>.zip". Any other ending gives ".apk".
		my.setLocalFilename(game.getPackageName() + (url.toLowerCase().endsWith(".zip") ? ".zip" : ".apk"));
		my.setState(STATE_NOT_DOWNLOADED);
		// The insert also sets the row's autoIncrementId, so the object handed to the download
		// below already has its key.
		PersistentSynUtils.addModel(my);
		FileDownInfo info = new FileDownInfo(my.getGameId(), url, my.getLocalDir(), my.getLocalFilename());
		info.setExtraData(my.getName());
		info.setObject(my);
		DownloadTask.getInstance(context).download(info, my.getDownToken());
		return true;
	}
}
