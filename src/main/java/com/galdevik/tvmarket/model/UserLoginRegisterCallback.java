/*
 * Receives the login or register result through MultiFieldCallback. On code 0 it builds a UserInfo
 * from the returned fields and the request's phone number, saves it in CacheStore, and dispatches
 * a success. Otherwise it dispatches a failure with the returned description or a formatted
 * fallback message.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.entity.UserLoginRegisterReq;
import com.galdevik.tvmarket.model.TaskResult;
import com.seltalix.callback.MultiFieldCallback;

final class UserLoginRegisterCallback implements MultiFieldCallback {

    final Context context;
    final RequestConfig config;
    final UserLoginRegisterReq request;

    UserLoginRegisterCallback(UserLoginRegisterReq req, Context context, RequestConfig config) {
        this.request = req;
        this.context = context;
        this.config = config;
    }

    @Override
    public void onResult(int code, String desc, int uid, String cookie,
                         int isNew, int longtime, int cycle) {
        AppLog.logger.info("code:"+code+"desc:"+desc);
        
        TaskResult taskResult;
        if (code == 0) {
            // The phone number fills both the second and the third constructor arguments.
            UserInfo user = new UserInfo(uid, request.getPhoneNum(), request.getPhoneNum(),  cookie, longtime, cycle, isNew);
            AppLog.logger.info(user.toString());

            // The user is saved before the result is dispatched, so the stored user is in place by
            // the time the result goes out.
            CacheStore.saveUserInfo(user);
            taskResult = TaskResult.success(user);
        } else {

            // An empty or null desc falls back to the Layouts.errorMessage string formatted with
            // the code. For example, code 1003 is inserted into that string.
            String errMsg = TextUtils.isEmpty(desc) ? context.getString(Layouts.errorMessage, Integer.valueOf(code)) : desc;
            taskResult = TaskResult.failure(code, errMsg);
        }

        CacheStore.dispatchResult(context, config, taskResult);
    }

}
