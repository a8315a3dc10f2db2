/*
 * Fetches the user's game gifts from the server through AppLog.fetchUserGameGifts, using the
 * callback from createCallback. It treats nothing local as data, walks the nested gift entries in
 * convert, and dispatches the list through CacheStore in a TaskResult.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.entity.dao.UserGameGiftInfo;
import com.galdevik.tvmarket.entity.dao.UserGameToGift;
import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class UserGameGiftCacheTask extends CachedDataTask {
	
	final Context context;
	
	final RequestConfig config;

	UserGameGiftCacheTask(Context context, RequestConfig config) {
		this.context = context;
		this.config = config;
	}

	@Override
    public boolean hasData(Object o) {
        // Returns false for any input, and loadCache always returns null, so no cached list is
        // ever reported as data.
        return false;
    }

    @Override
    public void fetchRemote() {
        AppLog.fetchUserGameGifts(context, config, createCallback());
    }

    @Override
    public Object loadCache() {
        CacheStore.log.info("get cache info");
        return null;
    }
    
    @Override
    public Object convert(Object t){
    	List<UserGameGiftInfo> list = (List<UserGameGiftInfo>) t;
    	if(list != null){
    		for(UserGameGiftInfo info : list){
    			List<UserGameToGift> userGameToGifts = info.getUserGameToGiftList();
    			if(userGameToGifts!=null){
    				for (UserGameToGift userGameToGift :userGameToGifts){
    					// Each nested entry's getUserGiftInfo is called and its return value is
    					// discarded. The list itself is returned unchanged, null included.
    					userGameToGift.getUserGiftInfo();
    				}
    			}
    		}
    	}
    	return list;
    }
    
    @Override
    public void deliver(TaskResult taskResult, Object result) {
        List<UserGameGiftInfo> userGameGiftInfos = (List<UserGameGiftInfo>) result;
        if (taskResult == null) {
            taskResult = TaskResult.of(context, userGameGiftInfos);
        }
        
        CacheStore.dispatchResult(context, config, taskResult);
    }

}
