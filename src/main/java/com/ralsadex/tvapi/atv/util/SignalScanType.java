/*
 * Used as the scanType of VideoInfo, progressive or interlaced.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Scan type of the video signal: progressive or interlaced.
 */
public enum SignalScanType {
	PROGRESSIVE, INTERLACED
}
