/*
 * When run, this asks the listener's helper one check about the captured device, then takes one of
 * two helper actions on that device depending on the answer.
 */
package com.galdevik.tvmarket.util;

import android.bluetooth.BluetoothDevice;

final class BluetoothDeviceRunnable
  implements Runnable
{
  final BluetoothHelperListener listener;
  final BluetoothDevice device;

  BluetoothDeviceRunnable(BluetoothHelperListener listener, BluetoothDevice device)
  {
    this.listener = listener;
    this.device = device;
  }

  public final void run()
  {
    if (BluetoothHelper.access$4100(this.listener.helper, this.device))
      BluetoothHelper.access$5500(this.listener.helper, this.device);
    else
      BluetoothHelper.access$4700(this.listener.helper, this.device);
  }
}
