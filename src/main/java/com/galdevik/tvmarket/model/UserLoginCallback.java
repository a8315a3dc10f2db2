/*
 * Turns the login SDK's reply into a TaskResult and saves it to CacheStore for the held
 * RequestConfig. A status of 0 builds a UserInfo from the reply fields; a nonzero status becomes
 * an error result whose message is desc or, when desc is empty, a formatted message for the
 * status.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.UserInfo;
import com.seltalix.callback.MultiFieldCallback;
import com.seltalix.login.auth.db.dao.UserInfoDao;

/**
 * 用户信息接口返回的回调对象。
 */
final class UserLoginCallback implements MultiFieldCallback {

    final Context context;
    final RequestConfig callback;

    UserLoginCallback(Context context, RequestConfig task) {
        this.context = context;
        callback = task;
    }

    @Override
    public final void onResult(int status, String desc, int user_id, String token, int coupon, int gold, int money) {
        AppLog.logger.log("code:" + status + "desc:" + desc);
        TaskResult taskResult;
        if (status == 0) {
            // Name and phone start null and are filled only in the branch for a different user.
            UserInfo info = new UserInfo(user_id, null, null, token, gold, money, coupon);
            AppLog.logger.log(info.toString());
            UserInfo currentUser = BaseApplication.currentUser;

            // A reply for the user already logged in updates that user's balance; a reply for
            // another user (a switched account) makes that user, named as the login SDK saved
            // it, the current and saved user.
            if (currentUser != null && user_id == currentUser.getUserId()) { // 如果是同一用户
                //缓存我的余额
                CacheStore.saveUser(currentUser, money, gold, coupon);
                // The freshly built object is dropped, so the result carries the existing current
                // user instance.
                info = currentUser;
            } else {
                UserInfoDao dao = new UserInfoDao(context);
                // Requires a stored row for user_id in the SDK database, since getUsername is
                // called on the lookup directly.
                String name = dao.queryByUserId(user_id).getUsername();
                dao.close();
                info.setUserName(name);
                // Only an all-digit name doubles as the phone number, e.g. "12345"; any other name
                // leaves phone null.
                info.setPhone(!TextUtils.isEmpty(name) && TextUtils.isDigitsOnly(name) ? name : null);
                CacheStore.saveUser(info);
            }
            taskResult = TaskResult.success(info);
        } else {
            // Layouts.errorCodeMessage is a format string resource that receives the status as its
            // argument.
            taskResult = TaskResult.error(status,
                    TextUtils.isEmpty(desc) ? context.getString(Layouts.errorCodeMessage, status) : desc);
        }
        // Both the success and error paths end by saving exactly one result here.
        CacheStore.saveResult(context, callback, taskResult);
    }
}
