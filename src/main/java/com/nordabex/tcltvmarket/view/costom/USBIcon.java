/*
 * Reports USB presence through a UsbHandler. On each attach it counts the devices that UsbManager
 * lists and sends noDeviceMsg (0) or deviceFoundMsg (1). It then registers a UsbMediaReceiver for
 * media mounted, checking and removed broadcasts. Detaching unregisters the receiver, and the
 * registered flag pairs the two calls.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class USBIcon extends ImageView {

	Context context;
	private boolean registered;
	Handler handler;
	/**
	 * These message codes are what onAttachedToWindow sends to the handler.
	 */
	static int noDeviceMsg = 0;
	static int deviceFoundMsg = 1;
	private BroadcastReceiver mountReceiver=new UsbMediaReceiver(this);
	public USBIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		this.registered=false;
		handler = new UsbHandler(this);
	}
	
	@Override
	protected void onAttachedToWindow() {
		

		// 获得UsbManager对象
		UsbManager manager=(UsbManager) context.getSystemService(Context.USB_SERVICE);
		// 获得USB连接设备对象
		HashMap<String, UsbDevice> deviceList =manager.getDeviceList();
		
		// Fewer than two devices counts as none: 0 or 1 sends noDeviceMsg, and 2 or more sends
		// deviceFoundMsg.
		if (deviceList.isEmpty() || deviceList.size()<2) {
			handler.sendEmptyMessage(noDeviceMsg);
		}else{
			Log.e("USB　Icon  ", "第一次检测 usb " + " 有设备" + deviceList.size());
			handler.sendEmptyMessage(deviceFoundMsg);
		}
		
		// The device check above runs on every attach, but registration is guarded so it happens
		// only once until a detach.
		if (!registered) {
			registered = true;
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_CHECKING);
			filter.addAction(Intent.ACTION_MEDIA_REMOVED);
			// Media broadcasts carry a file: URI, and an intent with data only matches a filter
			// that names its scheme.
			filter.addDataScheme("file");
			getContext().registerReceiver(mountReceiver, filter);
			
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		if (registered) {
			registered = false;
			getContext().unregisterReceiver(mountReceiver);
		}
	}
}
