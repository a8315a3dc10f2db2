/*
 * Sends a signed login request for a token and user id, with replies handled by the two listeners
 * it creates. login first reads the public key from the seltalix_sp preferences into the publicKey
 * field and signs the request with it. LoginSuccessListener later reads that field, along with
 * context and userId, to verify and store the reply. So publicKey holds the key of the latest
 * login call, and an empty string if none was saved.
 */
package com.seltalix.login.auth;

import android.content.Context;

import com.android.volley.Request;
import com.seltalix.common.network.RequestManager;
import com.seltalix.common.util.Utf8StringRequest;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.bean.req.LoginReq;
import com.seltalix.login.passwordlogin.LoginCallback;

/**
 * LoginRequester
 */
public final class LoginRequester {

    private String token;
    String publicKey;
    int userId;
    Context context;

    /**
     *  Constructor
     *
     * @param context
     */
    public LoginRequester(Context context, String token, int userId) {
        this.context = context;
        this.token = token;
        this.userId = userId;
    }

    /**
     *  Send login request
     */
    public final void login(LoginCallback callback) {
        // Construct parameters
        LoginReq req = new LoginReq();
        req.setToken(this.token);
        req.setUserId(this.userId);
        // The flag is always 1 for requests sent from here.
        req.setFlag(1);

        // Obtain public key
        publicKey = context.getSharedPreferences("seltalix_sp", Context.MODE_PRIVATE).getString("seltalix_publickey", "");
        // Generate signature
        String sign = req.getSign(publicKey);

        String url = StringUtils.buildApiUrl(context, ViewIds2.viewId115);
        Utf8StringRequest request = new LoginVolleyRequest(this, Request.Method.POST, url, new LoginSuccessListener(this, callback), new LoginErrorListener(this, callback), sign, req);
        // The tag lets Volley's request queue cancel pending login requests as a group.
        request.setTag("seltalix_tag_login");
        RequestManager.getInstance(context).addToRequestQueue(request);
    }

}
