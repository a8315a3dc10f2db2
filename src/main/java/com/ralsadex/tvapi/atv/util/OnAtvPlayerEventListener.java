/*
 * Registered through AtvPlayer; reports status changes and signal presence for a given source.
 */
package com.ralsadex.tvapi.atv.util;

public interface OnAtvPlayerEventListener {

	void onSignalStatusChanged(InputSource source, SignalStatus status);

	void onInputSignalChanged(InputSource source, boolean hasSignal);
}
