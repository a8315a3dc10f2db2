/*
 * Passes on the result of `TimeUtils.millisUntilEightPm` unchanged, so the countdown's rules live
 * there.
 */
package com.galdevik.tvmarket.util;

/**
 * Time left for the exchange countdown.
 */
public final class TimeHelper {

	private TimeHelper() {
	}

	/** Milliseconds until the next 20:00, when the exchange opens. */
	public static long getRemainingMillis() {
		return TimeUtils.millisUntilEightPm();
	}
}
