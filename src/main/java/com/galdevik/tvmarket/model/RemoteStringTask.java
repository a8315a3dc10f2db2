/*
 * Fetches a string over the network through AppLog.fetchString and passes it to CacheStore as a
 * result, without ever reading a cached copy.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.model.TaskResult;

/**
 * Asks the server for a string every time, never from the cache: the gift code a user receives.
 */
final class RemoteStringTask extends CachedDataTask {

	final Context context;
	
	final RequestConfig config;

	RemoteStringTask(Context context, RequestConfig config) {
		this.context = context;
		this.config = config;
	}

	/**
	 * Always false, so a remote fetch is expected.
	 */
	@Override
    public boolean hasData(Object o) {
        return false;
    }

    @Override
    public void fetchRemote() {
        AppLog.fetchString(context, config, createCallback());
    }

    @Override
    public Object loadCache() {
        return null;
    }
    
    @Override
    public Object convert(Object t){
    	// Throws ClassCastException if the fetched value is not a String.
    	return (String) t;
    }

    @Override
    public void deliver(TaskResult taskResult, Object t) {
        String content = (String) t;
        // A null result means success, so the content is wrapped. A result passed in, such as an
        // error, is dispatched unchanged.
        if (taskResult == null) {
            taskResult = TaskResult.of(context, content);
        }

        CacheStore.dispatchResult(context, config, taskResult);
    }

}
