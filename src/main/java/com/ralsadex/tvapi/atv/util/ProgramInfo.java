/*
 * A mutable holder for one program, returned by AtvChannelManager.getProgramInfoByNumber.
 */
package com.ralsadex.tvapi.atv.util;

/** One analogue program of the channel list. */
public class ProgramInfo {

	public int number;
	public int freqKHz;
	/**
	 * Flags for skip, delete and hide; LOCK has no field.
	 */
	public boolean isSkip;
	public boolean isDelete;
	public boolean isHide;
	public AudioStandard audioStandard;
	public VideoStandard videoStandard;
}
