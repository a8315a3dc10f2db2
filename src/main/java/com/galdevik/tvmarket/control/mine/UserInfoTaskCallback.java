/*
 * Handles the user-info task result for MineAccountManagerActivity. It always posts message 1
 * first. On code zero it stores the returned user in BaseApplication.currentUser and posts 4;
 * otherwise it posts 5 with the error text.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.Message;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

/**
 * 获取用户基本信息回调处理
 */
final class UserInfoTaskCallback extends ModelCallback<UserInfo> {
	
	final MineAccountManagerActivity activity;
	UserInfoTaskCallback(MineAccountManagerActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onResult(TaskResult<UserInfo> taskResult) {
		// 隐藏加载
		activity.handler.sendEmptyMessage(1);
		int code = taskResult.getCode();
		activity.logger.debug("taskResult code:" + code);

		if (code == 0) {
			// 保存用户信息
			UserInfo user = taskResult.getData();
			// The user is saved globally before message 4 is sent, so whatever handles 4 can read
			// currentUser.
			BaseApplication.currentUser = user;
			activity.logger.debug(user);
			activity.handler.sendEmptyMessage(4);
		} else {// 处理错误
			activity.logger.error(taskResult.getMessage());

			activity.message = Message.obtain();
			activity.message.obj = taskResult.getMessage();
			activity.message.what = 5;
			activity.handler.sendMessage(activity.message);
		}

	}

}
