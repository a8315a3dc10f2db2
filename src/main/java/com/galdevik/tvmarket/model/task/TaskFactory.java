/*
 * Static builders that turn one server task entry into a Task of a fixed TaskType, with the given
 * user, ids, texts and state. The game builders also store the game id. Most builders pass the
 * server state through reached(). reached() asks UserTaskManager whether this device's records
 * already meet the goal, within the given window where one applies. If they do, a not-finished
 * task becomes standby. The register, recharge, recharge-sum, exchange and check-in builders keep
 * the state as given.
 */
package com.galdevik.tvmarket.model.task;

import android.content.Context;

import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.CacheStore2;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskStarter;

import java.util.List;

/**
 * Builds the user tasks from the server's list. A task the server still counts as not finished
 * becomes ready to collect (standby) once the records kept on this device show it done.
 */
public final class TaskFactory {

    private TaskFactory() {
    }

    /**
     * Fills the fields every builder shares; gameId, id, integral and coupon are left for the
     * caller.
     */
    private static Task create(TaskType type, int userId, String taskId, String name, String desc, String extra,
                               TaskState state) {
        Task task = new Task();
        task.setType(type);
        task.setUserId(userId);
        task.setTaskId(taskId);
        task.setName(name);
        task.setDesc(desc);
        task.setExtra(extra);
        task.setState(state);
        return task;
    }

    /**
     * Only NOT_FINISH is ever changed: with done true it becomes STANDBY. FINISH, STANDBY, INVALID
     * and NOT_EXIST come back as given, and so does any state when done is false. A task the
     * server marks finished therefore stays finished, whatever the local records say.
     */
    private static TaskState reached(TaskState state, boolean done) {
        return state == TaskState.TASK_STATE_NOT_FINISH && done ? TaskState.TASK_STATE_STANDBY : state;
    }

    /** Starts the request for the user's tasks. */
    public static TaskStarter createTask(Context context, ModelCallback<List<TaskData>> callback, boolean cache) {
        // Only delegates to ApiRequests.requestUserTasks, passing cache on unchanged; the callback
        // is typed to receive a list of TaskData.
        return ApiRequests.requestUserTasks(context, callback, cache);
    }

    /**
     * Builds a CheckInTask rather than a plain Task, so the day mask and points can be set on it
     * later. It skips reached(), and its mask starts at 0 with no day checked in.
     */
    public static CheckInTask createCheckInTask(int userId, String taskId, String name, String desc, String extra,
                                                TaskState state) {
        CheckInTask task = new CheckInTask();
        task.setType(TaskType.TASK_TYPE_CHECKIN_DAILY);
        task.setUserId(userId);
        task.setTaskId(taskId);
        task.setName(name);
        task.setDesc(desc);
        task.setExtra(extra);
        task.setState(state);
        return task;
    }

    public static Task createRegisterTask(int userId, String taskId, String name, String desc, String extra, TaskState state) {
        return create(TaskType.TASK_TYPE_FIRST_REGEDISTER, userId, taskId, name, desc, extra, state);
    }

    /**
     * createRechargeTask and createFirstRechargeTask build the same kind,
     * TASK_TYPE_FIRST_RECHARGE, and fill the same fields.
     */
    public static Task createRechargeTask(int userId, String taskId, String name, String desc, String extra, TaskState state) {
        return create(TaskType.TASK_TYPE_FIRST_RECHARGE, userId, taskId, name, desc, extra, state);
    }

    public static Task createFirstRechargeTask(int userId, String taskId, String name, String desc, String extra, TaskState state) {
        return create(TaskType.TASK_TYPE_FIRST_RECHARGE, userId, taskId, name, desc, extra, state);
    }

    /**
     * Recharge-sum tasks, like exchange tasks below, take the server state as final, because no
     * local record is consulted.
     */
    public static Task createRechargeSumTask(int userId, String taskId, String name, String desc, String extra, TaskState state) {
        return create(TaskType.TASK_TYPE_RECHARGE_SUM, userId, taskId, name, desc, extra, state);
    }

    public static Task createExchangeTask(int userId, String taskId, String name, String desc, String extra, TaskState state) {
        return create(TaskType.TASK_TYPE_EXCHANGE_GOODS, userId, taskId, name, desc, extra, state);
    }

    public static Task createSignTask(Context context, int userId, String taskId, String name, String desc, String extra,
                              TaskState state) {
        // Counts as done when the user has a sign record whose time is today by
        // CacheStore2.isSameDay. A record with a null time is checked as time 0.
        return create(TaskType.TASK_TYPE_MARKET_LOGIN, userId, taskId, name, desc, extra, reached(state, UserTaskManager.getSignRecord(context, userId) != null && CacheStore2.isSameDay(UserTaskManager.getSignRecord(context, userId).getTime() == null ? 0L : UserTaskManager.getSignRecord(context, userId).getTime())));
    }

