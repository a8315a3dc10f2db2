/*
 * Reported through OnInputSourceSwitchListener.onSwitch: one start value and two end values.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Steps of an input source switch.
 */
public enum InputSourceSwitchResult {
	START, END_SUCESSED, END_FAILED
}
