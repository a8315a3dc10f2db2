/*
 * Sends a login record as JSON to a reporting server; the record holds the device code, device id,
 * an app id and the current time. reportLogin filters out repeated calls, calls made while work is
 * running and offline state, then hands the work to a LoginReportTask thread. reportLoginEx
 * performs the HTTP post itself, and only while the shared working flag is true. Once a post
 * succeeds, alreadyReported makes later reportLogin calls return early, and destroy clears the
 * working flag.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.model.entity.ReqReportLogin;
import com.nordabex.tcltvmarket.model.net.http.download.DownloadThread;

import java.io.InputStream;

public class LoginReport {
	private LoginReport(){
	}
	/**
	 * Read by reportLogin and reportLoginEx, possibly on different threads; volatile makes a
	 * change from destroy visible to the worker.
	 */
	static volatile boolean working = false;
	private static boolean alreadyReported = false;
	/**
	 * The context is ignored; the holder class creates the single instance on first access.
	 */
	public static LoginReport getInstance(Context context){
		return InstanceHolder.instance;
	}
	
	public static void reportLogin(Context context){
		DebugTool.info("LoginReport", "[reportLogin] ");
		if(alreadyReported){
			DebugTool.warn("LoginReport", "[reportLogin] already report");
			return;
		}
		if(working){
			DebugTool.warn("LoginReport", "[reportLogin] working now");
			return;
		}
		if(!NetUtil.isNetworkAvailable(context,false)){
			DebugTool.info("LoginReport", "[reportLogin] network not available");
			return;
		}
		Thread t = new Thread(new LoginReportTask(context));
		t.start();
	}
	
	/**
	 * Returns true only if the server reply contains the text code":0 at an index above 0. For
	 * example, a body starting {"code":0 finds it at index 2. Any exception is logged and yields
	 * false.
	 */
	static boolean reportLoginEx(Context context) {
		boolean result = false;
		DebugTool.info("LoginReport", "[reportLoginEx] ");
		ReqReportLogin report = new ReqReportLogin();
		report.setDeviceCode(DeviceInfoUtil.getDeviceCode(BaseApplication.context.getContentResolver()));
		report.setDeviceId(Utils.getDNumber(context,context.getContentResolver()));
		report.setAppId(10002);
		report.setLoginTime(System.currentTimeMillis());
		Gson gson = new Gson();
		String postData = gson.toJson(report);
		DebugTool.info("LoginReport", "[reportLoginEx] postData:" + postData);
		// count starts at 1, so the loop body runs once and each continue simply ends it.
		int count = 1;
		while (count-- > 0) {
			try {
				if(working){
					// Three endpoints are passed in order: a primary, a backup and one given by
					// IP. The boolean is true when neither Wi-Fi nor Ethernet is open.
					InputStream in = DownloadThread.httpPostInputStream("http://interface.market.example:25001/gamebox/urecord.do",
									"http://backup.market.example:25001/gamebox/urecord.do", "http://203.0.113.10:25001/gamebox/urecord.do",
									!NetUtil.isWifiOpen(context),postData.getBytes());
					String data = StreamTool.convertStreamToString(in);
					DebugTool.info("LoginReport", "[reportLoginEx] resonpse result:" + data);
					if (data == null || data.indexOf("code\":0") <= 0) {
						DebugTool.warn("LoginReport", "[reportLoginEx] report fail");
						continue;
					}
					DebugTool.warn("LoginReport", "[reportLoginEx] report success");
					result = true;
					alreadyReported = true;
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				DebugTool.warn("LoginReport", "[reportLoginEx] error to report login");
				continue;
			}
		}
		return result;
	}
	private static class InstanceHolder {
		static LoginReport instance = new LoginReport();
	}


	public static void destroy() {
		working = false;
	}

}
