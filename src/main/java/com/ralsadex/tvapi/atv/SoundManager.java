/*
 * Declares the audio controls: volume, mute, balance, sound mode and scene, SPDIF output, AVC, the
 * SRS effect, line-in selection and the two KTV premixer input levels.
 */
package com.ralsadex.tvapi.atv;

import com.ralsadex.tvapi.atv.util.EnumAudioInputLevelSourceType;
import com.ralsadex.tvapi.atv.util.SoundMode;
import com.ralsadex.tvapi.atv.util.SoundScene;
import com.ralsadex.tvapi.atv.util.SpdifType;

/**
 * Sound settings: volume, balance, sound mode, SPDIF, input levels.
 */
public interface SoundManager {

	boolean getAudioMuteEnabled();

	boolean getAvcEnabled();

	int getBalance();

	/**
	 * Takes one of the two KTV premixer sources, MP3 in or microphone in.
	 */
	int getInputLevel(EnumAudioInputLevelSourceType type);

	SoundMode getSoundMode();

	SoundScene getSoundScene();

	SpdifType getSpdifOutMode();

	boolean getSrsSoundEffectEnabled();

	int getVolume();

	int selectLineInChannel(int channel);

	boolean setAudioMuteEnabled(boolean enabled);

	boolean setAvcEnabled(boolean enabled);

	boolean setBalance(int balance);

	boolean setInputLevel(EnumAudioInputLevelSourceType type, int val);

	/**
	 * Microphone mute has no getter, and audio mute has no update method.
	 */
	boolean setMicrophoneMute(boolean mute);

	boolean setSoundMode(SoundMode mode);

	boolean setSoundScene(SoundScene scene);

	boolean setSpdifOutMode(SpdifType type);

	boolean setSrsSoundEffectEnabled(boolean enabled);

	/**
	 * The argument here is named step, while updateVolume takes a volume; no range is declared for
	 * either.
	 */
	boolean setVolume(int step);

	boolean updateAvcEnabled(boolean on);

	boolean updateBalance(int value);

	boolean updateInputLevel(EnumAudioInputLevelSourceType type, int value);

	boolean updateSoundMode(SoundMode mode);

	boolean updateSoundScene(SoundScene scene);

	boolean updateSpdifOutMode(SpdifType type);

	boolean updateSrsSoundEffectEnabled(boolean on);

	boolean updateVolume(int volume);
}
