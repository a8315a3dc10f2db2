/*
 * Turns a login callback into a TaskResult and delivers exactly one result per call through
 * CacheStore for the request. A successful login with a non-zero user id builds a UserInfo and
 * reconciles it with the copy cached as JSON in preferences. Other outcomes become error results,
 * with a formatted message when none is given.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.entity.UserInfo;
import com.seltalix.callback.NestedCallback;
import com.seltalix.login.auth.db.LoginUserInfo;

/**
 * 自己实现的登录回调
 */
final class LoginResultHandler implements NestedCallback {
    final Context context;
    final RequestConfig request;

    LoginResultHandler(Context context, RequestConfig request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public final void onResult(int code, String msg, LoginUserInfo info) {
        TaskResult result;
        if (code == 0) {
            CacheStore.logger.dump(info);
            // Code 0 without info, or with a null or zero user id, is reported as error 9527,
            // replacing whatever message came in.
            if (info != null && info.getUserId() != null && info.getUserId() != 0) {
                // This extra name field is set only when the username is non-empty and all digits:
                // "12345" is kept, while "alice" gives null.
                String userName = !TextUtils.isEmpty(info.getUsername()) && TextUtils.isDigitsOnly(info.getUsername())
                        ? info.getUsername() : null;
                UserInfo userInfo = new UserInfo(info.getUserId(), info.getUsername(),
                        userName, info.getIcon(), info.getIntegral(), info.getBalance(),
                        info.getCoupon());
                CacheStore.logger.debug(userInfo.toString());
                String json = (String) PrefStore.get(context,
                        "UserInfo", "");
                if (!TextUtils.isEmpty(json)) {
                    UserInfo cachedInfo = GsonUtil.fromJson(json, UserInfo.class);
                    // For the same user id and name, the cached balance, integral and coupon take
                    // the place of the login values. For example, a cached balance of 50 and a
                    // login balance of 30 give 50.
                    if (cachedInfo != null && cachedInfo.getUserId() == userInfo.getUserId()
                            && cachedInfo.getUserName().equals(userInfo.getUserName())) {
                        if (cachedInfo.getBalance() != userInfo.getBalance()) {
                            userInfo.setBalance(cachedInfo.getBalance());
                        }

                        if (cachedInfo.getIntegral() != userInfo.getIntegral()) {
                            userInfo.setIntegral(cachedInfo.getIntegral());
                        }
                        if (cachedInfo.getCoupon() != userInfo.getCoupon()) {
                            userInfo.setCoupon(cachedInfo.getCoupon());
                        }
                    } else if (cachedInfo != null) {
                        // A cached record that belongs to a different user is handed to
                        // CacheStore.onUserChanged.
                        CacheStore.onUserChanged(cachedInfo);
                    }
                }

                result = TaskResult.success(userInfo);
            } else {
                msg = context.getString(Layouts.error_code_format, 9527);
                result = TaskResult.error(9527, msg);
            }
        } else {
            // 自定义处理协议错误问题
            if (TextUtils.isEmpty(msg)) {
                // Only an empty message is replaced by the formatted code, so a message sent with
                // the error is kept.
                msg = context.getString(Layouts.error_code_format, code);
            }

            result = TaskResult.error(code, msg);
        }

        CacheStore.deliverResult(context, request, result);
    }
}
