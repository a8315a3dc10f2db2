/*
 * Keeps the local user store in step with login responses and checks login and registration input.
 * After a login, the response fields are written to the user table through UserInfoDao: a new
 * record is inserted when none matches, and the existing one is updated otherwise. The user id is
 * stored under a shared-preferences history key, and the activity may then be finished with the
 * user data as result extras. Each call opens its own DAO and closes it before returning.
 */
package com.seltalix.login.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.seltalix.common.crypto.Md5;
import com.seltalix.common.util.SpUtils;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.auth.db.LoginUserInfo;
import com.seltalix.login.auth.db.dao.UserInfoDao;
import com.seltalix.login.bean.resp.LoginResp;
import com.seltalix.login.fragment.utils.LoginInfo;

public final class LoginSessionHelper {

    private static String signSalt = "SIGN_SALT_PLACEHOLDER";

    /**
     * Hashes the password followed by the salt with MD5 and returns the hex digest. A null
     * password becomes the text "null" through String.valueOf, and getBytes uses the platform
     * default charset.
     */
    public static String signWithSalt(String password) {
        String md5 = Md5.hexHash(new StringBuilder(String.valueOf(password)).append(signSalt).toString().getBytes());
        return md5;
    }

    /**
     * 登录回调-保存登录记录
     */
    public static void saveLoginSession(Activity activity, LoginResp resp, String username) {
        // The lookup is by the response's user id. The query must return an object even when
        // nothing matches, and a null user id on that object marks the not-found case.
        UserInfoDao userInfoDao = new UserInfoDao(activity);
        LoginUserInfo userInfo = userInfoDao.queryByUserId(resp.getUserId());
        if (null == userInfo.getUserId()) {
            userInfo.setUserId(resp.getUserId());
            userInfo.setToken(resp.getToken());
            userInfo.setIcon(resp.getIcon());
            userInfo.setBalance(resp.getBalance());
            userInfo.setCoupon(resp.getCoupon());
            userInfo.setIntegral(resp.getIntegral());
            userInfo.setUsername(username);
            userInfoDao.insert(userInfo);
        } else {
            userInfo.setToken(resp.getToken());
            userInfo.setIcon(resp.getIcon());
            userInfo.setIntegral(resp.getIntegral());
            userInfo.setUsername(username);
            userInfo.setBalance(resp.getBalance());
            userInfo.setCoupon(resp.getCoupon());
            userInfo.setUsername(username);
            userInfoDao.update(userInfo);
        }
        userInfoDao.close();
        //存放登陆历史
        SpUtils.putSpValue(activity, "seltalix_history_loger", resp.getUserId());
        // LoginInfo carries the user id in its status field, which finishWithUserInfo reads back
        // as the userid extra.
        LoginInfo status = new LoginInfo();
        status.setBalance(resp.getBalance());
        status.setCoupon(resp.getCoupon());
        status.setIcon(resp.getIcon());
        status.setIntegral(resp.getIntegral());
        status.setStatus(resp.getUserId());
        status.setNickName(username);
        status.setToken(resp.getToken());
        finishWithUserInfo(activity, status);
    }

    /**
     * Returns the login data to the launching activity as extras under result code 0, then
     * finishes it; unlike LoginResultSender, it also includes the token.
     */
    public static void finishWithUserInfo(Activity activity, LoginInfo status) {
        Intent intent = new Intent();
        intent.putExtra("userid", status.getStatus());
        intent.putExtra("username", status.getNickName());
        intent.putExtra("icon", status.getIcon());
        intent.putExtra("coupon", status.getCoupon());
        intent.putExtra("integral", status.getIntegral());
        intent.putExtra("balance", status.getBalance());
        intent.putExtra("token", status.getToken());
        activity.setResult(0, intent);
        activity.finish();
    }

