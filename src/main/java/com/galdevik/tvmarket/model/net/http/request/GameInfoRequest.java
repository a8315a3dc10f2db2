/*
 * Wraps one ModelTaskBase2 so it can be queued wherever a Runnable is taken; run() only calls the
 * task's start() on whichever thread runs it.
 */
package com.galdevik.tvmarket.model.net.http.request;

import com.galdevik.tvmarket.model.ModelTaskBase2;

/**
 * A local request that runs one model task (a database look-up and update) when the
 * RequestManager's worker takes it.
 */
public final class GameInfoRequest implements Runnable {
    private final ModelTaskBase2<?> task;

    public GameInfoRequest(ModelTaskBase2<?> task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.start();
    }
}
