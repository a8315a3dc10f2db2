/*
 * Stand-in for the MStar TV device API (com.mstar.android.tvapi.common.TvManager), which exists
 * only on the TV's firmware. Plain stand-in with the members the code calls: SPI flash banks are
 * held in memory (an erased bank reads 0xFF) and the factory bank 0x1C holds a MAC address at
 * entries 14..19; GPIO device states are held in memory as well.
 */
package com.mstar.android.tvapi.common;

import java.util.HashMap;
import java.util.Map;

public class TvManager {

	/** The MAC address that the stand-in device holds in its factory bank. */
	public static final short[] DEVICE_MAC = { 0x00, 0x1c, 0x2a, 0x3b, 0x4c, 0x5d };

	private static final int FACTORY_BANK = 0x1C;
	private static final int MAC_OFFSET = 14;
	private static final int BANK_SIZE = 0x10000;

	private static TvManager instance;

	private final Map<Integer, short[]> banks = new HashMap<Integer, short[]>();
	private final Map<Integer, Boolean> gpio = new HashMap<Integer, Boolean>();

	private TvManager() {
		short[] factory = bank(FACTORY_BANK);
		System.arraycopy(DEVICE_MAC, 0, factory, MAC_OFFSET, DEVICE_MAC.length);
	}

	public static synchronized TvManager getInstance() {
		if (instance == null) {
			instance = new TvManager();
		}
		return instance;
	}

	private short[] bank(int index) {
		short[] data = banks.get(index);
		if (data == null) {
			data = new short[BANK_SIZE];
			java.util.Arrays.fill(data, (short) 0xFF);
			banks.put(index, data);
		}
		return data;
	}

	public synchronized short[] readFromSpiFlashByBank(int bankIndex, int size) {
		short[] out = new short[size];
		System.arraycopy(bank(bankIndex), 0, out, 0, size);
		return out;
	}

	public synchronized boolean writeToSpiFlashByBank(int bankIndex, short[] data) {
		System.arraycopy(data, 0, bank(bankIndex), 0, data.length);
		return true;
	}

	public synchronized int getGpioDeviceStatus(int gpioIndex) {
		Boolean on = gpio.get(gpioIndex);
		return on != null && on ? 1 : 0;
	}

	public synchronized boolean setGpioDeviceStatus(int gpioIndex, boolean on) {
		gpio.put(gpioIndex, on);
		return true;
	}
}
