package com.galdevik.tvmarket.util;

import android.content.Context;

import com.galdevik.tvmarket.view.CustomToast;

/**
 * Shows a message as the market's toast; DeferredIntCallTask calls it later, for example from a
 * handler.
 */
final class MessageHelper {

	private MessageHelper() {
	}

	/** The string resource of the id, shown briefly. */
	static void showMessageById(Context context, int resId) {
		CustomToast.makeText(context, resId, 0).show();
	}
}
