/*
 * Two panel states, read and set through PictureManager, with no update method.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * Panel modes.
 */
public enum PanelMode {
	NORMAL, STANDBY
}
