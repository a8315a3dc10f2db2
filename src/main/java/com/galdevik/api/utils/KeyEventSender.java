/*
 * Key injection through ResponseKeyEvent.rspKeyEvent, under two names.
 */
package com.galdevik.api.utils;

/**
 * Sends a key press to the screen, as the remote would (ResponseKeyEvent).
 */
public class KeyEventSender {

	public static void send(final int keycode) {
		ResponseKeyEvent.rspKeyEvent(keycode);
	}

	public static void sendKeyEvent(final int keycode) {
		ResponseKeyEvent.rspKeyEvent(keycode);
	}
}
