/*
 * Receives InitActivity's user-info lookup result: code 0 stores the user in
 * BaseApplication.currentUser and reports it to the host, code 1 fails with a not-logged-in
 * message, and any other code fails with the response message.
 */
package com.galdevik.api.pay.ui.service;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.model.ApiResponse;
import com.galdevik.tvmarket.model.ModelCallback;

final class UserInfoCallback extends ModelCallback<UserInfo> {
    final InitActivity activity;
    
    UserInfoCallback(InitActivity activity) {
       this.activity = activity;
    }

    @Override
    public final void onResult(ApiResponse.TaskResult<UserInfo> taskResult) {
       int code = taskResult.getCode();
       activity.host.report("taskResult code:" + code);
       if(code == 0) {
          UserInfo userInfo = taskResult.getData();
          // The shared current user is set before the host is told, so it is already in place when
          // the host reacts.
          BaseApplication.currentUser = userInfo;
          activity.host.report(userInfo);
       } else if(code == 1) {
          activity.host.fail("用户暂时未登陆");
       } else {
          activity.host.fail(taskResult.getMessage());
       }

    }
 }
