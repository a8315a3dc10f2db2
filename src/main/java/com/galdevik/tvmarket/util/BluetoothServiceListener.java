/*
 * Tracks the Bluetooth input-device profile service for its owner. On connect it stores the
 * profile on the owner and schedules a connect task 300 ms later on the owner's handler. On
 * disconnect it clears the profile and reports the connection as lost.
 */
package com.galdevik.tvmarket.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothInputDevice;
import android.bluetooth.BluetoothProfile;

@SuppressLint("NewApi")
final class BluetoothServiceListener implements BluetoothProfile.ServiceListener {
  final BluetoothHelper owner;
  
  private BluetoothServiceListener(BluetoothHelper bluetoothHelper) {
    this.owner = bluetoothHelper;
  }
  
  /**
   * The byte argument is ignored; this constructor only gives callers a non-private way to reach
   * the private one.
   */
  BluetoothServiceListener(BluetoothHelper bluetoothHelper, byte unused) {
    this(bluetoothHelper);
  }
  
  @Override
  public final void onServiceConnected(int profileType, BluetoothProfile profile) {
    owner.logger.d("[onServiceConnected] Bluetooth service connected");
    owner.inputDevice = (BluetoothInputDevice) profile;
    owner.handler.postDelayed(new BluetoothConnectTask(this), 300L);
  }
  
  @Override
  public final void onServiceDisconnected(int profileType) {
    owner.logger.e("[onServiceDisconnected] ");
    owner.inputDevice = null;
    owner.notifyConnectionChanged(false);
  }
 
}
