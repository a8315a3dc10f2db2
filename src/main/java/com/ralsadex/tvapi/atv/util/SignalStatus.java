/*
 * Five states: NULL is ordinal 0 and STABLE is last, at 4.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Signal status of the current source, in the order of TvCustomerApi.tvSigStatus.
 */
public enum SignalStatus {
	NULL, NO_SIGNAL, UNSTABLE, NOT_SUPPORTED, STABLE
}
