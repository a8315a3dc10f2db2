/*
 * Receives the result of a login task and reports it to MineAccountManagerActivity through its
 * uiHandler as numbered messages. Message 1 is always sent first. A zero result code logs a
 * statistics event, stores the returned user as BaseApplication.currentUser and sends 2. Any other
 * code sends 3, carrying the task's message text in obj.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.Message;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;
import com.analytics.agent.StatisticsAgent;

// 登录结果回调
final class AccountLoginCallback extends ModelCallback<UserInfo> {
    final MineAccountManagerActivity activity;

    AccountLoginCallback(MineAccountManagerActivity mineAccountManagerActivity) {
        this.activity = mineAccountManagerActivity;
    }

    @Override
    public final void onResult(TaskResult<UserInfo> taskResult) {
        int result = 0;
        UserInfo info = null;
        // Sent before the code is examined, so the handler gets 1 on success and on failure alike.
        this.activity.uiHandler.sendEmptyMessage(1);
        result = taskResult.getCode();
        this.activity.logger.debug("taskResult code:" + result);
        if (result == 0) {
            StatisticsAgent.onEvent(this.activity, "4mine_account_first_login");
            info = taskResult.getData();
            // The global user is set before message 2 is posted, so the handler already sees the
            // new user.
            BaseApplication.currentUser = info;
            this.activity.logger.debug(info);
            this.activity.uiHandler.sendEmptyMessage(2);
            return;
        }
        this.activity.logger.error(taskResult.getMessage());
        // A fresh Message is obtained for each failure and also kept in the activity's message
        // field; obj carries the error text for display.
        this.activity.message = Message.obtain();
        this.activity.message.obj = taskResult.getMessage();
        this.activity.message.what = 3;
        this.activity.uiHandler.sendMessage(this.activity.message);
    }
}
