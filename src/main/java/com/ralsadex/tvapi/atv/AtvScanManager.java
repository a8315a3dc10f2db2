/*
 * Declares analogue scanning: auto and manual scans over a kHz range, pausing and resuming them,
 * and fine tuning one program up or down.
 */
package com.ralsadex.tvapi.atv;

import com.ralsadex.tvapi.atv.util.FineTuneMode;
import com.ralsadex.tvapi.atv.util.OnAtvAutoScanEventListener;
import com.ralsadex.tvapi.atv.util.OnAtvManualScanEventListener;

/**
 * Analogue channel scanning: auto and manual scans, fine tuning.
 */
public interface AtvScanManager {

	boolean atvFineTune(int programNumber, FineTuneMode fineTuneMode);

	int getCurrentFrequency();

	boolean isScanning();

	boolean pauseScan();

	boolean resumeScan();

	/**
	 * The listener receives each scan step as an AtvScanEvent.
	 */
	boolean startAtvAutoScan(int startFrequencyKHz, int endFrequencyKHz, OnAtvAutoScanEventListener autoScanListener);

	boolean startAtvManualScan(int startFrequencyKHz, int endFrequencyKHz, OnAtvManualScanEventListener manualScanListener);

	boolean stopAtvAutoScan();

	boolean stopAtvManualScan();
}
