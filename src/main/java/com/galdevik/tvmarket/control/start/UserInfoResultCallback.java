package com.galdevik.tvmarket.control.start;

import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.model.ModelCallback;

/**
 * 用户信息请求结果回调
 */
final class UserInfoResultCallback extends ModelCallback<UserInfo> {
    final DeviceIdActivity activity;

    /**
     * Writes its outcome to the activity's log and to the shared current user.
     */
    UserInfoResultCallback(final DeviceIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(TaskResult<UserInfo> result) {
        final int code = result.getCode();

        activity.logger.info("taskResult code:" + code);
        // Code 0 stores the returned user globally; code 1 means not logged in; any other code
        // logs the server message.
        if (code == 0) {
            BaseApplication.currentUser = result.getData();
            activity.logger.info(BaseApplication.currentUser);
        } else if (code == 1) {
            activity.logger.error("用户暂时未登陆");
        } else {
            activity.logger.error(result.getMessage());
        }
    }
};
