/*
 * Bound service that turns a game's pay or login call into a screen start and returns the answer
 * to the game. Each call gets a new id, and its callback is filed under that id. InitActivity is
 * then started with the params and the id. When a screen later starts this service with that id
 * and a result extra, the callback is taken out and called once.
 */
package com.galdevik.api.pay.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.SparseArray;

import com.galdevik.api.pay.ui.InitActivity;
import com.galdevik.api.utils.LogUtils;

/**
 * The pay service a game binds: it opens the pay or login screen for the game's request and hands
 * the end of it (started back with "PayId" and "PayResult" or "LoginResult") to the game's callback.
 */
public class SeltaLixService extends Service {

	private static final String TAG = "SeltaLixService";

	/** The pay screens close when the service is gone. */
	public static boolean isRunning = false;
	/** The same, under the name the bank card screen reads. */
	public static boolean isServiceAlive = false;

	/**
	 * Last id handed out. Ids start at 1 and grow by one per call across all binder threads,
	 * guarded by the class lock.
	 */
	private static int lastPayId;

	/**
	 * Callbacks still waiting for their answer, keyed by pay id. Binder calls and onStartCommand
	 * run on different threads, so every access locks the array itself.
	 */
	private final SparseArray<IRemoteServiceCallback> callbacks = new SparseArray<IRemoteServiceCallback>();

	/**
	 * Both calls return the new id as a decimal string. They differ only in the extra key the
	 * params travel under.
	 */
	private final ISeltaLixService.Stub binder = new ISeltaLixService.Stub() {
		@Override
		public String startPay(String params, IRemoteServiceCallback cb) {
			return String.valueOf(open("PayParams", params, cb));
		}

		@Override
		public String login(String params, IRemoteServiceCallback cb) {
			return String.valueOf(open("LoginParams", params, cb));
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		isRunning = true;
		isServiceAlive = true;
	}

	@Override
	public void onDestroy() {
		isRunning = false;
		isServiceAlive = false;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * Returns the id the answer will come back with. For example, the third call since the process
	 * started gets 3.
	 */
	private int open(String key, String params, IRemoteServiceCallback cb) {
		int payId;
		synchronized (SeltaLixService.class) {
			payId = ++lastPayId;
		}
		synchronized (callbacks) {
			callbacks.put(payId, cb);
		}
		Intent intent = new Intent(this, InitActivity.class);
		// A service has no task of its own, so the activity must be started in a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(key, params);
		intent.putExtra("PayId", payId);
		startActivity(intent);
		return payId;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			// An intent without "PayId" gives 0, and no callback holds 0 because ids start at 1.
			int payId = intent.getIntExtra("PayId", 0);
			String result = intent.getStringExtra("PayResult");
			// When both extras are present, the pay result wins.
			if (result == null) {
				result = intent.getStringExtra("LoginResult");
			}
			IRemoteServiceCallback cb;
			synchronized (callbacks) {
				// Taking and removing under one lock means a repeated answer for the same id finds
				// nothing, so the game hears only once. The entry is removed even when no result
				// extra came.
				cb = callbacks.get(payId);
				callbacks.remove(payId);
			}
			LogUtils.debug(TAG, "[onStartCommand] payId:" + payId + " result:" + result);
			if (cb != null && result != null) {
				try {
					// If the game's process died while the screen was up, this throws
					// RemoteException, which is logged and dropped.
					cb.onResult(result);
				} catch (RemoteException e) {
					LogUtils.warn(TAG, "[onStartCommand] game gone: " + e);
				}
			}
		}
		// If the process is killed, the system does not recreate the service with a null intent.
		return START_NOT_STICKY;
	}
}
