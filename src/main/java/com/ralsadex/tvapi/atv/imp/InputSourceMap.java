/*
 * Builds, once in the constructor, a map from the API's input sources to the Tv.SrcInput values of
 * the device.
 */
package com.ralsadex.tvapi.atv.imp;

import android.amlogic.Tv;

import com.ralsadex.tvapi.atv.util.InputSource;

import java.util.HashMap;

/**
 * The device input of each input source; KTV plays through the media player's input with the
 * line-in selected, NONE has no input.
 */
class InputSourceMap extends HashMap<InputSource, Tv.SrcInput> {

	/**
	 * Needed because HashMap is Serializable.
	 */
	private static final long serialVersionUID = 1L;

	InputSourceMap() {
		put(InputSource.ATV, Tv.SrcInput.TV);
		put(InputSource.CVBS1, Tv.SrcInput.AV1);
		put(InputSource.CVBS2, Tv.SrcInput.AV2);
		put(InputSource.YPBPR1, Tv.SrcInput.YPBPR1);
		put(InputSource.YPBPR2, Tv.SrcInput.YPBPR2);
		put(InputSource.HDMI1, Tv.SrcInput.HDMI1);
		put(InputSource.HDMI2, Tv.SrcInput.HDMI2);
		put(InputSource.HDMI3, Tv.SrcInput.HDMI3);
		put(InputSource.VGA, Tv.SrcInput.VGA);
		put(InputSource.DTV, Tv.SrcInput.DTV);
		// NONE is never put, so get(InputSource.NONE) returns null and callers must handle that.
		put(InputSource.KTV, Tv.SrcInput.MPEG);
	}
}
