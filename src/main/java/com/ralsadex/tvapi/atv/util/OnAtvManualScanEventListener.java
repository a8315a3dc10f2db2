/*
 * Callback for AtvScanManager.startAtvManualScan, receiving each scan step as an AtvScanEvent.
 */
package com.ralsadex.tvapi.atv.util;

public interface OnAtvManualScanEventListener {

	void onAtvManualScanEvent(AtvScanEvent event);
}
