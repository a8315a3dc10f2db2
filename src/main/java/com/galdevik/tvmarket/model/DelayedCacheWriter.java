/*
 * Runnable that saves a named string through CacheStore.saveCache when run, capturing context,
 * name and value at construction so whoever runs it needs nothing else.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

final class DelayedCacheWriter implements Runnable {
    
    final Context context;
    
    final String name;
    
    final String value;

    DelayedCacheWriter(Context context, String name, String value) {
        this.context = context;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void run() {
        CacheStore.saveCache(context, name, value);
    }
}
