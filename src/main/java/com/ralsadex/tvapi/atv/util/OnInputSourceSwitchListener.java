/*
 * Passed to AtvPlayer.setInputSource to follow the progress of a source switch.
 */
package com.ralsadex.tvapi.atv.util;

public interface OnInputSourceSwitchListener {

	void onSwitch(InputSource source, InputSourceSwitchResult result);
}
