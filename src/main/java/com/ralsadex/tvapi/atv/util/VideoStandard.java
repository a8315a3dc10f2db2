/*
 * Nine video standards; AUTO is last, at ordinal 8.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Analogue video standards, in the order of TvCustomerApi.videoStandard.
 */
public enum VideoStandard {
	PAL, NTSC, SECAM, NTSC_44, PAL_M, PAL_N, PAL_60, NOTSTANDARD, AUTO
}
