/*
 * Deletes state-7 game records whose local file no longer exists.
 */
package com.galdevik.tvmarket.model.net.http.download;

import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;

import java.io.File;

public final class GameFileCleaner {

	// 删除本地文件已不存在的游戏记录
	public static void removeOrphanGames(){
		 Group<MyGameInfo> items=SyncDbFacade.queryList(
	                MyGameInfo.class,
	                " state =7;");
	        if (items == null || items.size() == 0)
	            return;
	        MyGameInfo info = new MyGameInfo();
	        for (int i = 0; i < items.size(); i++) {
	            info = items.get(i);
	            // Directory and file name are joined by plain concatenation, so the file is found
	            // only when localDir ends with a separator, as in /games/ plus a.zip.
	            String filePathName = info.getLocalDir() + info.getLocalFilename();
	            boolean res = !new File(filePathName).exists();
	            if (res)
	                SyncDbFacade.deleteEntity(info);
	        }
	}

}
