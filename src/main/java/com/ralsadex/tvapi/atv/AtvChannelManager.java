/*
 * Declares the analogue channel-list operations, addressed by program number: reading program data
 * and standards, and moving, selecting and flagging programs.
 */
package com.ralsadex.tvapi.atv;

import com.ralsadex.tvapi.atv.util.AudioStandard;
import com.ralsadex.tvapi.atv.util.EnumProgramAttribute;
import com.ralsadex.tvapi.atv.util.ProgramInfo;
import com.ralsadex.tvapi.atv.util.VideoStandard;

/**
 * The analogue channel list: programs, their audio/video standards and attributes.
 */
public interface AtvChannelManager {

	boolean getAftEnabled(int programNumber);

	int getAtvProgramCount();

	AudioStandard getAudioStandard(int programNumber);

	int getCurrentChannelNumber();

	/**
	 * Returns a ProgramInfo carrying the number, the frequency in kHz, the skip, delete and hide
	 * flags, and both standards.
	 */
	ProgramInfo getProgramInfoByNumber(int programNumber);

	VideoStandard getVideoStandard(int programNumber);

	/**
	 * Takes the target position first and the source position second.
	 */
	boolean moveProgram(int progTargetPosition, int progSourcePosition);

	boolean programDown(int programNumber);

	boolean programUp(int programNumber);

	boolean returnToPreviousProgram();

	boolean selectProgram(int programNumber);

	boolean setAudioStandard(int programNumber, AudioStandard audioStandard);

	boolean setChannelChangeFreezeMode(boolean freezeEnable);

	/**
	 * Unlike the other per-program methods, this one takes the attribute before the program
	 * number.
	 */
	boolean setProgramAttribute(EnumProgramAttribute programAttribute, int programNumber, boolean value);

	boolean setVideoStandard(int programNumber, VideoStandard videoStandard);

	boolean updateAudioStandard(int programNumber, AudioStandard audioStandard);

	boolean updateVideoStandard(int programNumber, VideoStandard videoStandard);
}
