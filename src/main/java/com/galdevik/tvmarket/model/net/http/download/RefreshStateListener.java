/*
 * Callback given to the age check; its onDone calls refreshState on the controller to start the
 * download.
 */
package com.galdevik.tvmarket.model.net.http.download;

import com.galdevik.tvmarket.control.mygame.activity.Callback;

final class RefreshStateListener implements Callback {
	RefreshStateListener(GameDownloadController controller) {
		this.outer = controller;
	}

	@Override
	public final void onDone() {
		this.outer.refreshState();
	}

	final GameDownloadController outer;
}
