/*
 * Bridges a WebView login page to the app. The page calls sendToAndroid with a response string,
 * from which a trailing value and a JSON payload are pulled out and parsed into a WechatLoginResp.
 * A parsed response with code 0 saves the session and reports code 0 with a LoginInfo to the
 * LoginCallback. Every other path reports code 5 with a message and null info. The activity is
 * finished after each call, whatever the outcome.
 */
package com.seltalix.login.fragment.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.bean.resp.LoginResp;
import com.seltalix.login.bean.resp.WechatLoginResp;
import com.seltalix.login.session.LoginSessionHelper;

public class JavaScriptUtils {

    private LoginCallback listener;
    private Activity      activity;

    public JavaScriptUtils(Activity activity, LoginCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * A null parse result is reported as failure with a resource message, so respSuccess never
     * receives null.
     */
    private void respData(WechatLoginResp wechatLoginResp, LoginCallback listener) {
        if (wechatLoginResp == null) {
            listener.onLoginResult(5,
                                   StringUtils.getResourceString(activity, ViewIds2.viewId146),
                                   null);

        } else {
            respSuccess(wechatLoginResp, listener);
        }

    }

    /**
     * Copies the same fields into two objects: a LoginResp for the stored session, and a LoginInfo
     * for the callback, which also carries the nickname. The session is saved before the listener
     * hears of success.
     */
    private void respSuccess(WechatLoginResp wechatLoginResp, LoginCallback listener) {
        if (wechatLoginResp.getCode() == 0) {
            LoginResp resp = new LoginResp();
            resp.setUserId(wechatLoginResp.getUserId());
            resp.setBalance(wechatLoginResp.getBalance());
            resp.setCoupon(wechatLoginResp.getCoupon());
            resp.setIcon(wechatLoginResp.getIcon());
            resp.setToken(wechatLoginResp.getToken());
            resp.setIntegral(wechatLoginResp.getIntegral());

            LoginSessionHelper.saveAccountSession(activity, wechatLoginResp.getNickName(), resp);

            LoginInfo info = new LoginInfo();
            info.setBalance(wechatLoginResp.getBalance());
            info.setCoupon(wechatLoginResp.getCoupon());
            info.setIcon(wechatLoginResp.getIcon());
            info.setToken(wechatLoginResp.getToken());
            info.setIntegral(wechatLoginResp.getIntegral());
            info.setUserId(wechatLoginResp.getUserId());
            info.setNickName(wechatLoginResp.getNickName());
            listener.onLoginResult(0, wechatLoginResp.getDesc(), info);
        } else {
            listener.onLoginResult(5, wechatLoginResp.getDesc(), null);
        }
    }


    /**
     * Reachable from page scripts through the annotation. Both extracted parts must be non-blank;
     * otherwise parsing is skipped and code 5 is reported.
     */
    @JavascriptInterface
    public void sendToAndroid(String responseJsonData) {
        String wurl = StringUtils.extractTrailingValue(responseJsonData);
        String data = StringUtils.extractValue(responseJsonData);
        if (StringUtils.anyBlank(wurl, data)) {
            String str = StringUtils.getResourceString(activity, ViewIds2.viewId73);
            listener.onLoginResult(5, str, null);
        } else {
            WechatLoginResp wechatLoginResp = WechatLoginResp.getInstanceFromJson(data);
            respData(wechatLoginResp, listener);
        }
        activity.finish();
    }


}
