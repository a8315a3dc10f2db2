/*
 * Runnable that runs MainActivity.queryOrder, so a query can be posted for later.
 */
package com.galdevik.api.pay.ui.tv.activity;

/** The next query of the order's state. */
final class PostQueryTask implements Runnable {

	final MainActivity activity;

	PostQueryTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.queryOrder();
	}
}