    public static Task createWechatLoginTask(Context context, int userId, String taskId, String name, String desc, String extra,
                              TaskState state) {
        // Counts as done once hasWechatLogin is true for the user; unlike the other checks, it
        // takes no threshold or time window.
        return create(TaskType.TASK_TYPE_WECHAT_FIRST_LOGIN, userId, taskId, name, desc, extra, reached(state, UserTaskManager.hasWechatLogin(context, userId)));
    }

    public static Task createOnlineTask(Context context, int userId, String taskId, String name, String desc, String extra,
                              TaskState state, int low, long startTime, long endTime) {
        // low and the startTime to endTime window go unchanged to isOnlineReached. If it reports
        // the goal met, a NOT_FINISH state comes back STANDBY. The score and search builders below
        // follow the same pattern.
        Task task = create(TaskType.TASK_TYPE_MARKET_ONLINE, userId, taskId, name, desc, extra, reached(state, UserTaskManager.isOnlineReached(context, userId, low, startTime, endTime)));
        return task;
    }

    public static Task createGameScoreTask(Context context, int userId, String taskId, String name, String desc, String extra,
                              TaskState state, int low, long startTime, long endTime) {
        Task task = create(TaskType.TASK_TYPE_GAME_SCORE, userId, taskId, name, desc, extra, reached(state, UserTaskManager.isGameScoreReached(context, userId, low, startTime, endTime)));
        return task;
    }

    public static Task createSearchTask(Context context, int userId, String taskId, String name, String desc, String extra,
                              TaskState state, int low, long startTime, long endTime) {
        Task task = create(TaskType.TASK_TYPE_GAME_SEARCH, userId, taskId, name, desc, extra, reached(state, UserTaskManager.isSearchReached(context, userId, low, startTime, endTime)));
        return task;
    }

    /** The game download task, as createGameDownloadTask makes it. */
    public static Task createGameDownTask(Context context, int userId, String taskId, String name, String desc, String extra,
                              TaskState state, int low, long startTime, long endTime, String gameId) {
        return createGameDownloadTask(context, userId, taskId, name, desc, extra, state, low, startTime, endTime, gameId);
    }

    public static Task createGameDownloadTask(Context context, int userId, String taskId, String name, String desc, String extra,
                              TaskState state, int low, long startTime, long endTime, String gameId) {
        // The game id goes both into the check and onto the task. Argument order differs between
        // checks: isGameDownReached and isWatchVideoReached take gameId last, while
        // isGameOnlineReached and isGameLoginReached take it right after userId.
        Task task = create(TaskType.TASK_TYPE_GAME_DOWNLOAD, userId, taskId, name, desc, extra, reached(state, UserTaskManager.isGameDownReached(context, userId, low, startTime, endTime, gameId)));
        task.setGameId(gameId);
        return task;
    }

    public static Task createGameOnlineTask(Context context, int userId, String taskId, String name, String desc, String extra,
                              TaskState state, int low, long startTime, long endTime, String gameId) {
        // Unlike the download check, this passes gameId before low and the window, so changing one
        // signature does not carry over to the other.
        Task task = create(TaskType.TASK_TYPE_GAME_ONLINE, userId, taskId, name, desc, extra, reached(state, UserTaskManager.isGameOnlineReached(context, userId, gameId, low, startTime, endTime)));
        task.setGameId(gameId);
        return task;
    }

    public static Task createGameLoginTask(Context context, int userId, String taskId, String name, String desc, String extra,
                              TaskState state, int low, long startTime, long endTime, String gameId) {
        // Same order as the online check: userId, gameId, then low and the window.
        Task task = create(TaskType.TASK_TYPE_GAME_LOGIN, userId, taskId, name, desc, extra, reached(state, UserTaskManager.isGameLoginReached(context, userId, gameId, low, startTime, endTime)));
        task.setGameId(gameId);
        return task;
    }

    public static Task createWatchVideoTask(Context context, int userId, String taskId, String name, String desc, String extra,
                              TaskState state, int low, long startTime, long endTime, String gameId) {
        // Watch-video follows the download check's order, with gameId after the window, and also
        // records the game on the task.
        Task task = create(TaskType.TASK_TYPE_WATCH_VIDEO, userId, taskId, name, desc, extra, reached(state, UserTaskManager.isWatchVideoReached(context, userId, low, startTime, endTime, gameId)));
        task.setGameId(gameId);
        return task;
    }

}
