/*
 * Removes the local game record for an uninstalled package. On the IntentService worker thread it
 * waits two seconds, then checks BaseApplication.isUnistalledMap for the package name from the
 * intent. It deletes the first matching MyGameInfo whose state is 2 and sets
 * BaseApplication.uninstallMyGameInfo.
 */
package com.nordabex.tcltvmarket.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.MyGameInfo;

/**
 * 
 * 处理游戏卸载后本地记录的服务
 *
 */
public class HandleService extends IntentService{

	public HandleService() {
		super("noname");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		Log.e("installs", "55555555555555");
		super.onDestroy();
	}

	/**
	 * 等待片刻后，若该包已被卸载，则删除对应的游戏记录
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		String packageName = intent.getStringExtra("packageName");
		
		try {
			// The pause runs on the worker thread, not the main thread; an interrupt only shortens
			// it and the check still follows.
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		if(BaseApplication.isUnistalledMap.get(packageName)){
			Log.e("installs", "yes");
			// 转义单引号，避免拼接查询条件时被注入
			String safeName = packageName == null ? null : packageName.replace("'", "''");
			Group<MyGameInfo> group = PersistentSynUtils.getModelList(MyGameInfo.class, "packageName='"+ safeName +"'");
			if(null != group && group.size() > 0){
				MyGameInfo tempMyGame = group.get(0);
				Log.e("installs", tempMyGame.toString());
				// Only a state-2 record is deleted and flagged; other states keep the record and
				// leave uninstallMyGameInfo unchanged.
				if(tempMyGame.getState() == 2){
					PersistentSynUtils.delete(tempMyGame);
					BaseApplication.uninstallMyGameInfo = true;
				}
			}
		}else{
			Log.e("installs", "no");
		}
	}
}
