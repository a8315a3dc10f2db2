/*
 * The two premixer inputs, MP3 and microphone, used by the input-level calls.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Sources whose input level can be set.
 */
public enum EnumAudioInputLevelSourceType {
	E_VOL_SOURCE_PREMIXER_KTV_MP3_IN, E_VOL_SOURCE_PREMIXER_KTV_MIC_IN
}
