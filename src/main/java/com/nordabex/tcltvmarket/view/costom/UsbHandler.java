/*
 * Sets USBIcon's visibility from message codes; any code other than deviceFoundMsg hides the icon,
 * not only noDeviceMsg.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * USBIcon 的 handler: 有设备时显示图标, 没有设备时隐藏
 */
final class UsbHandler extends Handler {
	final USBIcon icon;

	UsbHandler(USBIcon icon) {
		super();
		this.icon = icon;
	}

	@Override
	public final void handleMessage(Message msg) {
		icon.setVisibility(msg.what == USBIcon.deviceFoundMsg ? View.VISIBLE : View.GONE);
	}
}
