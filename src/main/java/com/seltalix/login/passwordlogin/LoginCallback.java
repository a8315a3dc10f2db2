/*
 * Receives the outcome of LoginManager.login; loginResp is null on network, sign and verification
 * failures.
 */
package com.seltalix.login.passwordlogin;

import com.seltalix.login.bean.resp.LoginResp;

public interface LoginCallback {

    /**
     * 登录结果
     *
     * @param code     请求结果状态码
     * @param loginResp 响应对象
     */
    void onLoginResult(int code, LoginResp loginResp);
}
