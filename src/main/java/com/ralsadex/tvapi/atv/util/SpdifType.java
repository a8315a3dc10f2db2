/*
 * Three SPDIF output choices, read and set through SoundManager.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * SPDIF output: off, PCM or passed through undecoded.
 */
public enum SpdifType {
	OFF, PCM, NONPCM
}
