/*
 * Handles the login/register reply. On code 0 it builds a UserInfo from the reply fields and the
 * request's phone number, saves it with CacheStore.saveUser and stores it as a success. Otherwise
 * it stores an error with a fallback message.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.entity.UserLoginRegisterReq;
import com.galdevik.tvmarket.model.TaskResult;
import com.seltalix.callback.MultiFieldCallback;

final class LoginRegisterCallback implements MultiFieldCallback {

    final UserLoginRegisterReq request;
    final Context context;
    final RequestConfig listener;

    LoginRegisterCallback(UserLoginRegisterReq request, Context context, RequestConfig listener) {
        this.request = request;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String desc, int userId, String userName, int age, int orderCount, int integral) {
        AppLog.logger.log("code:" + code + "desc:" + desc);
        TaskResult result = null;
        if (code == 0) {
            // The request's phone number fills both the second and third constructor arguments,
            // and age comes last.
            UserInfo info = new UserInfo(userId, request.getPhoneNum(),
                    request.getPhoneNum(), userName, orderCount, integral, age);
            AppLog.logger.log(info);
            // The user is saved before the result is stored.
            CacheStore.saveUser(info);
            result = TaskResult.success(info);
        } else {
            // A missing desc falls back to the errorFormat string with the code.
            if (TextUtils.isEmpty(desc)) {
                desc = context.getString(Layouts.errorFormat, code);
            }
            result = TaskResult.error(code, desc);
        }
        CacheStore.storeResult(context, listener, result);
    }

}
