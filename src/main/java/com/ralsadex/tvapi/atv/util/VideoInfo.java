/*
 * A mutable holder returned by AtvPlayer.getVideoInfo and filled through its constructor.
 */
package com.ralsadex.tvapi.atv.util;

/** Resolution, frame rate and scan type of the current video signal. */
public class VideoInfo {

	/**
	 * Horizontal and vertical resolution, with no unit declared.
	 */
	public int hResolution;
	public int vResolution;
	public int frameRate;
	public SignalScanType scanType;

	public VideoInfo(int hResolution, int vResolution, int frameRate, SignalScanType scanType) {
		this.hResolution = hResolution;
		this.vResolution = vResolution;
		this.frameRate = frameRate;
		this.scanType = scanType;
	}
}
