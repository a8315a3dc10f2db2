/*
 * A plain enum with no data of its own; TaskFactory.reached only ever moves NOT_FINISH to STANDBY.
 */
package com.galdevik.tvmarket.model.task;

/**
 * Where a user task stands: its reward can be collected (standby), it is done, not done yet, no
 * longer offered, or unknown to the server.
 */
public enum TaskState {
    TASK_STATE_STANDBY,
    TASK_STATE_FINISH,
    TASK_STATE_NOT_FINISH,
    TASK_STATE_INVALID,
    TASK_STATE_NOT_EXIST
}
