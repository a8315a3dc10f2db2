/*
 * Turns the login SDK's stored-account list into UserInfo objects and saves a TaskResult through
 * CacheStore. Code 0 succeeds with the list. Code 4 and the other codes become errors built from
 * string resources.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.entity.UserInfo;
import com.seltalix.callback.ListCallback;
import com.seltalix.login.auth.db.LoginUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户信息列表回调
 */
final class UserInfoListCallback implements ListCallback {

    final Context context;
    final RequestConfig callback;

    UserInfoListCallback(Context context, RequestConfig config) {
        this.context = context;
        this.callback = config;
    }

    @Override
    public final void onResult(int code, List<LoginUserInfo> userInfos) {
        List<UserInfo> userList = new ArrayList<>();
        // userInfos must be non-null. The list is converted before the code is checked, even when
        // it goes unused on error.
        for(LoginUserInfo userInfo : userInfos){
            String phone = null;
            // A username of digits only is also used as the phone, so "13800000000" becomes the
            // phone while "alice" leaves it null. The empty check matters because isDigitsOnly
            // returns true for an empty string.
            if(!TextUtils.isEmpty(userInfo.getUsername()) && TextUtils.isDigitsOnly(userInfo.getUsername())){
                phone = userInfo.getUsername();
            }
            UserInfo user = new UserInfo(userInfo.getUserId(),userInfo.getUsername(),phone,
                    userInfo.getIcon(),userInfo.getIntegral(),userInfo.getBalance(),
                    userInfo.getCoupon());
            userList.add(user);
        }

        TaskResult result;
        if (code == 0) {
            CacheStore.logger.log(userList.toString());
            result = TaskResult.success(userList);
        } else if (code == 4){
            // Code 4 is reported as error code 1 with the alternate message. Only the other
            // non-zero codes keep their own value.
            result = TaskResult.error(1, context.getString(Layouts.errorDescAlt,code));
        } else {
            result = TaskResult.error(code, context.getString(Layouts.errorDesc, code));
        }
        CacheStore.save(context, callback, result);
    }

}
