/*
 * Four sound modes: STANDARD is ordinal 0 and NEWS ordinal 3.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Sound modes, in the order of TvCustomerApi.tvSoudMode.
 */
public enum SoundMode {
	STANDARD, MUSIC, MOVIE, NEWS
}
