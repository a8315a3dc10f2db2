/*
 * Turns a successful external login into the app's current user. On result 0 the LoginInfo fields
 * are copied into a new UserInfo, with the nickname becoming the user name. That user is then set
 * as BaseApplication.currentUser and cached, a login record with the user id and current time is
 * saved, and message 4 is sent to the activity's handler. Any other result only shows str in a
 * toast.
 */
package com.galdevik.tvmarket.control.mine;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.CacheStore2;
import com.seltalix.login.fragment.utils.LoginCallback;
import com.seltalix.login.fragment.utils.LoginInfo;
import com.galdevik.tvmarket.model.task.UserTaskManager;
import com.galdevik.tvmarket.view.CustomToast;

// 账号登录结果回调
final class AccountLoginListener implements LoginCallback {
    final MineAccountManagerActivity activity;

    AccountLoginListener(MineAccountManagerActivity mineAccountManagerActivity) {
        this.activity = mineAccountManagerActivity;
    }

    @Override
    public final void onLoginResult(int result, String str, LoginInfo loginInfo) {
        if (result == 0) {
            UserInfo userInfo = new UserInfo();
            userInfo.setBalance(loginInfo.getBalance());
            userInfo.setCoupon(loginInfo.getCoupon());
            userInfo.setIcon(loginInfo.getIcon());
            userInfo.setIntegral(loginInfo.getIntegral());
            userInfo.setUserId(loginInfo.getUserId());
            userInfo.setUserName(loginInfo.getNickName());
            // Global user, cache and login record are all written before message 4, so the handler
            // can read them at once.
            BaseApplication.currentUser = userInfo;
            CacheStore.saveUser(userInfo);
            UserTaskManager.saveWechatLoginRecord(this.activity.getApplicationContext(), loginInfo.getUserId(), CacheStore2.currentTimeMillis());
            this.activity.uiHandler.sendEmptyMessage(4);
            return;
        }
        // On failure currentUser and the cache are left unchanged.
        CustomToast.makeText(this.activity, str, 1).show();
    }
}
