/*
 * A two-state panorama setting: OFF is ordinal 0 and ON ordinal 1.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Panorama mode: off or on (its ordinal is the device's panorama mode).
 */
public enum Panorama {
	OFF, ON
}
