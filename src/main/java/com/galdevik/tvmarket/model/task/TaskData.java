/*
 * Holds tasks keyed by TaskType in a LinkedHashMap. Iteration follows the order of insertion. A
 * second putTask for the same type replaces the task but keeps the type's first position.
 * getTaskMap and getTasks return the live map itself, so changes made through it show here.
 */
package com.galdevik.tvmarket.model.task;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user's tasks, one per kind, in the order the server listed them.
 */
public class TaskData implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Map<TaskType, Task> taskMap = new LinkedHashMap<TaskType, Task>();

    public void putTask(TaskType type, Task task) {
        taskMap.put(type, task);
    }

    public Task getTask(TaskType type) {
        return taskMap.get(type);
    }

    public Map<TaskType, Task> getTaskMap() {
        return taskMap;
    }

    /** The tasks by kind, as getTaskMap gives them. */
    public Map<TaskType, Task> getTasks() {
        return taskMap;
    }

    public int getCount() {
        return taskMap.size();
    }
}
