/*
 * An update pass takes two calls. run builds the DataUpdateInstance, and start then runs it on a
 * new thread named data-update, calling the listener when it ends.
 */
package com.galdevik.tvmarket.model.dataupdate;

import android.content.Context;

import com.galdevik.logging.AppLogger;

/**
 * One pass of the data update: runs the update steps on a worker thread and tells the listener
 * when they are done.
 */
final class UpdateTask implements Runnable {

    static final AppLogger logger = AppLogger.getLogger(UpdateTask.class);

    final Context context;
    private final UpdateCallback listener;
    /**
     * Null until run is called, so run must come before start; otherwise the thread's call fails
     * at once into the catch, and the listener is still told.
     */
    private DataUpdateInstance instance;

    UpdateTask(Context context, UpdateCallback listener) {
        // The application context is kept, so the long-running thread holds no activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /** Prepares the steps of this pass. */
    @Override
    public void run() {
        instance = new DataUpdateInstance(this);
    }

    /** Runs the steps on their own thread; fromUI asks for every step, not only the changed ones. */
    void start(final boolean fromUI) {
        new Thread("data-update") {
            @Override
            public void run() {
                try {
                    instance.runUpdate(fromUI);
                } catch (Exception e) {
                    logger.error("data update failed", e);
                } finally {
                    // The listener runs in finally, so it hears of the end even when the update
                    // threw.
                    listener.run();
                }
            }
        }.start();
    }
}
