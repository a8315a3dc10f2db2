/*
 * Builds and sends the SMS verification code request. The phone and function flag go into a
 * request bean, which is turned into JSON and signed with the key read from shared preferences.
 * Both are then posted as form fields through the shared request queue. The outcome reaches the
 * caller's ResultCallback through one of two listeners. The success listener reads publicKey from
 * this object, so the key used for signing is also the one used to check the reply.
 */
package com.seltalix.login.messagecode;

import android.content.Context;

import com.android.volley.Request;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.StringUtils;
import com.seltalix.common.util.Utf8StringRequest;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.bean.req.GetMessCodeReq;

/**
 * 短信验证码请求
 *
 */

public final class MessageCodeRequest {
    private Context context;//上下文
    private String phone;//手机号
    private int flag;//短信功能
    private String label;
    String publicKey;//公钥

    public MessageCodeRequest(Context context, String phone, int flag, String label) {
        this.phone = phone;
        this.context = context;
        this.flag = flag;
        this.label = label;
    }

    /**
     * 请求短信校验码
     */
    public void requestMessageCode(ResultCallback callback) {
        //读取公钥并对请求数据签名
        final String data;//请求数据
        final String sign;//签名

        GetMessCodeReq req = new GetMessCodeReq();
        req.setFlag(flag);
        req.setPhone(phone);
        publicKey = context.getSharedPreferences("seltalix_sp", Context.MODE_PRIVATE).getString("seltalix_publickey", "");
        data = req.getJson();
        sign = req.getSign(publicKey);
        String url = StringUtils.buildApiUrl(context, ViewIds2.viewId05);
        Utf8StringRequest request = new SignedRequest(this, Request.Method.POST, url,
                new MessageCodeResponseListener(this, callback),
                new MessageCodeErrorListener(this, callback), sign, data);
        // The label tag lets requests in the queue be cancelled as a group by that tag.
        request.setTag(label);
        RequestManager.getInstance(context).addToRequestQueue(request);

    }
}
