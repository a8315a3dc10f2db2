/*
 * Receives controller motion events; returning true skips default activity handling.
 */
package com.galdevik.api.controller;

public interface OnControllerStickListener {

	/**
	 * Called when a controller stick moves
	 * @return
	 */
	public boolean onControllerStickEvent(ControllerStickEvent event);
	
}
