/*
 * Runs a password login. login hashes the password, builds a LoginReq, signs it with the public
 * key cached in SharedPreferences, and queues a LoginRequest whose response and error listeners
 * report back through the given LoginCallback. The key is also kept in publicKey, which
 * LoginResponseListener reads to check the server's reply, so it is set before the request is
 * queued.
 */
package com.seltalix.login.passwordlogin;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.seltalix.common.crypto.Md5;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.LoginConstants;
import com.seltalix.login.bean.req.LoginReq;

/**
 * @Description: 登录管理类
 * 使用：
 * LoginManager loginManager = new LoginManager(phone, password, context);
 * loginManager.login(loginCallback);
 */
public final class LoginManager {
    // 与注册(RegistSender)、会话登录(LoginSessionHelper)同一个盐: 盐不同, 注册的密码就永远登录不上
    private static String salt = "SIGN_SALT_PLACEHOLDER";
    private String phone;
    private String password;
    private Context context;
    String publicKey;

    /**
     * @param phone    手机号
     * @param password 密码
     * @param context  Context
     */
    public LoginManager(String phone, String password, Context context) {
        this.phone = phone;
        this.password = password;
        this.context = context;
    }

    /**
     * 登录
     * @param loginCallback LoginCallback
     */
    public final void login(LoginCallback loginCallback) {
        // The regex needs a letter followed by at least one letter or digit. So "ab12" is hashed
        // as typed, while "13800000000" or a lone "a" gets the salt appended. The trim applies
        // only to this test, and getBytes uses the platform default charset.
        String psw = this.password;
        // 非字母开头的账号（如手机号）密码需加盐后再做摘要
        this.password = Md5.hash(((phone.trim().matches("^[A-Za-z]{1}[0-9a-zA-Z]+$")) ? psw : psw + salt).getBytes());
        LoginReq loginReq = new LoginReq();
        loginReq.setPhone(phone);
        loginReq.setPassword(password);
        loginReq.setFlag(0);
        SharedPreferences sp = context.getSharedPreferences("seltalix_sp", Context.MODE_PRIVATE);
        this.publicKey = sp.getString("seltalix_publickey", "");
        String data = loginReq.getJson();
        String sign = loginReq.getSign(this.publicKey);
        // When getSign returns an empty string, no request is sent and the callback gets
        // RESULT_SIGN_ERROR at once.
        if (!sign.isEmpty()) {
            String url = StringUtils.buildApiUrl(context, LoginConstants.m2m_login);
            LoginRequest loginRequest = new LoginRequest(this, Request.Method.POST, url, new LoginResponseListener(this, loginCallback), new LoginErrorListener(this, loginCallback), sign, data);
            loginRequest.setTag("seltalix_tag_login");
            RequestManager.getInstance(context).addToRequestQueue(loginRequest);
        } else {
            loginCallback.onLoginResult(LoginConstants.RESULT_SIGN_ERROR, null);
        }
    }
}
