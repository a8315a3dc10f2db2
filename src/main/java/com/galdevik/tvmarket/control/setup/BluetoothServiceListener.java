/*
 * Callbacks for the Bluetooth search code: two for the input-device service link, one for the end
 * of a search round, and two for each gamepad that connects or leaves.
 */
package com.galdevik.tvmarket.control.setup;

import android.bluetooth.BluetoothDevice;

/**
 * What the gamepad link screen hears from its Bluetooth search: the input-device service, the end
 * of a search round and gamepads connecting or leaving.
 */
interface BluetoothServiceListener {

	void onServiceConnected();

	void onServiceDisconnected();

	void onSearchFinished();

	void onDeviceConnected(BluetoothDevice device);

	void onDeviceDisconnected(BluetoothDevice device);
}
