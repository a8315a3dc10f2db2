/*
 * Shows the crash message as a long toast from a thread of its own.
 */
package com.galdevik.tvmarket.app;

import android.os.Looper;
import android.widget.Toast;

/**
 * Tells the user, on a thread of its own, that the program met an error and will close.
 */
final class CrashUploader extends Thread {
    private final CrashHandler handler;

    CrashUploader(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Toast needs a Looper on the calling thread, and loop() then blocks, keeping the thread
        // alive so the toast can show.
        Looper.prepare();
        Toast.makeText(handler.context, com.galdevik.tvmarket.R.string.data_crash_message, Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
