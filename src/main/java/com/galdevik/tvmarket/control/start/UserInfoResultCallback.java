package com.galdevik.tvmarket.control.start;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.model.ApiResponse;
import com.galdevik.tvmarket.model.ModelCallback;

/**
 * 用户信息请求结果回调
 */
final class UserInfoResultCallback extends ModelCallback<UserInfo> {
    final DeviceIdActivity activity;

    /**
     * Writes its outcome to the activity's view and to the shared current user.
     */
    UserInfoResultCallback(final DeviceIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse.TaskResult<UserInfo> result) {
        final int code = result.getCode();

        activity.view.showInfo("taskResult code:" + code);
        // Code 0 stores the returned user globally; code 1 means not logged in; any other code
        // shows the server message.
        if (code == 0) {
            BaseApplication.currentUser = result.getData();
            activity.view.showInfo(BaseApplication.currentUser);
        } else if (code == 1) {
            activity.view.showError("用户暂时未登陆");
        } else {
            activity.view.showError(result.getMessage());
        }
    }
};
