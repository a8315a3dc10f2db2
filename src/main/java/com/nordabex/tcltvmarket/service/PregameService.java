/*
 * Started service that, on each start request, calls InterceptInputApp.downloadInterceptInputApp
 * with the application context, creates a ServiceHandler for this service and runs a
 * PregameRunnable on a new thread. Binding is not offered, as onBind returns null.
 */
package com.nordabex.tcltvmarket.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.nordabex.tcltvmarket.model.net.http.download.InterceptInputApp;
import com.nordabex.tcltvmarket.utils.DebugTool;

public class PregameService extends Service {

	/** 日志标识 */
	public static final String TAG = "PregameService";

	Handler handler;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		DebugTool.info(TAG, "pregameservice oncreate");
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		DebugTool.info(TAG, "pregameservice onDestroy");
	}
	
	@Deprecated
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		DebugTool.info(TAG, "pregameservice onstart");
		InterceptInputApp.downloadInterceptInputApp(getApplicationContext());
		// The handler is assigned before the worker thread starts; onStart runs on every start
		// request, so each request replaces the handler and launches another thread.
		handler = new ServiceHandler(this);
		new Thread(new PregameRunnable(this)).start();
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

}
