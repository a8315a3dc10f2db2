/*
 * Builds and sends a signed registration request and turns the reply into a LoginCallback result.
 * requestRegist salts and hashes the password, fills a RegistReq, loads the stored public key into
 * publicKey and queues a RegistRequest whose listeners report back. handleResponse later verifies
 * the reply with that same publicKey field, so requestRegist must set it before any response is
 * handled.
 */
package com.seltalix.login.regist;

import android.content.Context;

import com.seltalix.common.crypto.Md5;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.SignUtils;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.bean.req.RegistReq;
import com.seltalix.login.bean.resp.RegistResp;

public final class RegistSender {
    // 与登录(LoginManager)、会话登录(LoginSessionHelper)同一个盐, 登录时的摘要才对得上
    private static String secretKey = "SIGN_SALT_PLACEHOLDER";
    /**
     * Read from shared preferences on each requestRegist; an empty string when no key was stored.
     */
    String publicKey;
    private Context context;
    private String atetId;
    private String channelId;
    private String deviceCode;
    private String deviceId;
    private String messageCode;
    private String password;
    private String phone;

    public RegistSender(Context context, String phone, String messageCode, String password, String atetId, String channelId, String deviceCode, String deviceId) {
        this.phone = phone;
        this.password = password;
        this.messageCode = messageCode;
        this.context = context;
        this.atetId = atetId;
        this.channelId = channelId;
        this.deviceCode = deviceCode;
        this.deviceId = deviceId;
    }

    // Parses the server reply, checks its signature and reports the outcome to the callback.
    static void handleResponse(RegistSender sender, String response, LoginCallback loginCallback) {
        String sign = StringUtils.getSign(response);
        String data = StringUtils.getData(response);
        RegistResp registResp;
        // Any of three checks rejects the reply: a missing sign or data part, JSON that does not
        // parse into RegistResp, or a signature that fails against publicKey. Parsing runs before
        // verification.
        if (StringUtils.isAnyEmpty(sign, data)
                || (registResp = RegistResp.getInstanceFromJson(data)) == null
                || !SignUtils.verify(sender.publicKey, data, sign)) {
            registResp = null;
        }
        if (registResp != null) {
            // Server code 0 means success and passes userId and token through as uid and sign. Any
            // other code reports requestFailed with the server's desc.
            if (registResp.getCode().intValue() == 0) {
                loginCallback.onResult(ViewIds2.requestSuccess, registResp.getDesc(),
                        registResp.getUserId(), registResp.getToken());
            } else {
                loginCallback.onResult(ViewIds2.requestFailed, registResp.getDesc(), 0, "");
            }
        } else {
            loginCallback.onResult(ViewIds2.responseInvalid, "", 0, "");
        }
    }

    public final void requestRegist(LoginCallback loginCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        String rawPassword = this.password;
        StringBuilder sb = new StringBuilder(String.valueOf(rawPassword));
        sb.append(secretKey);
        // Overwrites the stored password with MD5(password + secretKey) in hex, so each sender
        // should call requestRegist once. A second call would hash the already hashed value.
        this.password = Md5.hexHash(sb.toString().getBytes());
        RegistReq registReq = new RegistReq();
        registReq.setAtetId(this.atetId);
        registReq.setChannelId(this.channelId);
        registReq.setDeviceCode(this.deviceCode);
        registReq.setDeviceId(this.deviceId);
        registReq.setMessCode(this.messageCode);
        registReq.setPassword(this.password);
        registReq.setPhone(this.phone);
        registReq.setTime(currentTimeMillis);
        this.publicKey = this.context.getSharedPreferences("seltalix_sp", 0).getString("seltalix_publickey", "");
        String data = registReq.getJson();
        String sign = registReq.getSign(this.publicKey);
        String publicKey = this.publicKey;
        String url = StringUtils.buildApiUrl(this.context, ViewIds2.registUrl);
        RegistRequest registRequest = new RegistRequest(this, 1, url, new LoginResponseListener(this, loginCallback), new LoginErrorListener(this, loginCallback), sign, data);
        // The tag lets queued registration requests be cancelled together through Volley's
        // cancelAll.
        registRequest.setTag("seltalix_tag_regist");
        RequestManager.getInstance(this.context).addToRequestQueue(registRequest);
    }
}
