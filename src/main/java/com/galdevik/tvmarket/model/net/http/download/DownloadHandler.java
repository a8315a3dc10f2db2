package com.galdevik.tvmarket.model.net.http.download;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.util.GameIdUtil;

/**
 * Applies download and install broadcasts to one button; messages for other games are ignored.
 */
final class DownloadHandler extends Handler {
    DownloadHandler(GameDownloadButtonController controller) {
        this.outer = controller;
    }

    @Override
    public final void handleMessage(Message itemstatus) {
        super.handleMessage(itemstatus);
        // The game id is taken from a FileDownInfo for 102, a MyGameInfo for 5, and the raw String
        // for every other code.
        if(itemstatus.obj != null) {
        	String str=null;
        	if(itemstatus.what==102){
        		//download finish
        		FileDownInfo info=(FileDownInfo)itemstatus.obj;
        		str=info.getFileId();
        	}else if(itemstatus.what==5){
        		MyGameInfo myMameInfo=(MyGameInfo)itemstatus.obj;
        		str=myMameInfo.getGameId();
        	}else{
        		str=(String)itemstatus.obj;
        	}
        	if(!TextUtils.isEmpty(str)){
        		// Code 3 bypasses the id filter because its payload is a package name, compared
        		// against the bound game's package below.
        		if(this.outer.gameData == null ||(!str.equals(this.outer.gameData.getGameId()) && itemstatus.what != 3)) {
        			return;
        		}
        		switch(itemstatus.what) {
        		case 3:
        			String id = (String) itemstatus.obj;
        			if(!GameIdUtil.isEmpty(id)) {
        				if(id.equals(this.outer.gameData.getPackageName())) {
        					this.outer.button.setText(Layouts.status_install);
        				}
        			}
        			break;
        		case 100:
        			this.outer.isDownloading = true;
        			this.outer.button.setText(Layouts.status_downloading);
        			break;
        		// Finish with state 1 means install is next; any other result is stored as failed
        		// (4) so the retry survives restart.
        		case 102:
        			this.outer.isDownloading = false;
        			MyGameInfo status = (MyGameInfo)((FileDownInfo)itemstatus.obj).getObject();
        			if(status.getState() == 1) {
        				this.outer.button.setText(Layouts.status_install);
        				this.outer.gameInfo.setState(1);
        			} else {
        				this.outer.button.setText(Layouts.status_retry);
        				this.outer.gameInfo.setState(4);
        				SyncDbFacade.update(this.outer.gameInfo);
        			}
        			break;
        		// Failure marks state 4 in memory only; unlike 102 it is not saved here.
        		case 103:
        			this.outer.isDownloading = false;
        			this.outer.button.setText(Layouts.status_retry);
        			this.outer.gameInfo.setState(4);
        			break;
        		case 104:
        			this.outer.isDownloading = false;
        			this.outer.button.setText(Layouts.status_waiting);
        			break;
        		case 106:
        			this.outer.isDownloading = false;
        			this.outer.button.setText(Layouts.status_continue);
        			break;
        		// Package events: arg1 111 means installed (startable, launch activity copied),
        		// 112 means removed (back to download).
        		case 5:
        			MyGameInfo item = (MyGameInfo)itemstatus.obj;
        			String packageName = item.getPackageName();
        			if(this.outer.gameInfo.getPackageName().equals(packageName)) {
        				if(itemstatus.arg1 == 111) {
        					this.outer.gameInfo.setState(2);
        					this.outer.gameInfo.setLaunchAct(item.getLaunchAct());
        					this.outer.button.setText(Layouts.status_start);
        				} else if(itemstatus.arg1 == 112) {
        					this.outer.gameInfo.setState(0);
        					this.outer.button.setText(Layouts.status_download);
        				}
        			}
        			break;
        		}
        	}
        }
    }

    final GameDownloadButtonController outer;
}
