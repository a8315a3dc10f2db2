/*
 * Handles a pinyin game search response. On code 0 it fills the inherited result and stores the
 * found games through DaoManager. Any other code goes to onErrorCode.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.GameSearchPinyinResp;

/**
 * 游戏拼音搜索回调
 */
final class GameSearchCallback extends ApiRequestTask{

    final Context context;

    GameSearchCallback(Context context, RequestConfig config, RequestCallback callback,Context application) {
        super(context, config, callback);
        // The separate application context, not the one handed to the superclass, is kept and used
        // for the DaoManager write.
        this.context = application;
    }

    @Override
    public final void onSuccess(Object data) {
        GameSearchPinyinResp resp = (GameSearchPinyinResp) data;
        AppLog.logger.log(resp.toString());
        int code = resp.getCode();
        if(code == 0){
            result.setCode(0);
            result.setData(resp.getData());
            DaoManager.saveSearchResults(context, resp.getData());
        }else{
            onErrorCode(code);
        }
    }

}
