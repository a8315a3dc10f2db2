/*
 * A Runnable that DownloadReceiver posts to the service's handler; it shows one message as a short
 * CustomToast using the service's context.
 */
package com.galdevik.tvmarket.service;

import android.widget.Toast;

import com.galdevik.tvmarket.view.CustomToast;

final class ToastTask implements Runnable {

    final DownloadService service;
    final String message;

    ToastTask(DownloadService service, String message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public final void run() {
        CustomToast.makeText(service.context, message, Toast.LENGTH_SHORT).show();
    }

}
