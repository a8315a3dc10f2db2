/*
 * Declares onDone, a single no-argument hook for signalling completion.
 */
package com.galdevik.tvmarket.control.mygame.activity;

public interface Callback {
	void onDone();
}