    /**
     * Does the same insert-or-update as saveLoginSession, but finds the stored record by username
     * instead of user id and does not finish the activity.
     */
    public static void saveAccountSession(Activity activity, String username, LoginResp resp) {
        UserInfoDao userInfoDao = new UserInfoDao(activity);
        LoginUserInfo userInfo = userInfoDao.queryByUsername(username);
        if (null == userInfo.getUserId()) {
            userInfo.setUserId(resp.getUserId());
            userInfo.setToken(resp.getToken());
            userInfo.setIcon(resp.getIcon());
            userInfo.setBalance(resp.getBalance());
            userInfo.setCoupon(resp.getCoupon());
            userInfo.setIntegral(resp.getIntegral());
            userInfo.setUsername(username);
            userInfoDao.insert(userInfo);
        } else {
            userInfo.setToken(resp.getToken());
            userInfo.setIcon(resp.getIcon());
            userInfo.setIntegral(resp.getIntegral());
            userInfo.setUsername(username);
            userInfo.setBalance(resp.getBalance());
            userInfo.setCoupon(resp.getCoupon());
            userInfoDao.update(userInfo);
        }
        userInfoDao.close();
        SpUtils.putSpValue(activity, "seltalix_history_loger", resp.getUserId());
    }

    /**
     * Refreshes the token and profile values of a stored record. It never inserts, so a record for
     * this user id must already exist.
     */
    public static void updateSession(Context context, int userid, LoginResp resp) {
        UserInfoDao userInfoDao = new UserInfoDao(context);
        LoginUserInfo userInfo = userInfoDao.queryByUserId(userid);
        userInfo.setToken(resp.getToken());
        userInfo.setBalance(resp.getBalance());
        userInfo.setCoupon(resp.getCoupon());
        userInfo.setIcon(resp.getIcon());
        userInfo.setIntegral(resp.getIntegral());
        userInfoDao.update(userInfo);
        userInfoDao.close();
    }


    /**
     * 校验登录输入项
     *
     * @param activity 上下文
     * @param username 用户名
     * @param password 密码
     * @return 校验结果
     */
    public static boolean checkLoginInput(Activity activity, String username, String password) {
        // The checks run in order and stop at the first failure: empty username, username length,
        // empty password, then password length, each with its own toast. For example, an empty
        // username together with an empty password reports only the username. Neither argument may
        // be null, because isEmpty is called on each directly.
        boolean checkResult = false;

        if (username.isEmpty()) {
            ToastUtils.show(activity, ViewIds2.viewId22);
        } else if (!StringUtils.isUsernameLengthValid(username)) {
            ToastUtils.show(activity, ViewIds2.viewId21);
        } else if (password.isEmpty()) {
            ToastUtils.show(activity, ViewIds2.viewId76);
        } else if (!StringUtils.isNicknameLengthValid(password)) {
            ToastUtils.show(activity, ViewIds2.viewId61);
        } else {
            checkResult = true;
        }
        return checkResult;
    }


    /**
     * 校验注册输入项
     *
     * @param activity 上下文
     * @param phone    手机号
     * @param password 密码
     * @param code     校验码
     * @return 校验结果
     */
    public static boolean checkRegisterInput(Activity activity, String phone, String password, String code) {
        // The blank check covers all three fields at once, then come the phone format, a code of
        // exactly six characters, and the password length. A five-digit code such as 12345 fails
        // at the length step and shows its own toast.
        boolean checkResult = false;

        if (StringUtils.anyBlank(phone, password, code)) {
            ToastUtils.show(activity, ViewIds2.viewId110);
        } else if (!StringUtils.isValidPhoneNumber(phone)) {
            ToastUtils.show(activity, ViewIds2.viewId84);
        } else if (code.length() != 6) {
            ToastUtils.show(activity, ViewIds2.viewId100);
        } else if (!StringUtils.isPasswordLengthValid(password)) {
            ToastUtils.show(activity, ViewIds2.viewId61);
        } else {
            checkResult = true;
        }

        return checkResult;
    }

}
