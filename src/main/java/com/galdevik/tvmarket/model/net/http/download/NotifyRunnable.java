/*
 * Posted after game details load; replays the owner's download button click.
 */
package com.galdevik.tvmarket.model.net.http.download;

final class NotifyRunnable implements Runnable {
	final GameListCallback callback;

	NotifyRunnable(GameListCallback gameListCallback) {
		callback = gameListCallback;
	}

	@Override
	public final void run() {
		callback.owner.clickButton();
	}
}
