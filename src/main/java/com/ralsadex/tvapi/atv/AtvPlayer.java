/*
 * Declares control of the current input source: switching it, reading the signal and video state,
 * and setting the output surface.
 */
package com.ralsadex.tvapi.atv;

import android.view.Surface;
import com.ralsadex.tvapi.atv.util.InputSource;
import com.ralsadex.tvapi.atv.util.OnAtvPlayerEventListener;
import com.ralsadex.tvapi.atv.util.OnInputSourceSwitchListener;
import com.ralsadex.tvapi.atv.util.SignalStatus;
import com.ralsadex.tvapi.atv.util.VideoInfo;

/**
 * The player of the current input source: source switching, signal and video information.
 */
public interface AtvPlayer {

	InputSource getCurrentInputSource();

	InputSource getLastestSavedSource();

	SignalStatus getSignalStatus();

	VideoInfo getVideoInfo();

	boolean isHdmiMode();

	boolean isInserted(InputSource source);

	/**
	 * The listener receives status changes and has-signal changes for each source.
	 */
	boolean registerOnAtvPlayerEventListener(OnAtvPlayerEventListener listener);

	/**
	 * The listener receives onSwitch with START, END_SUCESSED or END_FAILED for the chosen source.
	 */
	boolean setInputSource(InputSource inputSource, OnInputSourceSwitchListener listener, boolean asLastSavedSource);

	boolean setSurface(Surface sourface);
}
