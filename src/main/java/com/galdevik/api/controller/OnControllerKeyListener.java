/*
 * Receives controller key presses and releases; returning true consumes the event and skips
 * default activity handling.
 */
package com.galdevik.api.controller;

public interface OnControllerKeyListener {

	/**
	 * Called when a controller key is pressed
	 * @return
	 */
	public boolean onControllerKeyDown(int keyCode, ControllerKeyEvent keyEvent);

	/**
	 * Called when a controller key is released
	 * @return
	 */
	public boolean onControllerKeyUp(int keyCode, ControllerKeyEvent keyEvent);

}
