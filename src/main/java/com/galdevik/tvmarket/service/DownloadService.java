/*
 * A started, unbound Service that listens for download broadcasts for as long as it lives.
 * onCreate registers a DownloadReceiver for the finish and error actions and onDestroy unregisters
 * it. The service also holds the context, resources and handler that DownloadReceiver and
 * ToastTask read from it.
 */
package com.galdevik.tvmarket.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Handler;
import android.os.IBinder;

/**
 * 下载服务
 */
public class DownloadService extends Service {

    /**
     * Built during field initialisation with this service; it reads the service's fields only when
     * broadcasts arrive, which is after onCreate has set them.
     */
    private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);

    Context context;
    Resources resources;
    /**
     * Created on the thread that constructs the service and bound to its Looper; ToastTasks are
     * posted here.
     */
    Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // context and resources must be set before the receiver is registered, because a broadcast
        // may arrive at once and both are read when handling it.
        context = this;
        resources = context.getResources();

        BroadcastReceiver broadcastreceiver = downloadReceiver;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galdevik.tvmarket.onDownloadFinish");
        filter.addAction("com.galdevik.tvmarket.onDownloadError");
        context.registerReceiver(broadcastreceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastReceiver broadcastreceiver = downloadReceiver;
        try {
            // unregisterReceiver throws if the receiver is not registered; that case is caught and
            // printed so shutdown continues.
            context.unregisterReceiver(broadcastreceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


}
