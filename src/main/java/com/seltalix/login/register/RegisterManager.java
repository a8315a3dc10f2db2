/*
 * Submits a registration made of a phone number and an SMS code. submitRegister builds the request
 * body, signs it with the public key cached in SharedPreferences, and queues a RegisterRequest
 * whose listeners report through the RegisterCallback. The key is re-read on every call and kept
 * in publicKey, which RegisterResponseListener uses to check the reply.
 */
package com.seltalix.login.register;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.LoginConstants;
import com.seltalix.login.bean.req.ResetPasswordReq;

/**
 * @Description: 注册管理类
 * 使用：
 * 1.创建RegisterManager
 * RegisterManager registerManager = new RegisterManager(context, messCode, phone);
 * 2.提交注册请求
 * registerManager.submitRegister(registerCallback);
 */
public final class RegisterManager {
    private Context context;
    private String messCode;
    private String phone;
    String publicKey;

    /**
     * @param context  Context
     * @param messCode 短信验证码
     * @param phone    手机号
     */
    public RegisterManager(Context context, String messCode, String phone) {
        this.context = context;
        this.messCode = messCode;
        this.phone = phone;
    }

    /**
     * 提交注册
     * @param registerCallback RegisterCallback
     */
    public final void submitRegister(RegisterCallback registerCallback) {
        // 构造注册请求业务对象
        ResetPasswordReq registerReq = new ResetPasswordReq();
        registerReq.setMessCode(messCode);
        registerReq.setPhone(phone);
        SharedPreferences sp = context.getSharedPreferences("seltalix_sp", Context.MODE_PRIVATE);
        this.publicKey = sp.getString("seltalix_publickey", "");
        String data = registerReq.getData();
        String sign = registerReq.getSign(this.publicKey);
        // The tag lets pending registrations be cancelled by name through the Volley request
        // queue.
        String url = StringUtils.buildApiUrl(context, LoginConstants.m2m_regist);
        RegisterRequest registerRequest = new RegisterRequest(this, Request.Method.POST, url, new RegisterResponseListener(this, registerCallback), new RegisterErrorListener(this, registerCallback), sign, data);
        registerRequest.setTag("seltalix_tag_regist");
        RequestManager.getInstance(context).addToRequestQueue(registerRequest);
    }
}
