/*
 * Maps media broadcasts to messages for USBIcon's handler; actions other than mounted and removed
 * are ignored, so the icon keeps its current visibility for them.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * USB 存储挂载时告诉 USBIcon 有设备, 移除时告诉它没有设备
 */
final class UsbMediaReceiver extends BroadcastReceiver {
	final USBIcon icon;

	UsbMediaReceiver(USBIcon icon) {
		this.icon = icon;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Calling equals on the constant keeps a null action from throwing.
		if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
			icon.handler.sendEmptyMessage(USBIcon.deviceFoundMsg);
		} else if (Intent.ACTION_MEDIA_REMOVED.equals(action)) {
			icon.handler.sendEmptyMessage(USBIcon.noDeviceMsg);
		}
	}
}
