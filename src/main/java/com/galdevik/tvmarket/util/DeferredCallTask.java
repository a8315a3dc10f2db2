/*
 * Runnable that captures a context, three strings and a number when it is built. When run, it
 * passes them in that same order to MessageHelper.showMessage, so the call happens wherever and
 * whenever the Runnable is executed.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;

final class DeferredCallTask implements Runnable {
    final String firstArg;
    final Context context;
    final String secondArg;
    final String thirdArg;
    final int number;
    
    DeferredCallTask(final Context context, final String firstArg, final String secondArg, final String thirdArg, final int number) {
        this.context = context;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.number = number;
    }
    
    @Override
    public final void run() {
        MessageHelper.showMessage(this.context, this.firstArg, this.secondArg, this.thirdArg, this.number);
    }
}
