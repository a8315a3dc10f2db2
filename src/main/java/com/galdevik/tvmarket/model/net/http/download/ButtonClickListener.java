/*
 * Click listener that passes the controller's own button to handleClick; the clicked view argument
 * is ignored, so each instance serves only its controller.
 */
package com.galdevik.tvmarket.model.net.http.download;

import android.view.View;

/**
 * Forwards clicks on the bound button to its controller.
 */
final class ButtonClickListener implements View.OnClickListener {
	final GameDownloadButtonController outer;

	ButtonClickListener(GameDownloadButtonController controller) {
		outer = controller;
	}

	@Override
	public final void onClick(View view) {
		outer.handleClick(outer.button);
	}
}

