/*
 * Copies a KeyEvent with both its key code and its scan code replaced by keyCode, keeping the
 * times, action, repeat count, meta state, device, flags and source; a null event gives null.
 */
package com.galdevik.tvmarket.util;

import android.view.KeyEvent;

public final class KeyEventUtils {
	public static KeyEvent remapKeyCode(KeyEvent event, int keyCode) {
		if (event == null) {
			return null;
		}
		
		return new KeyEvent(event.getDownTime(), event.getEventTime(),
				event.getAction(), keyCode, event.getRepeatCount(),
				event.getMetaState(), event.getDeviceId(), keyCode,
				event.getFlags(), event.getSource());
	}
}
