/*
 * Shows or hides an image according to the Wi-Fi adapter state and whether Wi-Fi is connected. The
 * constructor runs init, which sets visibility, creates a NetStateHandler and sends it message 3
 * when Wi-Fi is neither connected nor connecting. onAttachedToWindow repeats these checks, then
 * registers a NetStateReceiver for Wi-Fi, connectivity and signal-strength broadcasts.
 * onDetachedFromWindow unregisters it, and the registered flag pairs the two calls.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class NetStateView extends ImageView {
	WifiManager wifiManager;
	Handler handler;
	private Context context;
	private int wifiState;

	private boolean registered;

	/**
	 * Built with a reference to this view and registered only while the view is attached.
	 */
	private BroadcastReceiver receiver = new NetStateReceiver(this);
	int connectionState;

	public NetStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		init();
	}

	/**
	 * Sets the visibility from the wifi state and creates the handler; onAttachedToWindow uses
	 * that handler, so this must run first, which the constructor ensures.
	 */
	private void init() {
		wifiManager = (WifiManager) getContext().getSystemService(
				Context.WIFI_SERVICE);
		wifiState = wifiManager.getWifiState();
		registered = false;
	    //WifiManager.WIFI_STATE_ENABLED      无线网线已打开  3
		//WifiManager.WIFI_STATE_ENABLING 	   无线网卡正在打开 2
		//WifiManager.WIFI_STATE_DISABLED无线网卡已关闭  1
		//WifiManager.WIFI_STATE_DISABLING 无线网卡正在关闭 0
		//WifiManager.WIFI_STATE_UNKNOWN     未知状态 4
		if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
			Log.e("wifi 没有打开了，", "网卡没有打开");
			setVisibility(View.GONE);
		} else {
			// Only DISABLED hides the view here; the enabling, enabled, disabling and unknown
			// states all make it visible.
			setVisibility(View.VISIBLE);
			ConnectivityManager connectivityManager = (ConnectivityManager) context
			        .getSystemService(Context.CONNECTIVITY_SERVICE);
		
			if (connectivityManager == null) {
				Log.e("wifi 打开了，", "但网络没有连接");
			} else {
				Log.i("NetWorkState", "Availabel");
				// 获取所有网络连接信息
				NetworkInfo[] info = connectivityManager
						.getAllNetworkInfo();
				// This loop only logs each connected network and leaves the visibility as it is.
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							Log.i("NetWorkState", "Availabel");

						}
					}
				}

			}
			}
		handler = new NetStateHandler(this);
		ConnectivityManager connectManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = connectManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// 判断wifi没有连接
		if (!wifi.isConnectedOrConnecting()) {
			// This overrides the branch above: an enabled adapter with no Wi-Fi connection still
			// leaves the view GONE.
			handler.sendEmptyMessage(3);
			setVisibility(View.GONE);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		// The flag stops a second attach without a detach from registering the receiver twice.
		if (!registered) {
			wifiManager = (WifiManager) getContext().getSystemService(
					Context.WIFI_SERVICE);
			wifiState = wifiManager.getWifiState();
			registered = false;
			ConnectivityManager connectManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifi = connectManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			// 判断wifi没有连接
			if (!wifi.isConnectedOrConnecting()) {
				// This runs before the adapter check below, so an adapter that is not disabled
				// sets the view VISIBLE again after this hides it.
				handler.sendEmptyMessage(3);
				setVisibility(View.GONE);
			}
			if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
				setVisibility(View.GONE);
			} else {
				setVisibility(View.VISIBLE);
				ConnectivityManager connectivityManager = (ConnectivityManager) getContext()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connectivityManager == null) {
					Log.e("wifi 打开了，", "但网络没有连接");

				} else {
					Log.i("NetWorkState", "Availabel");
					NetworkInfo[] info = connectivityManager
							.getAllNetworkInfo();
					if (info != null) {
						for (int i = 0; i < info.length; i++) {
							if (info[i].getState() == NetworkInfo.State.CONNECTED) {
								Log.i("NetWorkState", "Availabel");

							}
						}
					}
				}
			}
			// Setting the flag here lets onDetachedFromWindow know there is a registration to
			// undo.
			registered = true;
			IntentFilter filter = new IntentFilter();
			filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);   //wifi连接状态变化
			filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);      //wifi的打开与关闭
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);    //网络状态变化
			filter.addAction(WifiManager.RSSI_CHANGED_ACTION);             //信号强度变化
			// The receiver gets these four broadcasts until the view is detached.
			getContext().registerReceiver(receiver, filter);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so the flag guards the call.
		if (registered) {
			registered = false;
			getContext().unregisterReceiver(receiver);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
