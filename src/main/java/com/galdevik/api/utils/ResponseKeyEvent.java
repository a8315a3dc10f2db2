/*
 * Injects one key press into the running app by sending a key-down and then a key-up event for the
 * given key code, off the calling thread.
 */
package com.galdevik.api.utils;

import android.app.Instrumentation;
import android.view.KeyEvent;

public class ResponseKeyEvent {
	
	private static Instrumentation instrumentation= null;
	
	public static void rspKeyEvent(final int keycode){
		// Created on first use and reused by every later call.
		if (instrumentation == null){
			instrumentation = new Instrumentation();
		}
		// sendKeySync waits for the event to be handled and may not run on the main thread, so
		// each call starts its own thread; any failure is swallowed.
		new Thread(new Runnable(){
			public void run(){
				try{
					 instrumentation.sendKeySync(new KeyEvent(KeyEvent.ACTION_DOWN, keycode));
					 instrumentation.sendKeySync(new KeyEvent(KeyEvent.ACTION_UP, keycode));
				}catch (Exception e) {}
			}
		}).start();
	}
}
