/*
 * A mutable holder built once per scan step and passed to the scan listeners.
 */
package com.ralsadex.tvapi.atv.util;

/**
 * One step of an analogue scan: progress in percent, the channel (frequency in kHz), the
 * frequency and strength values of the device, and whether a signal was found.
 */
public class AtvScanEvent {

	public short percent;
	public int frequencyKHz;
	/**
	 * Declared as a short, separate from frequencyKHz above.
	 */
	public short frequency;
	public short strength;
	public boolean signal;

	public AtvScanEvent(short percent, int frequencyKHz, short frequency, short strength, boolean signal) {
		this.percent = percent;
		this.frequencyKHz = frequencyKHz;
		this.frequency = frequency;
		this.strength = strength;
		this.signal = signal;
	}
}
