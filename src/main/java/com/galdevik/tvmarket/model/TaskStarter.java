package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.logging.AppLogger;

/**
 * Starts a request with a retry count of 1, 2 or 3 depending on the phase called.
 */
public class TaskStarter {
	AppLogger logger = AppLogger.getLogger(TaskStarter.class);
    private RequestConfig task;

    public TaskStarter(RequestConfig task) {
        this.task = task;
    }

    private boolean startIfIdle(Context context, int level) {
        boolean start = false;
        RequestConfig task = this.task;
        // Starts only when no ModelRequest holds the config; returns false and does nothing
        // otherwise.
        if (task.getModelRequest() == null) {
            // The phase level becomes the retry count before execution.
            task.setRetryCount(level);
            if (task != null) {
                CacheStore.execute(context, task);
            }
            start = true;
        } 
        return start;
    }

    public final TaskStarter self() {
        return this;
    }

    public final boolean startPhaseOne(Context context) {
        return startIfIdle(context, 1);
    }

    public final boolean startPhaseTwo(Context context) {
        return startIfIdle(context, 2);
    }

    public final boolean startPhaseThree(Context context) {
        return startIfIdle(context, 3);
    }

    /** Answers from the cache when it holds the data, else from the server. */
    public final boolean execute(Context context) {
        return startPhaseOne(context);
    }

    public final boolean start(Context context) {
        return startPhaseOne(context);
    }

    public final boolean load(Context context) {
        return startPhaseOne(context);
    }

    /** Asks the server whether the data changed before answering from the cache. */
    public final boolean executeSilently(Context context) {
        return startPhaseTwo(context);
    }

    /** Fetches the data from the server. */
    public final boolean refresh(Context context) {
        return startPhaseThree(context);
    }

    public final TaskStarter getRequest() {
        return this;
    }

    public final TaskStarter build() {
        return this;
    }

    public final TaskStarter getTask() {
        return this;
    }

    public final TaskStarter prepare() {
        return this;
    }
}
