/*
 * Handles a decoded game-info response. On code 0 with a non-empty list, each game's screenshots
 * get that game's id and the game's stored screenshots are cleared. All the new screenshots and
 * the games are then saved through DaoManager and set as the result data. Other codes go to
 * setErrorCode.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.GameInfoResp;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.entity.dao.ScreenShotInfo;

import java.util.ArrayList;
import java.util.List;

final class GameInfoTask extends ApiRequestTask {

	final Context context;

	/**
	 * The superclass gets the first context, while DaoManager calls use the second one stored
	 * here.
	 */
	GameInfoTask(Context context, RequestConfig config, RequestCallback callback, Context context1) {
        super(context, config, callback);
		this.context = context1;
    }

    @Override
    public void onSuccess(Object response) {
    	GameInfoResp resp = (GameInfoResp) response;

        AppLog.logger.info(resp.toString());
        int retCode = resp.getCode();
        if(retCode == 0){
        	List<GameInfo> gameInfos = resp.getData();
        	// When the list is null or empty, nothing is saved and the result data is left as is,
        	// yet the code is still set to 0.
        	if(gameInfos!=null&&gameInfos.size()>0){
        		List<ScreenShotInfo> screenShots = new ArrayList<ScreenShotInfo>();
        		for(GameInfo gameInfo : gameInfos){
        			List<ScreenShotInfo> list = gameInfo.getImgs();
        			for(ScreenShotInfo screenShot : list){
        				screenShot.setGameId(gameInfo.getGameId());
        				screenShots.add(screenShot);
        			}
        			// Clearing runs once per game before the single batch save, so a game's new
        			// images replace its old ones instead of adding to them.
        			DaoManager.clearScreenShots(this.context, gameInfo.getGameId());
        		}
        		DaoManager.saveScreenShots(this.context, screenShots);
        		DaoManager.saveGameInfos(this.context, gameInfos);
        		result.setData(gameInfos);
        	}
        	
        	result.setCode(0);
        }else{
        	setErrorCode(retCode);
        }
    }
}
