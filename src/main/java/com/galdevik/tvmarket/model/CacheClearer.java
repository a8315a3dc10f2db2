/*
 * On completion, drops the CacheStore entry for the given RequestConfig.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

final class CacheClearer implements ContextCallback {

    @Override
    public void onComplete(Context context, RequestConfig req) {
        CacheStore.clearCache(context, req);
    }
}
