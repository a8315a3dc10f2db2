/*
 * Handles a response listing the games of one topic, which is taken from the request's data. On
 * code 0 with games present, it stamps screenshots with game ids and clears each game's old
 * images. It builds topic-to-game links in response order, then saves screenshots, games and
 * links. The topic is returned as the result. Non-zero codes go to setErrorCode, and a success
 * code with no data becomes error 6.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.GameInfosFromGameTopicRespBak;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.entity.dao.GameTopicInfo;
import com.galdevik.tvmarket.entity.dao.ScreenShotInfo;
import com.galdevik.tvmarket.entity.dao.TopicToGame;

import java.util.ArrayList;
import java.util.List;

final class GameTopicCallback extends ApiRequestTask {
	
    /**
     * Separate from the request given to the superclass; its data must be the GameTopicInfo the
     * games belong to.
     */
    final RequestConfig request;
    
    final Context context;

    GameTopicCallback(Context context, RequestConfig request,
	    RequestCallback callback, RequestConfig request2, Context context2) {
    	super(context, request, callback);
	    this.request = request2;
	    this.context = context2;
    }

    @Override
    public final void onSuccess(Object response) {
	GameInfosFromGameTopicRespBak info = (GameInfosFromGameTopicRespBak) response;
	AppLog.logger.d(info.toString());
	int code = info.getCode();
	if (code == 0) {
	    GameInfosFromGameTopicRespBak.Inner data = info.getData();
	    if (data == null) {
		setErrorCode(6);
		return;
		}
	    List<GameInfo> gameInfos = data.getGames();
	    if (gameInfos != null && !gameInfos.isEmpty()) {
    		GameTopicInfo topicInfo = (GameTopicInfo) request.getData();
    		List<TopicToGame> topicToGameList = new ArrayList<TopicToGame>();
    		List<ScreenShotInfo> screenShotInfoList = new ArrayList<ScreenShotInfo>();
    		// Return order is 1-based and follows the response order, so the third game listed
    		// gets 3.
    		int index = 1;
    		for (GameInfo game : gameInfos) {
    		    List<ScreenShotInfo> imgs = game.getImgs();
    		    for (ScreenShotInfo img : imgs) {
    			img.setGameId(game.getGameId());
    			screenShotInfoList.add(img);
    		    }
    		    DaoManager.deleteGameImages(context, game.getGameId());
    		    TopicToGame toGame = new TopicToGame();
    		    toGame.setGameId(game.getGameId());
    		    toGame.setTopicId(topicInfo.getTopicId());
    		    toGame.setGameInfo(game);
    		    toGame.setGameTopicInfo(topicInfo);
    		    toGame.setType(topicInfo.getType());
    		    toGame.setReturnOrder(index);
    		    topicToGameList.add(toGame);
    		    index++;
    		}
    		DaoManager.saveScreenShots(context, screenShotInfoList);
    		DaoManager.saveGames(context, gameInfos);
    		DaoManager.saveTopicToGames(context, topicToGameList);
    		// Clears the topic's cached link list so a later read reflects the links just saved.
    		topicInfo.resetTopicToGameList();
    		result.setData(topicInfo);
	    }
	    // An empty game list still counts as success, leaving the result without data.
	    result.setCode(0);
	} else {
	    setErrorCode(code);
	}
    }

}
