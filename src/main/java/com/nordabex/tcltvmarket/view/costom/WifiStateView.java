/*
 * Shows the image only while the Wi-Fi adapter is on, Wi-Fi is connected or connecting, and
 * Ethernet is not connected. The constructor gets the system services, creates a WifiStateHandler
 * and then sets visibility from checkNetwork. checkNetwork sends disconnectedMsg (10) whenever it
 * returns false. While attached, a WifiStateReceiver receives Wi-Fi, connectivity and
 * signal-strength broadcasts, and checkNetwork is package-private so code in this package can call
 * it.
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
import android.view.View;
import android.widget.ImageView;

public class WifiStateView extends ImageView {
	private ConnectivityManager connectivityManager;
	WifiManager wifiService;
	Handler handler;
	private Context context;
	private int wifiState;
	int disconnectedMsg = 10;
	int statusMsg = 3;
	private boolean registered;
	private WifiManager wifiManager;
	private BroadcastReceiver receiver = new WifiStateReceiver(this);

	int stateCode;

	public WifiStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.connectivityManager = (ConnectivityManager) this.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 得到WIFI服务对象
		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		wifiService = (WifiManager) getContext().getSystemService(
				Context.WIFI_SERVICE);
		// The handler is created after this point, so checkNetwork, which may send a message, is
		// called only after that.
		wifiState = wifiService.getWifiState();
		registered = false;
		handler = new WifiStateHandler(this);
		// WifiManager.WIFI_STATE_ENABLED 3 无线网线已打开
		// WifiManager.WIFI_STATE_ENABLING 2 无线网卡正在打开
		// WifiManager.WIFI_STATE_DISABLED 1 无线网卡已关闭
		// WifiManager.WIFI_STATE_DISABLING 0 无线网卡正在关闭
		// WifiManager.WIFI_STATE_UNKNOWN 4 未知状态

		if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
			Log.e("wifi 没有打开了，", "网卡没有打开");
			setVisibility(View.GONE);
		} else {
			// When the adapter is not disabled, checkNetwork decides visibility and notifies the
			// handler when it fails.
			if (!checkNetwork()) {
				setVisibility(View.GONE);
			} else {
				setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 检测网络状态
	 * 
	 * @return wifi是否已连接且未被有线连接取代
	 */
	final boolean checkNetwork() {
		NetworkInfo info = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// This local variable shadows the field of the same name, so checkNetwork never changes
		// the field.
		int stateCode;
		// 判断有线是否连接
		boolean isConnectETHERNET = connectivityManager.getNetworkInfo(
				ConnectivityManager.TYPE_ETHERNET).isConnected();
		connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
		// 判断WIFI服务，返回WIFI的状态码
		stateCode = wifiManager.getWifiState(); 
		// 有线已连接时，按wifi关闭处理
		if (stateCode == WifiManager.WIFI_STATE_ENABLED && isConnectETHERNET) {
			// A connected Ethernet link makes an enabled adapter count as disabled. For example,
			// Wi-Fi enabled with Ethernet up gives state 1, so the method returns false and sends
			// 10.
			stateCode = WifiManager.WIFI_STATE_DISABLED;
		}

		// This returns false when the state is disabled, including after the Ethernet demotion, or
		// when Wi-Fi is neither connected nor connecting. An adapter that is still ENABLING while
		// Wi-Fi connects returns true.
		if (stateCode == WifiManager.WIFI_STATE_DISABLED
				|| !info.isConnectedOrConnecting()) {
			// 设置wifi没有连接

			handler.sendEmptyMessage(disconnectedMsg);

			return false;
		}
		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		// Registration happens on every attach without a guard; the flag only tells
		// onDetachedFromWindow to unregister.
		registered = true;
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		getContext().registerReceiver(receiver, filter);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		if (registered) {
			registered = false;

			// The flag is cleared before unregistering, so a repeated detach does not call
			// unregisterReceiver again.
			getContext().unregisterReceiver(receiver);
		}
	}

}
