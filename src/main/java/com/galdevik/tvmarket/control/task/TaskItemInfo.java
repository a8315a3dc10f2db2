/*
 * Immutable record pairing a task with its position, a TaskType and a message; only the position
 * and the task can be read back.
 */
package com.galdevik.tvmarket.control.task;

import com.galdevik.tvmarket.model.task.Task;
import com.galdevik.tvmarket.model.task.TaskType;

public final class TaskItemInfo {

    private Task taskModel;
    private int position;
    private TaskType type;
    private String message;


    public TaskItemInfo(int i, Task task, TaskType type, String message) {
        position = i;
        taskModel = task;
        this.type = type;
        this.message = message;
    }

    public final int getPosition() {
        return position;
    }

    public final Task getTaskModel() {
        return taskModel;
    }
}
