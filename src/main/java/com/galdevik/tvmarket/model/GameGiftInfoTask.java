/*
 * Handles a decoded game-gift response. On code 0 it flattens each game's gift list into one list,
 * tagging every gift with its game id, and saves both the gifts and the per-game entries through
 * DaoManager. It then sets code 0 with the per-game list as data. Other codes go to setErrorCode.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.GameGiftInfoResp;
import com.galdevik.tvmarket.entity.dao.GameGiftInfo;
import com.galdevik.tvmarket.entity.dao.GiftInfo;

import java.util.ArrayList;
import java.util.List;

final class GameGiftInfoTask extends ApiRequestTask {

	final Context context;

	/**
	 * The first context goes to the superclass. The second one is kept in the field and used for
	 * both DaoManager saves.
	 */
	GameGiftInfoTask(Context context, RequestConfig config, RequestCallback callback, Context context1) {
        super(context, config, callback);
		this.context = context1;
    }

    @Override
    public void onSuccess(Object response) {
        GameGiftInfoResp resp = (GameGiftInfoResp) response;
        
        AppLog.logger.info(resp.toString());
        int retCode = resp.getCode();
        if(retCode == 0){
        	// Null data becomes an empty list, so both saves still run and the result data is
        	// empty rather than null.
        	List<GameGiftInfo> gameGiftInfos = resp.getData() != null ? resp.getData() : new ArrayList<GameGiftInfo>();
        	List<GiftInfo> giftInfoList = new ArrayList<GiftInfo>();
        	for(GameGiftInfo gameGiftInfo : gameGiftInfos){
        		List<GiftInfo> tempList = gameGiftInfo.getGiftData();
        		for(GiftInfo giftInfo : tempList){
        			// The game id is stamped onto each gift before the gifts are merged, because
        			// once merged the gifts from different games can no longer be told apart.
        			giftInfo.setGameId(gameGiftInfo.getGameid());
        		}
        		giftInfoList.addAll(tempList);
        	}
        	AppLog.logger.info("giftInfoList:"+giftInfoList.toString());
        	DaoManager.saveGiftInfos(this.context, giftInfoList);
        	DaoManager.saveGameGiftInfos(this.context, gameGiftInfos);
        	
        	result.setCode(0);
        	result.setData(gameGiftInfos);
        }else{
        	setErrorCode(retCode);
        }
    }
}
