/*
 * Runnable that stores a context and an integer and, when run, passes both to
 * MessageHelper.showMessageById.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;

final class DeferredIntCallTask implements Runnable {
    final Context context;
    final int number;
    
    DeferredIntCallTask(final Context context, final int number) {
        this.context = context;
        this.number = number;
    }
    
    @Override
    public final void run() {
        MessageHelper.showMessageById(this.context, this.number);
    }
}
