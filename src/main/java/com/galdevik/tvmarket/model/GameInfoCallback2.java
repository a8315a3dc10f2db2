/*
 * Handles a game-details response. On code 0 with a non-empty list, it stamps each game's
 * screenshots with that game's id and clears that game's stored images. It then saves all
 * screenshots and games in two batches and puts the games in the result. Any other code is passed
 * to setErrorCode.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.GameInfoResp;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.entity.dao.ScreenShotInfo;

import java.util.ArrayList;
import java.util.List;

// 获取游戏详情通用回调
final class GameInfoCallback2 extends ApiRequestTask {
    
    /**
     * Kept separately from the context given to the superclass, and used for every database call
     * below.
     */
    final Context context;

    GameInfoCallback2(Context context, RequestConfig request, RequestCallback callback, 
	    Context context2) {
	super(context, request, callback);
	this.context = context2;
    }

    @Override
    public final void onSuccess(Object response) {
	GameInfoResp gameInfoResp = (GameInfoResp) response;
	AppLog.logger.d(gameInfoResp.toString());
	int code = gameInfoResp.getCode();
	List<GameInfo> data = gameInfoResp.getData();
	if (code == 0) {
	    if (data != null && data.size() > 0) {
		List<ScreenShotInfo> screenShotInfoList = new ArrayList<ScreenShotInfo>();
		for (GameInfo game : data) {
		    List<ScreenShotInfo> imgs = game.getImgs();
	            for (ScreenShotInfo img : imgs) {
	        	img.setGameId(game.getGameId());
	        	screenShotInfoList.add(img);
	            }
	            // Old images are removed per game before the batch save, so stored screenshots are
	            // replaced rather than added to.
	            DaoManager.deleteGameImages(context, game.getGameId());
		}
		DaoManager.saveScreenShots(context, screenShotInfoList);
		DaoManager.saveGames(context, data);
		result.setData(data);
	    }
	    // Code 0 is reported even when the list is null or empty, in which case the result carries
	    // no data.
	    result.setCode(0);
	} else {
	    setErrorCode(code);
	}
    }

}
