/*
 * Runnable that shows a short game-info-missing toast using the context of the GameListCallback's
 * owner; its text and duration match ShowToastRunnable.
 */
package com.galdevik.tvmarket.model.net.http.download;

import android.widget.Toast;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.view.CustomToast;

final class ShowErrorToastRunnable implements Runnable {
	ShowErrorToastRunnable(GameListCallback callback) {
		this.outer = callback;
	}

	@Override
	public final void run() {
		CustomToast.makeText(this.outer.owner.context,
				Layouts.game_info_missing, Toast.LENGTH_SHORT).show();
	}

	final GameListCallback outer;
}
