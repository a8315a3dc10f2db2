package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.GameTypeInfoResp;

/**
 * On success, posts 0 before the game types and saves the types after posting them.
 */
final class GameTypeCallback extends ApiRequestTask {
    
    final Context context;

    GameTypeCallback(Context context, RequestConfig request,
            RequestCallback callback, Context context2) {
        super(context, request, callback);
    	this.context = context2;
    }

    @Override
    public final void onResponse(Object result) {
    		GameTypeInfoResp gameTypeInfoResp = (GameTypeInfoResp)result;
    		AppLog.logger.d(gameTypeInfoResp.toString());
    		int code = gameTypeInfoResp.getCode();
    		if (code == 0) {
    		    ApiResponse2.post(0);
    		    ApiResponse2.post(gameTypeInfoResp.getData());
    		    DaoManager.saveGameTypes(context, gameTypeInfoResp.getData());
    		} else {
    		    setErrorCode(code);
    		}
    }

}
