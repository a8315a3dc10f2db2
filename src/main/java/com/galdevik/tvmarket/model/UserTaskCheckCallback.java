/*
 * Checks a user-task result for work still open. On code 0, it looks at each task of every entry
 * with a positive count. A task that is neither invalid nor nonexistent counts as open if it is
 * unfinished or on standby, or, when it has subtasks, if any subtask is. The first open task adds
 * "usertask" to taskNames, at most once, and stops the scan. Every path, including errors and
 * empty data, ends in one notifyDone call on the owner.
 */
package com.galdevik.tvmarket.model;

import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.task.Task;
import com.galdevik.tvmarket.model.task.TaskData;
import com.galdevik.tvmarket.model.task.TaskState;
import com.galdevik.tvmarket.model.task.TaskType;

import java.util.List;
import java.util.Map;

final class UserTaskCheckCallback extends ModelCallback<List<TaskData>> {
    
    /**
     * Changed in place, so whoever passed the list in sees the added "usertask" name.
     */
    final List taskNames;
    
    final LocalUpdateCacheCallback owner;

    UserTaskCheckCallback(LocalUpdateCacheCallback owner, List taskNames) {
        this.owner = owner;
        this.taskNames = taskNames;
    }
    
    @Override
    public final void onResult(TaskResult<List<TaskData>> result) {
        int code = result.getCode();
        CacheStore.logger.i("taskResult code:" + code);
        if (code == 0) {
            List<TaskData> taskDataList = result.getData();
            // A null or empty list means there is nothing to check, so the owner is told at once.
            if (taskDataList == null || taskDataList.size() <= 0) {
                LocalUpdateCacheCallback.notifyDone(owner);
                return;
            }
            for (TaskData taskData : taskDataList) {
                if (taskData.getCount() > 0) {
                    Map<TaskType, Task> tasks = taskData.getTasks();
                    for (Map.Entry<TaskType, Task> taskEntry : tasks.entrySet()) {
                        Task task = taskEntry.getValue();
                        TaskState state = task.getState();
                        // Invalid and nonexistent tasks are skipped, along with all of their
                        // subtasks.
                        if (state != TaskState.TASK_STATE_INVALID && state != TaskState.TASK_STATE_NOT_EXIST) {
                            if (!task.hasSubTasks()) {
                                if (state == TaskState.TASK_STATE_NOT_FINISH || state == TaskState.TASK_STATE_STANDBY) {
                                    if (!taskNames.contains("usertask"))
                                        taskNames.add("usertask");
                                    // One open task is enough, so the scan stops here after
                                    // notifying the owner.
                                    LocalUpdateCacheCallback.notifyDone(owner);
                                    return;
                                }
                            } else {
                                List<Task> subTasks = task.getSubTasks();
                                for (Task subTask : subTasks) {
                                    TaskState subTaskState = subTask.getState();
                                    // In this branch only subtask states decide; an unfinished
                                    // parent whose subtasks are all done does not count.
                                    if (subTaskState == TaskState.TASK_STATE_NOT_FINISH || subTaskState == TaskState.TASK_STATE_STANDBY) {
                                        if (!taskNames.contains("usertask"))
                                            taskNames.add("usertask");
                                        LocalUpdateCacheCallback.notifyDone(owner);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on a non-zero code or when no open task was found, so the owner is notified
        // without a name being added.
        LocalUpdateCacheCallback.notifyDone(owner);
    }

}
