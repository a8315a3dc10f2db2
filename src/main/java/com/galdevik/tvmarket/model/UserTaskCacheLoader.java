/*
 * Turns a user-task response into a TaskData tree, with no local cache: loadCache returns null,
 * and hasData accepts any non-null response. fetchRemote sends the UserTaskReq held by the request
 * config through AppLog.sendUserTask. convert maps each API task by its logo to a TaskFactory
 * task, and deliver saves the result to CacheStore. Game-bound kinds are nested as children under
 * one parent task per key, and every other kind is put into TaskData directly.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.entity.UserTaskReq;
import com.galdevik.tvmarket.entity.UserTaskResp;
import com.galdevik.tvmarket.entity.UserTaskResp.UserTaskList;
import com.galdevik.tvmarket.entity.UserTaskResp.UserTaskList.RewardRuleInner;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.task.CheckInTask;
import com.galdevik.tvmarket.model.task.Task;
import com.galdevik.tvmarket.model.task.TaskData;
import com.galdevik.tvmarket.model.task.TaskFactory;
import com.galdevik.tvmarket.model.task.TaskState;

import java.util.ArrayList;
import java.util.List;

final class UserTaskCacheLoader extends CachedDataTask {

	final RequestConfig taskSource;

	final Context context;

	UserTaskCacheLoader(RequestConfig taskSource, Context context) {
		this.taskSource = taskSource;
		this.context = context;
	}

	@Override
	public Object loadCache() {
		Object cache = null;
		CacheStore.logger.debug("get cache info");
		return cache;
	}

	@Override
	public void fetchRemote() {
		// The request config must carry a UserTaskReq; convert reads the same object for the user
		// id.
		UserTaskReq req = (UserTaskReq) taskSource.getData();
		AppLog.sendUserTask(context, taskSource, req, createCallback());
	}

	@Override
	public boolean hasData(Object data) {
		UserTaskResp cache = (UserTaskResp) data;
		if (cache != null) {
			return true;
		}
		return false;
	}

	@Override
	public Object convert(Object data) {
		UserTaskResp source = (UserTaskResp) data;
		TaskData taskData = new TaskData();
		UserTaskReq taskReq = (UserTaskReq) taskSource.getData();
		// Declared outside the loop, so it keeps the rule picked for the current task until the
		// next task with rules replaces it; the LOGIN branch resets it to null first.
		RewardRuleInner ruleInner = null;
		for (UserTaskList apiTask : source.getTaskList()) {
			Task task = null;
			boolean needPutTask = false;
			List<RewardRuleInner> rules = apiTask.getRewardRule();
			// A task with no reward rules produces no task and is skipped.
			if (null != rules && rules.size() > 0) {
				TaskState state = null;
				// API state 2 maps to finished, 1 to standby, and any other value to not finished.
				if (apiTask.getState() == 2) {
					state = TaskState.TASK_STATE_FINISH;
				} else if (apiTask.getState() == 1) {
					state = TaskState.TASK_STATE_STANDBY;
				} else {
					state = TaskState.TASK_STATE_NOT_FINISH;
				}
				RewardRuleInner rule = rules.get(0);
				ruleInner = rule;
				// The first rule's low value becomes the reward for the kinds that take one.
				int reward = rule.getLow();
                int timer = 0;
                String gameId = null;

                // Only the first game id is used; gameId stays null when the list is missing or
                // empty.
                if (null != apiTask && null != apiTask.getGameIds()
                        && apiTask.getGameIds().size() > 0){
                    gameId = apiTask.getGameIds().get(0).getGameId();
                }

				if ("GAMEDOWN".equals(apiTask.getLogo())) {
					// A download task without a game id is dropped.
					if(TextUtils.isEmpty(gameId)){
                        continue;
                    }
                    // For this kind standby is reported as not finished; the score, video, search
                    // and WeChat login branches do the same.
                    if (state == TaskState.TASK_STATE_STANDBY) {
						state = TaskState.TASK_STATE_NOT_FINISH;
					}
					task = TaskFactory.createGameDownTask(context,
							taskReq.getUserId(), apiTask.getTaskId(),
							apiTask.getTaskName(), apiTask.getRemark(), "",
							state, reward, 0, timer, gameId);
					needPutTask = true;
					// game-bound tasks are collected under one parent task per key
					if (taskData.getTask(task.getKey()) == null) {
						// A bare parent holding only the key and game id is created on first use,
						// so later tasks with the same key join it.
						Task parent = new Task();
						parent.setKey(task.getKey());
						parent.setGameId(task.getGameId());
						taskData.putTask(parent.getKey(), parent);
					}
				} else if ("GAMESCORE".equals(apiTask.getLogo())) {
					if (state == TaskState.TASK_STATE_STANDBY) {
						state = TaskState.TASK_STATE_NOT_FINISH;
					}
					task = TaskFactory.createGameScoreTask(context,
							taskReq.getUserId(), apiTask.getTaskId(),
							apiTask.getTaskName(), apiTask.getRemark(), "",
							state, reward, 0, timer);
				} else if ("WATCHVIDEO".equals(apiTask.getLogo())) {
					// As with downloads, a watch-video task without a game id is dropped.
					if(TextUtils.isEmpty(gameId)){
                        continue;
                    }
                    if (state == TaskState.TASK_STATE_STANDBY) {
						state = TaskState.TASK_STATE_NOT_FINISH;
					}
					task = TaskFactory.createWatchVideoTask(context,
							taskReq.getUserId(), apiTask.getTaskId(),
							apiTask.getTaskName(), apiTask.getRemark(), "",
							state, reward, 0, timer, gameId);
					needPutTask = true;
					if (taskData.getTask(task.getKey()) == null) {
						Task parent = new Task();
						parent.setKey(task.getKey());
						parent.setGameId(task.getGameId());
						taskData.putTask(parent.getKey(), parent);
					}
				} else if ("SEARCH".equals(apiTask.getLogo())) {
					if (state == TaskState.TASK_STATE_STANDBY) {
						state = TaskState.TASK_STATE_NOT_FINISH;
					}
					task = TaskFactory.createSearchTask(context,
							taskReq.getUserId(), apiTask.getTaskId(),
							apiTask.getTaskName(), apiTask.getRemark(), "",
							state, reward, 0, timer);
				} else if ("REGISTER".equals(apiTask.getLogo())) {
					// Register, recharge, exchange and sign tasks keep the standby state as it
					// came from the API.
					task = TaskFactory.createRegisterTask(taskReq.getUserId(),
							apiTask.getTaskId(), apiTask.getTaskName(),
							apiTask.getRemark(), "", state);
				} else if ("WECHATLOGIN".equals(apiTask.getLogo())) {
					if (state == TaskState.TASK_STATE_STANDBY) {
						state = TaskState.TASK_STATE_NOT_FINISH;
					}
					task = TaskFactory.createWechatLoginTask(context,
							taskReq.getUserId(), apiTask.getTaskId(),
							apiTask.getTaskName(), apiTask.getRemark(), "",
							state);
				} else if ("RECHARGE".equals(apiTask.getLogo())
						&& "ALLFIRST".equals(apiTask.getCompleteWay())) {
					// Recharge matches only with complete way ALLFIRST, and cumulative recharge
					// only with ADD; other pairs and unknown logos yield no task.
					task = TaskFactory.createRechargeTask(taskReq.getUserId(),
							apiTask.getTaskId(), apiTask.getTaskName(),
							apiTask.getRemark(), "", state);
				} else if ("RECHARGE_SUM".equals(apiTask.getLogo())
						&& "ADD".equals(apiTask.getCompleteWay())) {
					task = TaskFactory.createRechargeSumTask(
							taskReq.getUserId(), apiTask.getTaskId(),
							apiTask.getTaskName(), apiTask.getRemark(), "",
							state);
				} else if ("EXCHANGE".equals(apiTask.getLogo())) {
					task = TaskFactory.createExchangeTask(taskReq.getUserId(),
							apiTask.getTaskId(), apiTask.getTaskName(),
							apiTask.getRemark(), "", state);
				} else if ("SIGN".equals(apiTask.getLogo())) {
					task = TaskFactory.createSignTask(context,
							taskReq.getUserId(), apiTask.getTaskId(),
							apiTask.getTaskName(), apiTask.getRemark(), "",
							state);
				} else if ("LOGIN".equals(apiTask.getLogo())) {
					// one bit per finished day, the reward rule is the first unfinished day
					int finishMask = 0;
					// Only the first seven rules count, one per day. Example: rule states 2, 2, 1
					// give finishMask 0b011 = 3, ruleInner becomes the third rule, and
					// integralList holds the three integrals followed by four zeros; index marks
					// that the first unfinished day was found.
					int index = 0;
					List<Integer> integralList = new ArrayList<Integer>();
					int rulesSize = rules.size();
					// If every listed day is finished, ruleInner stays null, and the task gets no
					// rule id, integral or coupon.
					ruleInner = null;
					for(int i = 1; i < 8; i++){
						if(i <= rulesSize){
							if(2 == rules.get(i - 1).getState()){
								// Shift binds looser than subtraction, so this sets bit i-1 for
								// day i.
								finishMask = finishMask | 1 << i - 1;
							}else{
								if(index == 0){
									index = 1;
									ruleInner = rules.get(i - 1);
								}
							}
							integralList.add(rules.get(i - 1).getIntegral());
						}else{
							integralList.add(0);
						}
					}
					task = TaskFactory.createCheckInTask(taskReq.getUserId(),
							apiTask.getTaskId(), apiTask.getTaskName(),
							apiTask.getRemark(), "", state);
					((CheckInTask) task).setFinishedMask(finishMask);
					((CheckInTask) task).setIntegrals(integralList);
				} else if ("ONLINE".equals(apiTask.getLogo())) {
					task = TaskFactory.createOnlineTask(context,
							taskReq.getUserId(), apiTask.getTaskId(),
							apiTask.getTaskName(), apiTask.getRemark(), "",
							state, reward, 0, 0);
				} else if ("GAMEONLINE".equals(apiTask.getLogo())) {
					// Unlike download and video tasks, online-in-game and game-login tasks are
					// kept even when gameId is null.
					task = TaskFactory.createGameOnlineTask(context,
							taskReq.getUserId(), apiTask.getTaskId(),
							apiTask.getTaskName(), apiTask.getRemark(), "",
							state, reward, 0, 0, gameId);
					needPutTask = true;
					if (taskData.getTask(task.getKey()) == null) {
						Task parent = new Task();
						parent.setKey(task.getKey());
						parent.setGameId(task.getGameId());
						taskData.putTask(parent.getKey(), parent);
					}
				} else if ("GAMELOGIN".equals(apiTask.getLogo())) {
					task = TaskFactory.createGameLoginTask(context,
							taskReq.getUserId(), apiTask.getTaskId(),
							apiTask.getTaskName(), apiTask.getRemark(), "",
							state, reward, 0, 0, gameId);
					needPutTask = true;
					if (taskData.getTask(task.getKey()) == null) {
						Task parent = new Task();
						parent.setKey(task.getKey());
						parent.setGameId(task.getGameId());
						taskData.putTask(parent.getKey(), parent);
					}
				}

			}
			if (task != null) {
				// The rule picked above supplies the rule id, integral and coupon.
				if(null != ruleInner){
					task.setRuleId(ruleInner.getRuleId());
					task.setIntegral(ruleInner.getIntegral());
					task.setCoupon(ruleInner.getCoupon());
				}
				if (needPutTask) {
					// The branch above put the parent for this key into TaskData, so this lookup
					// finds it; its children list is created on first use.
					Task raclues = taskData.getTask(task.getKey());
					List children = raclues.getChildren();
					if (children == null) {
						children = new ArrayList();
						raclues.setChildren(children);
					}
					children.add(task);
				} else {
					// Tasks of every other kind are stored at the top level under their own key.
					taskData.putTask(task.getKey(), task);
				}
			}
		}

		return taskData;
	}

	@Override
	public void deliver(TaskResult result, Object remoteData) {

		TaskData data = (TaskData) remoteData;
		// When no result is passed in, one is built from the converted TaskData before saving.
		if (result == null) {
			result = TaskResult.create(context, data);
		}
		CacheStore.save(context, taskSource, result);
	}

}
