/*
 * Turns a WeChat login result into a TaskResult saved through CacheStore under the request's
 * config. On success the UserInfo takes its username from the original request, and the user is
 * also saved to CacheStore before the result.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.entity.UserWeChatLoginReq;
import com.galdevik.tvmarket.Layouts;
import com.seltalix.callback.MultiFieldCallback;

/**
 * 微信登录回调
 */
final class WeChatLoginCallback implements MultiFieldCallback{

    final UserWeChatLoginReq request;
    final Context context;
    final RequestConfig callback;

    WeChatLoginCallback(UserWeChatLoginReq data, Context context, RequestConfig config) {
        this.request = data;
        this.context = context;
        this.callback = config;
    }

    @Override
    public final void onResult(int code, String desc, int userid, String iconset, int coupon, int bonus, int balance) {
        TaskResult result;
        if (code == 0) {
            // The phone is left null. The username comes from the request because the callback
            // does not return one.
            UserInfo userInfo = new UserInfo(userid, request.getUsername(),null,iconset,bonus,balance,coupon);
            AppLog.logger.log(userInfo.toString());
            // The user is stored only on success. An error saves the result alone.
            CacheStore.save(userInfo);
            result = TaskResult.success(userInfo);
        } else {
            // A blank desc falls back to errorDesc formatted with the code.
            result = TaskResult.error(code, TextUtils.isEmpty(desc) ? context.getString(Layouts.errorDesc, code) : desc);
        }
        CacheStore.save(context, callback, result);
    }
}
