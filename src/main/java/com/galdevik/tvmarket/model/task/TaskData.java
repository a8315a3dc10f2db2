package com.galdevik.tvmarket.model.task;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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

    public List<Task> getTasks() {
        return new ArrayList<Task>(taskMap.values());
    }

    public int getCount() {
        return taskMap.size();
    }
}
