/*
 * Callback for AtvScanManager.startAtvAutoScan, receiving each scan step as an AtvScanEvent.
 */
package com.ralsadex.tvapi.atv.util;

public interface OnAtvAutoScanEventListener {

	void onAtvAutoScanEvent(AtvScanEvent event);
}
