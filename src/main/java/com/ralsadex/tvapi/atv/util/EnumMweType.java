/*
 * Three demo states: OFF is ordinal 0, OPTIMIZE 1 and DEMO 2.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Demo (MWE) modes; the ordinal is the device's base colour mode.
 */
public enum EnumMweType {
	OFF, OPTIMIZE, DEMO
}
