/*
 * Records a game as collected. It saves the MyGameInfo row, then replaces any CollectDownCountInfo
 * row for the same game id with a fresh one whose counters start at zero. It resolves that row's
 * game type from the GameInfo type name, and for three listed type names it also calls
 * GameInfoUpdater.updateGameType. It finishes by setting the "ExistNewMyGame" preference and
 * broadcasting a new-download intent through the supplied context.
 */
package com.galdevik.tvmarket.control.mygame.activity;

import android.content.Context;
import android.content.Intent;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.CollectDownCountInfo;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.entity.dao.GameTopicInfo;
import com.galdevik.tvmarket.entity.dao.TopicToGame;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.DaoManager;
import com.galdevik.tvmarket.model.GameInfoUpdater;
import com.galdevik.tvmarket.model.PrefStore;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;

import java.util.List;

final class GameCollectRecorder implements Runnable {
    final MyGameInfo myGameInfo;
    final GameInfo gameInfo;
    final Context context;
    GameCollectRecorder(MyGameInfo game, GameInfo gameInfo, Context baseActivity) {
        this.myGameInfo = game;
        this.gameInfo = gameInfo;
        this.context = baseActivity;
    }
    
    @Override
    public void run() {
    	GameInfo gameInfo;
    	SyncDbFacade.insert(myGameInfo);
        BaseApplication.getContext();
        gameInfo = this.gameInfo;
        // Removes earlier rows for this game before the insert at the end, so each run replaces
        // rather than adds; for game id 42 the clause reads WHERE gameId=42.
        SyncDbFacade.deleteWhere(CollectDownCountInfo.class,"WHERE gameId=" + gameInfo.getGameId());
        CollectDownCountInfo collectDownCountInfo = new CollectDownCountInfo();
        collectDownCountInfo.setAdClick(0);
        collectDownCountInfo.setClickCount(0);
        collectDownCountInfo.setGameId(gameInfo.getGameId());
        collectDownCountInfo.setGameName(gameInfo.getGameName());
        collectDownCountInfo.setCpId(gameInfo.getCpId());
        // String concatenation turns a null type name into the text "null" rather than storing
        // null.
        collectDownCountInfo.setGameType("" + gameInfo.getTypeName());
        collectDownCountInfo.setPackageName(gameInfo.getPackageName());
        collectDownCountInfo.setRecordTime(System.currentTimeMillis());
        collectDownCountInfo.setUserId(ApiRequests.getUserId());
        collectDownCountInfo.setDownCount(0);
        if (!"2".equals(gameInfo.getCpId())) {
            collectDownCountInfo.setCopyRight(1);
        } else {
            collectDownCountInfo.setCopyRight(2);
        }
        if ("GameTopic".equals(gameInfo.getTypeName())) {
        	BaseApplication.getContext();
            List<TopicToGame> gamePackageList = DaoManager.queryTopicToGames(BaseApplication.getContext(), gameInfo.getPackageName());
            GameTopicInfo gameTopicInfo = null;
            // Uses the first topic link's topic name when there is one; with no links, or a first
            // link without a topic, the name comes from the package lookup.
            if(gamePackageList.size() > 0){
                if((gameTopicInfo = gamePackageList.get(0).getGameTopicInfo()) != null){
                    collectDownCountInfo.setGameType(gameTopicInfo.getName());
                }
                else{
                    collectDownCountInfo.setGameType(GameInfoUpdater.getNameByPackage(gameInfo.getPackageName()));
                }
            }
            else{
                collectDownCountInfo.setGameType(GameInfoUpdater.getNameByPackage(gameInfo.getPackageName()));
            }
            // Written back so updateGameType sees the resolved topic name instead of "GameTopic".
            gameInfo.setTypeName(collectDownCountInfo.getGameType());
            GameInfoUpdater.updateGameType(gameInfo, 4);
        } else if ("GameLatest".equals(gameInfo.getTypeName())) {
            GameInfoUpdater.updateGameType(gameInfo, 4);
        } else if ("GameActivity".equals(gameInfo.getTypeName())) {
            GameInfoUpdater.updateGameType(gameInfo, 4);
        }
        // Inserted only after type resolution, so the stored row carries the final game type.
        SyncDbFacade.insert(collectDownCountInfo);
    	PrefStore.putBoolean(BaseApplication.getContext(), "ExistNewMyGame", true);
    	Intent intent = new Intent("com.galdevik.tvmarket.newdownload");
    	context.sendBroadcast(intent);
    }
}
