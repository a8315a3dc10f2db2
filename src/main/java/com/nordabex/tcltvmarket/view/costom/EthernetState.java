/*
 * An ImageView that tracks whether the device is on Ethernet, Wi-Fi or neither. getNetworkState
 * turns ConnectivityManager and WifiManager readings into a state code. On attach the view sends
 * the current code to its handler and registers a receiver for connectivity and Wi-Fi broadcasts,
 * and on detach it unregisters that receiver.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class EthernetState extends ImageView {

	String logTag = "ETHERNET ICON";

	private ConnectivityManager connectivityManager;

	private WifiManager wifiManager;

	private boolean registered;

	Handler handler;

	private Context context;

	private BroadcastReceiver networkReceiver = new KeyInjectTask(this);

	/**
	 * State codes, sent as the message what value to the handler: 0 none, 1 Ethernet, 2 Wi-Fi.
	 */
	private static int STATE_ETHERNET = 1;
	private static int STATE_DISCONNECTED = 0;
	static int STATE_WIFI = 2;

	public EthernetState(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		wifiManager = (WifiManager) context
				.getSystemService(context.WIFI_SERVICE);
		handler = new HomeKeyReceiver(this);
	}

	/* 获取当前网络状态 */
	final int getNetworkState() {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		NetworkInfo ethInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
		NetworkInfo wifiInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean ethernetConnected = ethInfo != null && ethInfo.isConnected();
		boolean wifiConnected = wifiInfo.isConnected();

		int wifiState = wifiManager.getWifiState();
		// Ethernet wins: an enabled Wi-Fi radio counts as disabled while Ethernet is connected.
		if (wifiState == WifiManager.WIFI_STATE_ENABLED && ethernetConnected) {
			wifiState = WifiManager.WIFI_STATE_DISABLED;
		}
		int state = STATE_DISCONNECTED;
		// Trace: no active network gives 0, connected Ethernet gives 1 whatever Wi-Fi reports, and
		// enabled, connected Wi-Fi gives 2; anything else stays 0.
		if (info == null) {
			Log.e("EthernetState", "no network");
		} else if (ethernetConnected) {
			state = STATE_ETHERNET;
		} else if (wifiState == WifiManager.WIFI_STATE_ENABLED
				&& wifiConnected) {
			state = STATE_WIFI;
		}
		return state;
	}

	@Override
	protected void onAttachedToWindow() {
		// The flag stops a repeat attach from registering the receiver twice and lets detach
		// unregister only a receiver that was registered.
		if (!registered) {
			registered = true;
			int state = getNetworkState();
			// Hands the current state to the handler at once, before any broadcast arrives.
			handler.sendEmptyMessage(state);
			Log.e(logTag, "" + state);
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
			filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
			getContext().registerReceiver(networkReceiver, filter);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (registered) {
			registered = false;
			getContext().unregisterReceiver(networkReceiver);
		}
	}
}
