/*
 * Twelve sources; InputSourceMap gives NONE no device input.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * The input sources of the TV (NONE: the media player).
 */
public enum InputSource {
	ATV, CVBS1, CVBS2, YPBPR1, YPBPR2, HDMI1, HDMI2, HDMI3, VGA, DTV, KTV, NONE
}
