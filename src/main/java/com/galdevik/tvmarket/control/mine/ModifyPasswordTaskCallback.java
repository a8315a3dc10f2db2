/*
 * Turns the modify-password task result into handler messages: loading is hidden first, then code
 * zero posts 2 and any other code posts 3 with the error text, the codes ModifyPasswordHandler
 * handles as success and error.
 */
package com.galdevik.tvmarket.control.mine;

import android.os.Message;

import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.model.ModelCallback;

/**
 * 修改密码操作回调处理器
 */
final class ModifyPasswordTaskCallback extends ModelCallback<Void> {
	
	final MineModifyPasswordActivity activity;
	ModifyPasswordTaskCallback(MineModifyPasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onResult(TaskResult<Void> taskResult) {
		// 隐藏加载
		activity.handler.sendEmptyMessage(1);
		// Loading is hidden before the code is read, so the spinner stops on both success and
		// failure.
		int code = taskResult.getCode();
		activity.logger.debug("taskResult code:" + code);

		if (code == 0) {
			// 修改成功
			activity.handler.sendEmptyMessage(2);
		} else {// 处理错误
			activity.logger.error(taskResult.getMessage());

			activity.message = Message.obtain();
			activity.message.obj = taskResult.getMessage();
			activity.message.what = 3;
			activity.handler.sendMessage(activity.message);
		}

	}
}
