/*
 * Five audio standards; reordering them would change each one's ordinal.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Analogue audio standards, in the order of TvCustomerApi.audioStandard.
 */
public enum AudioStandard {
	BG, DK, I, L, M
}
