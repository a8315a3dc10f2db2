/*
 * Holds the arguments for one call to UserTaskManager.deleteRecordsByGame, so the deletion can be
 * handed to another thread. run() makes that single call. Note that it passes gameId last, after
 * the times, unlike the constructor's order.
 */
package com.galdevik.tvmarket.model.task;

import android.content.Context;

/**
 * Deletes the task records of one kind, user and game off the calling thread.
 */
final class DeleteRecordTask implements Runnable {
    private final Context context;
    private final String type;
    private final int userId;
    private final String gameId;
    private final long startTime;
    private final long endTime;

    DeleteRecordTask(Context context, String type, int userId, String gameId, long startTime, long endTime) {
        this.context = context;
        this.type = type;
        this.userId = userId;
        this.gameId = gameId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void run() {
        UserTaskManager.deleteRecordsByGame(context, type, userId, startTime, endTime, gameId);
    }
}
