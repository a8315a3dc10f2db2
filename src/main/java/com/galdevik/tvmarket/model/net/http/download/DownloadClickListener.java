package com.galdevik.tvmarket.model.net.http.download;

import android.view.View;

/**
 * Forwards clicks to the download controller together with its status text.
 */
final class DownloadClickListener implements View.OnClickListener {
	final GameDownloadController presenter;

	DownloadClickListener(GameDownloadController controller) {
		presenter = controller;
	}

	/**
	 * The status text is read from the controller at click time, not captured when the listener is
	 * created.
	 */
	@Override
	public final void onClick(View view) {
		presenter.handleClick(presenter.statusText);
	}
}
