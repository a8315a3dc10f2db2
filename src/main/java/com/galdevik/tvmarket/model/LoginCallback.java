/*
 * Turns the login SDK's multi-field result into a TaskResult and saves it through CacheStore under
 * the request's config. Code 0 builds a UserInfo from the returned fields. Any other code becomes
 * an error that keeps that code.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.entity.UserInfo;
import com.seltalix.callback.MultiFieldCallback;

/**
 * 登录回调操作
 */
final class LoginCallback implements MultiFieldCallback{

    final Context context;
    final RequestConfig callback;

    LoginCallback(Context context, RequestConfig config) {
        this.context = context;
        this.callback = config;
    }

    @Override
    public final void onResult(int code, String desc, int userid, String iconset, int coupon, int bonus, int balance) {
        AppLog.logger.log("code:" + code + "desc:" + desc);
        TaskResult result;
        if (code == 0) {
            // Username and phone are left null. The constructor takes bonus, balance and coupon in
            // an order that differs from the callback's parameters.
            UserInfo userInfo = new UserInfo(userid, null,null,iconset,bonus,balance,coupon);
            AppLog.logger.log(userInfo.toString());
            result = TaskResult.success(userInfo);
        } else {
            // A null or empty desc is replaced by the errorDesc string formatted with the code.
            result = TaskResult.error(code, TextUtils.isEmpty(desc) ? context.getString(Layouts.errorDesc, code) : desc);
        }
        CacheStore.save(context, callback, result);
    }
}
