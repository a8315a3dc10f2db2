/*
 * Each start registers a StopGameServiceHandler with ImplUtils and then runs UpdateGameRunnable on
 * a new thread, keeping the work off the main thread.
 */
package com.galdevik.tvmarket.control.mygame;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galdevik.tvmarket.control.mygame.utils.ImplUtils;

/**
 * Checks the games of My Games for newer versions, then stops itself.
 */
public class UpdateGameService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		ImplUtils.init(this, new StopGameServiceHandler(this));
		new Thread(new UpdateGameRunnable(this)).start();
		// START_NOT_STICKY: the system does not restart the service if it is killed.
		return START_NOT_STICKY;
	}
}
