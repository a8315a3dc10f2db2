/*
 * Reports a finished user task to the server and applies the reward locally. The RequestConfig
 * data must be a Task. fetchRemote builds a UserTaskReq from that task and sends it through
 * AppLog. convert then adds the returned integral and coupon to the current user and marks the
 * task finished. After that it clears the task's local tracking record according to its type.
 * deliver wraps the converted Task in a TaskResult when none is given and caches it with
 * CacheStore.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.entity.UserTaskReq;
import com.galdevik.tvmarket.entity.UserTaskResp;
import com.galdevik.tvmarket.model.task.CheckInTask;
import com.galdevik.tvmarket.model.task.Task;
import com.galdevik.tvmarket.model.task.TaskState;
import com.galdevik.tvmarket.model.task.TaskType;
import com.galdevik.tvmarket.model.task.UserTaskManager;

final class UserTaskHandler extends CachedDataTask {

    final RequestConfig host;
    final Context context;

    UserTaskHandler(final RequestConfig requestConfig, final Context context) {
        host = requestConfig;
        this.context = context;
    }

    @Override
    public final void fetchRemote() {
        // Casts without a check: the host's data must be a Task, or this throws ClassCastException
        // before any request is sent.
        Task task = (Task)host.getData();
        UserTaskReq userTaskReq = new UserTaskReq();
        userTaskReq.setUserId(ApiRequests.getUserId());
        userTaskReq.setFlag(1);
        userTaskReq.setTaskId(task.getTaskId());
        userTaskReq.setRuleId(task.getRuleId());
        userTaskReq.setGameId(task.getGameId());
        AppLog.execute(context, host, userTaskReq, createCallback());
    }

    @Override
    public final Object convert(Object originalResult) {
        UserTaskResp userTaskResp = (UserTaskResp) originalResult;
        UserInfo userInfo = BaseApplication.currentUser;
        if (userInfo != null) {
            // The user's balance is passed back unchanged; only integral and coupon come from the
            // response. If no user is logged in, the assets are skipped but the task is still
            // finished.
            CacheStore.updateUserAssets(userInfo, userInfo.getBalance(),
                    userTaskResp.getIntegral(), userTaskResp.getCoupon());
        }
        Task task = (Task) host.getData();
        task.setState(TaskState.TASK_STATE_FINISH);
        TaskType type = task.getType();

        int taskId = task.getId();
        // Both values stay 0, so every deleteXxx call below receives a zero timestamp and a zero
        // offset.
        long timestamp = 0, timeoffset = 0;
        String gameString = task.getGameId();
        // Each TaskType uses its own UserTaskManager cleanup. Types with empty branches only get
        // the FINISH state set above.
        if (TaskType.TASK_TYPE_GAME_DOWNLOAD == type) {
            UserTaskManager.deleteGameDown(context, taskId, timestamp, timeoffset, gameString);
        } else if (TaskType.TASK_TYPE_GAME_SCORE == type) {
            UserTaskManager.deleteGameScore(context, taskId, timestamp, timeoffset);
        } else if (TaskType.TASK_TYPE_WATCH_VIDEO == type) {
            UserTaskManager.deleteWatchVideo(context, taskId, timestamp, timeoffset, gameString);
        } else if (TaskType.TASK_TYPE_GAME_SEARCH == type) {
            UserTaskManager.deleteSearch(context, taskId, timestamp, timeoffset);
        } else if (TaskType.TASK_TYPE_FIRST_REGEDISTER == type) {
        } else if (TaskType.TASK_TYPE_WECHAT_FIRST_LOGIN == type) {
            UserTaskManager.clearWechatLogin(context, taskId);
        } else if (TaskType.TASK_TYPE_FIRST_RECHARGE == type) {
        } else if (TaskType.TASK_TYPE_RECHARGE_SUM == type) {
        } else if (TaskType.TASK_TYPE_EXCHANGE_GOODS == type) {
        } else if (TaskType.TASK_TYPE_MARKET_LOGIN == type) {
            // For this type the Task must be a CheckInTask, or the cast throws.
            CheckInTask checkInTask = (CheckInTask) task;
            // Marks only the first unsigned day from 1 to 7. For example, if days 1 and 2 are
            // signed, day 3 is set and the loop stops. If all seven are signed, nothing changes.
            for (int i=1; i<8; i++) {
                if (!checkInTask.isSignedDay(i)) {
                    checkInTask.setSignedDay(i);
                    break;
                }
            }
        } else if (TaskType.TASK_TYPE_CHECKIN_DAILY == type) {
            ((CheckInTask)task).checkIn(context);
        } else if (TaskType.TASK_TYPE_MARKET_ONLINE == type) {
            UserTaskManager.deleteOnline(context, taskId, timestamp, timeoffset);
        } else if (TaskType.TASK_TYPE_GAME_ONLINE == type) {
            UserTaskManager.deleteGameOnline(context, taskId, gameString, timestamp, timeoffset);
        } else if (TaskType.TASK_TYPE_GAME_LOGIN == type) {
            UserTaskManager.deleteGameLogin(context, taskId, gameString, timestamp, timeoffset);
        }
        // The same Task object from the host, now updated, becomes the value that deliver
        // receives.
        return task;
    }

    @Override
    public final Object loadCache() {
        CacheStore.logger.log("get cache info");
        return null;
    }

    @Override
    public final void deliver(TaskResult result, Object newValue) {
        Task cacheInfo = (Task) newValue;
        // If result is null, a new TaskResult wraps the Task returned by convert.
        final TaskResult finalResult = result != null ? result : TaskResult.of(context, cacheInfo);
        CacheStore.cacheResult(context, host, finalResult);
    }

    @Override
    public final boolean hasData(Object result) {
        UserTaskResp userTaskResp = (UserTaskResp) result;
        // Only a null response counts as no data; the contents of a non-null UserTaskResp are not
        // checked.
        if (userTaskResp == null) {
            return false;
        }
        return true;
    }
}
