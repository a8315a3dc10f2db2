/*
 * Builds toast text and shows it at once through `CustomToast`; the caller chooses the thread by
 * when it calls.
 */
package com.galdevik.tvmarket.util;

import android.content.Context;
import android.widget.Toast;

import com.galdevik.tvmarket.view.CustomToast;

/**
 * Shows a message as the market's toast; DeferredCallTask and DeferredIntCallTask call it later,
 * for example from a handler.
 */
final class MessageHelper {

	private MessageHelper() {
	}

	/** The non-empty texts, one per line, shown for the given toast length. */
	static void showMessage(Context context, String first, String second, String third, int duration) {
		// Only non-null, non-empty parts are kept. For example, "A", null, "C" gives "A\nC", and
		// three empty parts show a toast with empty text.
		StringBuilder text = new StringBuilder();
		for (String part : new String[] {first, second, third}) {
			if (part != null && part.length() > 0) {
				// The newline goes only before parts after the first kept one, so there are no
				// leading or doubled blank lines.
				text.append(text.length() > 0 ? "\n" : "").append(part);
			}
		}
		CustomToast.makeText(context, text, duration).show();
	}

	/** The string resource of the id, shown briefly. */
	static void showMessageById(Context context, int resId) {
		CustomToast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
