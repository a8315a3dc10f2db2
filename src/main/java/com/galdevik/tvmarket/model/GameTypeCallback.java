/*
 * Handles a game-type response. On code 0 it puts the type list in the result and saves it through
 * DaoManager; any other code is passed to setErrorCode.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.GameTypeInfoResp;

final class GameTypeCallback extends ApiRequestTask {
    
    final Context context;

    GameTypeCallback(Context context, RequestConfig request,
            RequestCallback callback, Context context2) {
        super(context, request, callback);
    	this.context = context2;
    }

    @Override
    public final void onSuccess(Object response) {
    		GameTypeInfoResp gameTypeInfoResp = (GameTypeInfoResp) response;
    		AppLog.logger.d(gameTypeInfoResp.toString());
    		int code = gameTypeInfoResp.getCode();
    		if (code == 0) {
    		    result.setCode(0);
    		    result.setData(gameTypeInfoResp.getData());
    		    DaoManager.saveGameTypes(context, gameTypeInfoResp.getData());
    		} else {
    		    setErrorCode(code);
    		}
    }

}
