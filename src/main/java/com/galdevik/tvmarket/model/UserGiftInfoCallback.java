/*
 * Stores a user's gift list from a server response: every gift row yields a user-to-gift link
 * carrying its response position, and each distinct game id yields one game summary with name and
 * icon. Gifts, game summaries and links are saved, and the result data is the list of game
 * summaries.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.UserGiftInfoResp;
import com.galdevik.tvmarket.entity.dao.UserGameGiftInfo;
import com.galdevik.tvmarket.entity.dao.UserGameToGift;
import com.galdevik.tvmarket.entity.dao.UserGiftInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class UserGiftInfoCallback extends ApiRequestTask {
    final Context context;
    final String userId;

    UserGiftInfoCallback(Context context, RequestConfig callback, RequestCallback callback2, String userId, Context context2) {
        super(context, callback, callback2);
        this.userId = userId;
        this.context = context2;
    }

    @Override
    public void onSuccess(Object response) {
        UserGiftInfoResp resp = (UserGiftInfoResp) response;
        AppLog.logResponse(resp.toString());
        int responseCode = resp.getCode();
        if (responseCode == 0) {
            List<UserGiftInfo> resultList = resp.getData();
            // Keyed by game id to track which games already have a summary; the first gift of each
            // game supplies its name and icon.
            Map<String, UserGiftInfo> map = new HashMap<>();
            List<UserGameToGift> list2 = new ArrayList<>();
            List<UserGameGiftInfo> list3 = new ArrayList<>();
            int i = 1;
            for (UserGiftInfo userGiftInfo : resultList) {
                if (!map.containsKey(userGiftInfo.getGameId())) {
                    map.put(userGiftInfo.getGameId(), userGiftInfo);
                    UserGameGiftInfo userGameGiftInfo = new UserGameGiftInfo();
                    userGameGiftInfo.setGameid(userGiftInfo.getGameId());
                    userGameGiftInfo.setGameName(userGiftInfo.getGameName());
                    userGameGiftInfo.setMinPhoto(userGiftInfo.getIcon());
                    list3.add(userGameGiftInfo);
                }
                // A link is built for every gift, including repeats of one game, so gifts A and B
                // of the same game get orders 1 and 2 but share one summary.
                UserGameToGift relatedInfo = new UserGameToGift();
                relatedInfo.setGameid(userGiftInfo.getGameId());
                relatedInfo.setGiftPackageid(userGiftInfo.getGiftPackageid());
                // The user id comes from the constructor, not from the response.
                relatedInfo.setUserId(userId);
                relatedInfo.setReturnOrder(i);
                i++;
                list2.add(relatedInfo);
            }
            DaoManager.saveUserGifts(context, resultList);
            DaoManager.saveUserGameGiftInfos(context, list3);
            DaoManager.saveUserGameToGifts(context, list2);

            result.setCode(0);
            result.setData(list3);
        } else {
            setErrorCode(responseCode);
        }
    }
}
