/*
 * Delivered to OnVgaAutoAdjustListener.onAdjust, where TIMEOUT is a third way for the adjust to
 * end.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Result of a VGA auto adjust.
 */
public enum VgaAutoAdjustResult {
	END_SUCESSED, END_FAILED, TIMEOUT
}
