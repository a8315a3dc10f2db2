/*
 * Answers network questions through ConnectivityManager: whether any network is connected, and
 * whether Wi-Fi or Ethernet is up. It also decides whether a download may start, given the user's
 * mobile-data preference and storage state. isEnableDownload combines isWifiOpen and
 * isNetworkAvailable, while getValidUri separately normalises URL encoding. Exceptions from the
 * per-type network lookups are caught and reported as no connection.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.Constant;

import java.net.URI;
import java.net.URL;

public class NetUtil {
	private NetUtil(){
		
	}

	/**
	 * Uses only the active network, so it reports on whatever type the system currently routes
	 * through.
	 */
	public static boolean checkNetWorkStatus(Context context) {
        boolean netstatus = false;
        //得到连接管理器
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //判断当前是否活动的网络是否连接
        NetworkInfo actNetInfo = connectivityManager.getActiveNetworkInfo();
        if (actNetInfo!=null&&actNetInfo.isConnected()) {
            netstatus = true;
            DebugTool.info("NetUtil", "The net was connected");
        }else {
            netstatus = false;
            DebugTool.info("NetUtil", "The net was bad!");
        }
        return netstatus;
     }
	
	/**
	 * 先解码再按各部分重新构造URI，使各部分得到正确编码
	 */
	public static URI getValidUri(String encodePath) {
		URI uri = null;
		try {
			// Decoding first keeps already-encoded parts from being encoded twice. For example, a
			// path a%20b becomes "a b", and the multi-argument URI constructor quotes the space
			// back to %20. Any parse failure returns null.
			String decodeUrl  = Uri.decode(encodePath);
			URL url = new URL(decodeUrl);
			DebugTool.info("md", "decode url:"+url.toString());
			// url.getPort() is -1 when the URL has no port, which this constructor takes as no
			// port.
			uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(), url.getQuery(), url.getRef());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return uri;
	}	
	
	
	/**
	 * 返回是否允许下载，true允许，false不允许
	 * @param isToast 是否弹出提示
	 * @return true允许下载
	 */
	public static boolean isEnableDownload(Context context,boolean isToast) {
		// Example: on mobile data with the "wifi" preference unset, result becomes false and, if
		// isToast is set, the mobile-network toast shows. With no network at all, the no-network
		// toast shows instead.
		boolean result = true;
		if (!isWifiOpen(context)) {
			if (isNetworkAvailable(context,false)) {
				//后面是非wifi网络
				SharedPreferences preferences = context.getSharedPreferences("marketApp", Context.MODE_PRIVATE);
				boolean isAllowDownload = preferences.getBoolean("wifi", false);
				if(!isAllowDownload){
					result = false;
				}
				if ((!isAllowDownload)&&isToast) {
					Toast.makeText(context, R.string.mobile_net_toast, Toast.LENGTH_SHORT).show();
				}
			}else {
				result = false;
				if (isToast) {
					Toast.makeText(context, R.string.not_net_toast, Toast.LENGTH_SHORT).show();	
				}
			}
		}else {
			//后面是wifi网络
		}
		// 不使用缓存路径保存且允许下载时，才检查SD卡是否可读写
		if ((!Constant.IS_USE_CACHE_PATH_TO_SAVE)&&result) {
			if (!DeviceTool.isSDCardReadWritable()) {
				result = false;
				if (isToast) {
					Toast.makeText(context, R.string.not_sdcard, Toast.LENGTH_SHORT).show();
				}
			}
		}
		return result;
	}
	/**
	 * 目标是判断是否有网络,但尚不能判定是否是wifi网络或是移动网络
	 * @param context
	 * @return true为连接有网络
	 */
	public static boolean isNetworkAvailable(Context context, final boolean isIncludeConnectingState){
		// Checks Wi-Fi, then mobile, then Ethernet, and returns at the first type that is
		// connected, or connecting when isIncludeConnectingState is true.
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(manager == null) {
			DebugTool.info("NetUtil", "manager==null");
			return false;
		}else{
			DebugTool.info("NetUtil", "manager!=null");
		}
		boolean result = false;
		NetworkInfo networkInfo = null;
		//第一先测试wifi连接
		try{
			networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// getNetworkInfo can return null for a type the device lacks; the resulting exception
			// is caught and that type counts as not connected.
			NetworkInfo.State state = networkInfo.getState();
			DebugTool.info("NetUtil", "wifi state:"+state);
			if(NetworkInfo.State.CONNECTED == state){
				result = true;
			}else{
				if(isIncludeConnectingState&&NetworkInfo.State.CONNECTING == state){
					result = true;
				}
			}
		}catch(Exception e){
			result = false;
		}
		if(result){
			return result;
		}
		//第二步测试移动网络连接
		try{
			networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo.State state = networkInfo.getState();
			DebugTool.info("NetUtil", "mobile state:"+state);
			if(NetworkInfo.State.CONNECTED == state){
				result = true;
			}else{
				if(isIncludeConnectingState&&NetworkInfo.State.CONNECTING == state){
					result = true;
				}
			}		
		}catch(Exception e){
			result = false;
		}
        if(result){
			return result;
		}
        //第三步测试有线连接
		try{
			networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
			NetworkInfo.State state = networkInfo.getState();
			DebugTool.info("NetUtil", "ethernet state:"+state);
			if(NetworkInfo.State.CONNECTED == state){
				result = true;
			}else{
				if(isIncludeConnectingState&&NetworkInfo.State.CONNECTING == state){
					result = true;
				}
			}		
		}catch(Exception e){
			result = false;

		}
		
		return result;
	}
	
	// 判断Wifi或有线网络是否已连接或正在连接
	public static boolean isWifiOpen(final Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A null Wi-Fi info falls through to the Ethernet check.
		if (networkInfo != null) {
			NetworkInfo.State wifi = networkInfo.getState();
			DebugTool.info("NetUtil", "wifi:" + wifi+";State.CONNECTED="+NetworkInfo.State.CONNECTED+";State.CONNECTING="+NetworkInfo.State.CONNECTING);
			if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
				return true;
			}
			
		}
		try{
			networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
			// A null Ethernet info throws here and is caught as false.
			NetworkInfo.State state = networkInfo.getState();
			if(NetworkInfo.State.CONNECTED == state){
				return true;
			}else{
				if(NetworkInfo.State.CONNECTING == state){
					return true;
				}
			}		
		}catch(Exception e){
			return false;
		}
		return false;
	}
}
