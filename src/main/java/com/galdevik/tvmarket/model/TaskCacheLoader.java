/*
 * Turns a user-task response into two groups of tasks and saves the result through CacheStore.
 * convert reads each response entry and maps its state code and logo string to a Task built by
 * TaskFactory. It applies the chosen reward rule, files game-style tasks as sub-tasks under one
 * parent per type, and then lets partitionTasks split the result into two TaskData groups.
 * fetchRemote starts the request through AppLog with the inherited callback, deliver saves either
 * the given cache data or a TaskResult built from the parsed groups, and loadCache returns null.
 * The request config's data must be a UserTaskReq, because both convert and fetchRemote cast it.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.entity.UserTaskReq;
import com.galdevik.tvmarket.entity.UserTaskResp;
import com.galdevik.tvmarket.entity.UserTaskResp.UserTaskList;
import com.galdevik.tvmarket.entity.UserTaskResp.UserTaskList.GameIdInner;
import com.galdevik.tvmarket.entity.UserTaskResp.UserTaskList.RewardRuleInner;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.task.CheckInTask;
import com.galdevik.tvmarket.model.task.Task;
import com.galdevik.tvmarket.model.task.TaskData;
import com.galdevik.tvmarket.model.task.TaskFactory;
import com.galdevik.tvmarket.model.task.TaskState;
import com.galdevik.tvmarket.model.task.TaskType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class TaskCacheLoader extends CachedDataTask {
    /**
     * Its getData() is cast to UserTaskReq in convert and fetchRemote, and the config itself is
     * passed on to AppLog.requestUserTasks and CacheStore.save.
     */
    final RequestConfig request;
    /**
     * Passed to the TaskFactory methods that take a context, to TaskResult.fromTaskList and to
     * CacheStore.save.
     */
    final Context context;

    TaskCacheLoader(RequestConfig config, Context context) {
        this.request = config;
        this.context = context;
    }

    // Splits the tasks into two groups: registration, WeChat login and recharge tasks go to the second one
    private List<TaskData> partitionTasks(TaskData inputData) {
        // The first element returned is the same TaskData object that was passed in, changed in
        // place by the removals. The second holds only the moved tasks and stays empty if none
        // matched.
        List<TaskData> result = new ArrayList<TaskData>();
        TaskData secondaryGroup = new TaskData();

        // Entries are removed through the iterator, because removing them from a standard map
        // while looping over it would make the next step throw ConcurrentModificationException.
        Iterator<Map.Entry<TaskType, Task>> iterator = inputData.getTaskMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<TaskType, Task> entry = iterator.next();
            TaskType taskType = entry.getKey();
            Task task = entry.getValue();

            // Check if this task type belongs to the second group
            boolean isPriorityTask = (taskType == TaskType.TASK_TYPE_FIRST_REGEDISTER)
                    || (taskType == TaskType.TASK_TYPE_WECHAT_FIRST_LOGIN)
                    || (taskType == TaskType.TASK_TYPE_FIRST_RECHARGE)
                    || (taskType == TaskType.TASK_TYPE_RECHARGE_SUM);

            if (isPriorityTask) {
                // Move these to secondary group
                secondaryGroup.putTask(taskType, task);
                iterator.remove();
            }
        }

        // The order is fixed: index 0 holds the remaining tasks and index 1 the moved ones.
        result.add(inputData);
        result.add(secondaryGroup);
        return result;
    }

    @Override
    public final Object convert(Object obj) {
        // convert returns the two-element List<TaskData> from partitionTasks rather than a single
        // TaskData.
        UserTaskResp taskResp = (UserTaskResp) obj;
        TaskData taskData = new TaskData();
        boolean isGameTask = false;
        List<RewardRuleInner> rewardRules;
        UserTaskReq userTaskReq = (UserTaskReq) this.request.getData();

        // Declared outside the loop, but every entry with reward rules reassigns it, and entries
        // without rules create no task, so a rule from an earlier entry is never applied to a
        // later one.
        RewardRuleInner currentRuleInner = null;
        Task currentTask;

        // A null task list would throw a NullPointerException here.
        for (UserTaskList userTaskList : taskResp.getTaskList()) {
            currentTask = null;
            rewardRules = userTaskList.getRewardRule();
            isGameTask = false;

            // Entries with a null or empty reward-rule list go to the else branch, create no task
            // and are skipped further down.
            if (rewardRules != null && rewardRules.size() > 0) {
                TaskState finishState;
                // State codes map as follows: 2 gives FINISH, 1 gives STANDBY, and any other
                // value, such as 0 or 3, gives NOT_FINISH.
                if (userTaskList.getState() == 2) {
                    finishState = TaskState.TASK_STATE_FINISH;
                } else {
                    finishState = userTaskList.getState() == 1
                            ? TaskState.TASK_STATE_STANDBY : TaskState.TASK_STATE_NOT_FINISH;
                }

                // The first rule's low value is passed to the factories as the integral. After the
                // task is built, this same rule's integral, rule id and coupon are set on it,
                // unless the LOGIN branch picked a different rule or none.
                currentRuleInner = rewardRules.get(0);
                int integral = currentRuleInner.getLow();

                String packageName = null;
                // Only the first game id is used as the package name; it stays null when there are
                // none.
                if (userTaskList != null && userTaskList.getGameIds() != null
                        && userTaskList.getGameIds().size() > 0) {
                    GameIdInner gameIdInner = userTaskList.getGameIds().get(0);
                    packageName = gameIdInner.getGameId();
                }

                // Game tasks are collected under a parent task of the same type
                if ("GAMEDOWN".equals(userTaskList.getLogo())) {
                    // Download entries without a package name are dropped completely, and no
                    // parent is created for them.
                    if (TextUtils.isEmpty(packageName)) {
                        continue;
                    }
                    isGameTask = true;
                    // Most branches turn STANDBY into NOT_FINISH. REGISTER, EXCHANGE, SIGN, LOGIN,
                    // ONLINE and GAMELOGIN keep STANDBY as mapped.
                    if (finishState == TaskState.TASK_STATE_STANDBY) {
                        finishState = TaskState.TASK_STATE_NOT_FINISH;
                    }

                    currentTask = TaskFactory.createGameDownloadTask(this.context, userTaskReq.getUserId(),
                            userTaskList.getTaskId(), userTaskList.getTaskName(),
                            userTaskList.getRemark(), "", finishState, integral, 0L, 0L, packageName);
                    // The first download task of a type also creates a parent that holds only the
                    // type and the name copied from that child. Later children of the same type
                    // join this parent's sub-task list.
                    if (taskData.getTask(currentTask.getType()) == null) {
                        Task parentTask = new Task();
                        parentTask.setType(currentTask.getType());
                        parentTask.setName(currentTask.getName());
                        taskData.putTask(parentTask.getType(), parentTask);
                    }
                } else if ("GAMESCORE".equals(userTaskList.getLogo())) {
                    if (finishState == TaskState.TASK_STATE_STANDBY) {
                        finishState = TaskState.TASK_STATE_NOT_FINISH;
                    }
                    currentTask = TaskFactory.createGameScoreTask(this.context, userTaskReq.getUserId(),
                            userTaskList.getTaskId(), userTaskList.getTaskName(),
                            userTaskList.getRemark(), "", finishState, integral, 0L, 0L);
                } else if ("WATCHVIDEO".equals(userTaskList.getLogo())) {
                    // Video entries without a package name are skipped in the same way as download
                    // entries.
                    if (TextUtils.isEmpty(packageName)) {
                        continue;
                    }
                    isGameTask = true;
                    if (finishState == TaskState.TASK_STATE_STANDBY) {
                        finishState = TaskState.TASK_STATE_NOT_FINISH;
                    }
                    currentTask = TaskFactory.createWatchVideoTask(this.context, userTaskReq.getUserId(),
                            userTaskList.getTaskId(), userTaskList.getTaskName(),
                            userTaskList.getRemark(), "", finishState, integral, 0L, 0L, packageName);
                    if (taskData.getTask(currentTask.getType()) == null) {
                        Task parentTask = new Task();
                        parentTask.setType(currentTask.getType());
                        parentTask.setName(currentTask.getName());
                        taskData.putTask(parentTask.getType(), parentTask);
                    }
                } else if ("SEARCH".equals(userTaskList.getLogo())) {
                    if (finishState == TaskState.TASK_STATE_STANDBY) {
                        finishState = TaskState.TASK_STATE_NOT_FINISH;
                    }
                    currentTask = TaskFactory.createSearchTask(this.context, userTaskReq.getUserId(),
                            userTaskList.getTaskId(), userTaskList.getTaskName(),
                            userTaskList.getRemark(), "", finishState, integral, 0L, 0L);
                } else if ("REGISTER".equals(userTaskList.getLogo())) {
                    currentTask = TaskFactory.createRegisterTask(userTaskReq.getUserId(),
                            userTaskList.getTaskId(), userTaskList.getTaskName(),
                            userTaskList.getRemark(), "", finishState);
                } else if ("WECHATLOGIN".equals(userTaskList.getLogo())) {
                    if (finishState == TaskState.TASK_STATE_STANDBY) {
                        finishState = TaskState.TASK_STATE_NOT_FINISH;
                    }
                    currentTask = TaskFactory.createWechatLoginTask(this.context, userTaskReq.getUserId(),
                            userTaskList.getTaskId(), userTaskList.getTaskName(),
                            userTaskList.getRemark(), "", finishState);
                } else if ("RECHARGE".equals(userTaskList.getLogo())
                        && "ALLFIRST".equals(userTaskList.getCompleteWay())) {
                    if (finishState == TaskState.TASK_STATE_STANDBY) {
                        finishState = TaskState.TASK_STATE_NOT_FINISH;
                    }
                    currentTask = TaskFactory.createFirstRechargeTask(userTaskReq.getUserId(),
                            userTaskList.getTaskId(), userTaskList.getTaskName(),
                            userTaskList.getRemark(), "", finishState);
                } else if ("RECHARGE".equals(userTaskList.getLogo())
                        && "ADD".equals(userTaskList.getCompleteWay())) {
                    if (finishState == TaskState.TASK_STATE_STANDBY) {
                        finishState = TaskState.TASK_STATE_NOT_FINISH;
                    }
                    currentTask = TaskFactory.createRechargeSumTask(userTaskReq.getUserId(),
                            userTaskList.getTaskId(), userTaskList.getTaskName(),
                            userTaskList.getRemark(), "", finishState);
                } else if ("EXCHANGE".equals(userTaskList.getLogo())) {
                    currentTask = TaskFactory.createExchangeTask(userTaskReq.getUserId(),
                            userTaskList.getTaskId(), userTaskList.getTaskName(),
                            userTaskList.getRemark(), "", finishState);
                } else if ("SIGN".equals(userTaskList.getLogo())) {
                    currentTask = TaskFactory.createSignTask(this.context, userTaskReq.getUserId(),
                            userTaskList.getTaskId(), userTaskList.getTaskName(),
                            userTaskList.getRemark(), "", finishState);
                } else if ("LOGIN".equals(userTaskList.getLogo())) {
                    // Check-in entries build a seven-day view from the reward rules instead of
                    // using the first rule.
                    int checkedBitmask = 0;
                    boolean hasRuleInner = false;
                    List<Integer> integralList = new ArrayList<Integer>();
                    int ruleSize = rewardRules.size();
                    currentRuleInner = null;

                    // Seven days: a bit per finished day, the first unfinished rule gives the reward
                    int idx = 1;
                    // Example: rules with states [2,2,1] and integrals [5,10,15]. Days 1 and 2 set
                    // bits 0 and 1, giving a mask of 3. Day 3 is the first unfinished day, so its
                    // rule is chosen, and the list becomes [5,10,15,0,0,0,0].
                    while (idx < 8) {
                        if (idx <= ruleSize) {
                            if (2 == rewardRules.get(idx - 1).getState()) {
                                checkedBitmask |= 1 << (idx - 1);
                            } else if (!hasRuleInner) {
                                hasRuleInner = true;
                                currentRuleInner = rewardRules.get(idx - 1);
                            }
                            // The list always ends up with exactly seven values: rules past the
                            // seventh are ignored, and missing days are padded with 0.
                            integralList.add(Integer.valueOf(rewardRules.get(idx - 1).getIntegral()));
                        } else {
                            integralList.add(Integer.valueOf(0));
                        }
                        idx++;
                    }

                    CheckInTask checkInTask = TaskFactory.createCheckInTask(userTaskReq.getUserId(),
                            userTaskList.getTaskId(), userTaskList.getTaskName(),
                            userTaskList.getRemark(), "", finishState);
                    // When all rules within the first seven days are finished, currentRuleInner
                    // stays null, so the rule step below leaves this task as the factory built it.
                    checkInTask.setCheckedBitmask(checkedBitmask);
                    checkInTask.setIntegralList(integralList);
                    currentTask = checkInTask;
                } else if ("ONLINE".equals(userTaskList.getLogo())) {
                    currentTask = TaskFactory.createOnlineTask(this.context, userTaskReq.getUserId(),
                            userTaskList.getTaskId(), userTaskList.getTaskName(),
                            userTaskList.getRemark(), "", finishState, integral, 0L, 0L);
                } else if ("GAMEONLINE".equals(userTaskList.getLogo())) {
                    // Unlike download and video entries, an empty package name does not skip this
                    // entry, so packageName may be null when it is passed on.
                    isGameTask = true;
                    if (finishState == TaskState.TASK_STATE_STANDBY) {
                        finishState = TaskState.TASK_STATE_NOT_FINISH;
                    }
                    currentTask = TaskFactory.createGameOnlineTask(this.context, userTaskReq.getUserId(),
                            userTaskList.getTaskId(), userTaskList.getTaskName(),
                            userTaskList.getRemark(), "", finishState, integral, 0L, 0L, packageName);
                    if (taskData.getTask(currentTask.getType()) == null) {
                        Task parentTask = new Task();
                        parentTask.setType(currentTask.getType());
                        parentTask.setName(currentTask.getName());
                        taskData.putTask(parentTask.getType(), parentTask);
                    }
                } else if ("GAMELOGIN".equals(userTaskList.getLogo())) {
                    // GAMELOGIN also skips the package-name check and keeps the STANDBY state as
                    // mapped.
                    isGameTask = true;
                    currentTask = TaskFactory.createGameLoginTask(this.context, userTaskReq.getUserId(),
                            userTaskList.getTaskId(), userTaskList.getTaskName(),
                            userTaskList.getRemark(), "", finishState, integral, 0L, 0L, packageName);
                    if (taskData.getTask(currentTask.getType()) == null) {
                        Task parentTask = new Task();
                        parentTask.setType(currentTask.getType());
                        parentTask.setName(currentTask.getName());
                        taskData.putTask(parentTask.getType(), parentTask);
                    }
                }
            } else {
                isGameTask = false;
            }

            // An unknown logo, or RECHARGE with a completeWay other than ALLFIRST or ADD, leaves
            // currentTask null and the entry is skipped.
            if (currentTask == null) {
                continue;
            }

            RewardRuleInner innerRule = currentRuleInner;
            if (innerRule != null) {
                RewardRuleInner ruleToUse = currentRuleInner;
                currentTask.setRuleId(ruleToUse.getRuleId());
                // This replaces the integral passed to the factory (the rule's low value) with the
                // rule's own integral.
                currentTask.setIntegral(ruleToUse.getIntegral());
                currentTask.setCoupon(ruleToUse.getCoupon());
            }

            // The parent is already there: every branch that sets isGameTask also put a parent
            // under this type above, so getTask does not return null here.
            if (isGameTask) {
                Task parentTask = taskData.getTask(currentTask.getType());
                List<Task> subTasks = parentTask.getSubTasks();
                if (subTasks == null) {
                    subTasks = new ArrayList<Task>();
                    parentTask.setSubTasks(subTasks);
                }
                subTasks.add(currentTask);
            } else {
                // Non-game tasks go straight under their type key, with no parent and no sub-task
                // list.
                taskData.putTask(currentTask.getType(), currentTask);
            }
        }

        // The split runs only after every entry has been processed, so all matching priority tasks
        // are present in the map when it runs.
        return partitionTasks(taskData);
    }

    @Override
    public final void deliver(TaskResult cacheData, Object parsedData) {
        // Unchecked cast: parsedData must be the two-element list returned by convert.
        List<TaskData> parsedList = (List<TaskData>) parsedData;
        TaskResult data = cacheData;
        // Cache data that is passed in takes precedence; the parsed groups are turned into a
        // TaskResult only when none was given.
        if (cacheData == null) {
            data = TaskResult.fromTaskList(this.context, parsedList);
        }
        // Saving happens on both paths, together with the request config.
        CacheStore.save(this.context, this.request, data);
    }

    @Override
    public final void fetchRemote() {
        // The same cast as in convert, so the config must carry a UserTaskReq before a remote
        // fetch starts.
        UserTaskReq usertaskreq = (UserTaskReq) request.getData();
        // The callback comes from the inherited createCallback(), and the request config and user
        // request are passed through unchanged.
        AppLog.requestUserTasks(this.context, this.request, usertaskreq, this.createCallback());
    }

    @Override
    public final boolean hasData(Object obj) {
        // Any non-null response counts as data, even one whose task list is empty. Casting null
        // does not throw, so a null input simply returns false.
        if ((UserTaskResp) obj != null) {
            return true;
        }
        return false;
    }

    @Override
    public final Object loadCache() {
        // Nothing is read back: every call only logs and returns null.
        CacheStore.logger.debug("get cache info");
        return null;
    }
}
