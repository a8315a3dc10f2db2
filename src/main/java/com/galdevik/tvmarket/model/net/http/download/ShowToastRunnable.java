/*
 * Runnable that shows a short toast with the game-info-missing text, using the context held by the
 * owner of the given GameListCallback.
 */
package com.galdevik.tvmarket.model.net.http.download;

import android.widget.Toast;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.view.CustomToast;

final class ShowToastRunnable implements Runnable {
	ShowToastRunnable(GameListCallback callback) {
		this.outer = callback;
	}

	@Override
	public final void run() {
		CustomToast.makeText(this.outer.owner.context,
				Layouts.game_info_missing, Toast.LENGTH_SHORT).show();
	}

	final GameListCallback outer;
}
