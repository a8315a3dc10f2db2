/*
 * Given to PictureManager.autoPc; it receives the final result of the VGA auto adjust.
 */
package com.ralsadex.tvapi.atv.util;

public interface OnVgaAutoAdjustListener {

	void onAdjust(VgaAutoAdjustResult result);
}
