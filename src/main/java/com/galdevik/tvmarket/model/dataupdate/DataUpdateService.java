/*
 * Runs one data update pass at a time inside an Android Service. startDataUpdate starts the
 * service only when the network is available, passing an isFromUI flag. onStart creates an
 * UpdateTask if none exists, runs it, then starts it with that flag. When the pass ends,
 * stopUpdate clears the task under the class lock and stops the service. onDestroy then kills the
 * whole process.
 */
package com.galdevik.tvmarket.model.dataupdate;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.util.NetworkUtils;

public class DataUpdateService extends Service {

	private volatile boolean running = false;

	AppLogger logger = AppLogger.getLogger(DataUpdateService.class);

	UpdateTask updateTask = null;
	/**
	 * Created with this service, so UpdateTask can report back to it.
	 */
	private UpdateCallback updateListener = new DataUpdateServiceCallback(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Kills the app's whole process, not just this service, so anything else running in the
		// process ends with it.
		killProcess();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// A null intent does nothing; no UpdateTask is created.
		if (intent == null) {
			return;
		}
		// Only a start that finds no current task runs an update. A start during a running pass
		// just logs a warning.
		if (ensureUpdateTask()) {
			if (updateTask != null) {
				updateTask.run();
				boolean bFromUI = intent.getBooleanExtra("isFromUI", false);
				// The flag defaults to false when the intent lacks the extra.
				updateTask.start(bFromUI);
			}
		} else {
			logger.warn("update service is running");
		}
	}
	
	public static void killProcess() {
		Process.killProcess(Process.myPid());
	}

	/** The update pass is over: as stopUpdate. */
	static void onUpdateDone(DataUpdateService service) {
		stopUpdate(service);
	}

	static void stopUpdate(DataUpdateService service) {
		service.logger.log("");
		// Uses the same class lock as ensureUpdateTask, so clearing the task and creating a new
		// one cannot interleave. Once cleared, the next start creates a fresh task.
		synchronized (DataUpdateService.class) {
			service.updateTask = null;
		}
		service.stopSelf();
	}
	
	public static boolean startDataUpdate(Context ctx) {
		return startDataUpdate(ctx, false);
	}

	/**
	 * 通知立即同步
	 */
	public static boolean startDataUpdate(Context ctx, boolean bFromUI) {
		// With no network the service is not started and the method returns false.
		if (NetworkUtils.isNetworkAvailable(ctx)) {
			Intent serviceIntent = new Intent(ctx, DataUpdateService.class);
			serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			serviceIntent.putExtra("isFromUI", bFromUI);
			ctx.startService(serviceIntent);
			return true;
		}
		return false;
	}
	
	private boolean ensureUpdateTask() {
		synchronized (DataUpdateService.class) {
			if (updateTask == null) {
				updateTask = new UpdateTask(this, updateListener);
				return true;
			}
		}
		return false;
	}
}
