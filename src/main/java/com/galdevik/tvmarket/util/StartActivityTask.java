/*
 * Starts the stored intent from the stored context when run, so an activity launch can be queued
 * as a Runnable.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;
import android.content.Intent;

final class StartActivityTask implements Runnable {
	final Context context;
	final Intent intent;

	StartActivityTask(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	@Override
	public final void run() {
		this.context.startActivity(this.intent);
	}
}
