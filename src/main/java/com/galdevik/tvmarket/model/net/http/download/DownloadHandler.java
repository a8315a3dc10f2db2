/*
 * Turns download and package events into button labels and states on a
 * GameDownloadButtonController. Each message first yields a target id from msg.obj: the
 * FileDownInfo file id for code 102, the MyGameInfo game id for code 5, and otherwise the object
 * itself as a String. Messages whose id differs from the controller's current game are dropped,
 * except code 3, which is matched by package name instead. The switch then updates isDownloading,
 * the button text and the state of the controller's gameInfo.
 */
package com.galdevik.tvmarket.model.net.http.download;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.util.GameIdUtil;

final class DownloadHandler extends Handler {
    DownloadHandler(GameDownloadButtonController controller) {
        this.outer = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.obj != null) {
        	String targetId=null;
        	if(msg.what==102){
        		//download finish
        		FileDownInfo info=(FileDownInfo)msg.obj;
        		targetId=info.getFileId();
        	}else if(msg.what==5){
        		MyGameInfo myGameInfo=(MyGameInfo)msg.obj;
        		targetId=myGameInfo.getGameId();
        	}else{
        		targetId=(String)msg.obj;
        	}
        	// A null or empty id ends handling with no change.
        	if(!TextUtils.isEmpty(targetId)){
        		// With no gameData bound, every message is ignored. For example, a 102 for file 42
        		// while game 7 is shown returns here.
        		if(this.outer.gameData == null ||(!targetId.equals(this.outer.gameData.getGameId()) && msg.what != 3)) {
        			return;
        		}
        		switch(msg.what) {
        		case 3:
        			String id = (String) msg.obj;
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
        		case 102:
        			this.outer.isDownloading = false;
        			MyGameInfo done = (MyGameInfo)((FileDownInfo)msg.obj).getObject();
        			// Only the failure branch writes the new state to the database; state 1 is set
        			// in memory only.
        			if(done.getState() == 1) {
        				this.outer.button.setText(Layouts.status_install);
        				this.outer.gameInfo.setState(1);
        			} else {
        				this.outer.button.setText(Layouts.status_retry);
        				this.outer.gameInfo.setState(4);
        				SyncDbFacade.update(this.outer.gameInfo);
        			}
        			break;
        		case 103:
        			// Code 103 sets the same retry label and state 4 as a failed 102, but does not
        			// persist it.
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
        		case 5:
        			MyGameInfo item = (MyGameInfo)msg.obj;
        			String packageName = item.getPackageName();
        			if(this.outer.gameInfo.getPackageName().equals(packageName)) {
        				// Code 111 marks the game launchable (state 2) and stores its launch
        				// activity, and 112 resets it to state 0; any other arg1 changes nothing.
        				if(msg.arg1 == 111) {
        					this.outer.gameInfo.setState(2);
        					this.outer.gameInfo.setLaunchAct(item.getLaunchAct());
        					this.outer.button.setText(Layouts.status_start);
        				} else if(msg.arg1 == 112) {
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
