/*
 * Handles the login reply for PhoneLoginFragment. Success saves the session with the entered
 * phone. A key-invalid code removes the cached public key, shows the code, sets result 5 and
 * finishes the activity. A server-message code shows the response's description, other codes are
 * shown directly, and the dialog is dismissed in every case.
 */
package com.seltalix.login.fragment;

import android.content.SharedPreferences;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.bean.resp.LoginResp;
import com.seltalix.login.passwordlogin.LoginCallback;
import com.seltalix.login.session.LoginSessionHelper;

final class LoginResultCallback implements LoginCallback {
    private final String phone;
    final PhoneLoginFragment owner;

    LoginResultCallback(PhoneLoginFragment fragment, String phone) {
        owner = fragment;
        this.phone = phone;
    }

    @Override
    public final void onLoginResult(int resultCode, LoginResp resp) {
        if (resultCode == ViewIds2.resultSuccess) {
            LoginSessionHelper.saveLoginSession(owner.activity, resp, this.phone);
        } else if (resultCode == ViewIds2.resultKeyInvalid) {
            SharedPreferences.Editor localEditor = owner.activity.getSharedPreferences("seltalix_sp", 0).edit();
            localEditor.remove("seltalix_publickey");
            // commit writes synchronously, so the key is removed before finish is called.
            localEditor.commit();
            ToastUtils.show(owner.activity, resultCode);
            owner.activity.setResult(5);
            owner.activity.finish();
        } else if (resultCode == ViewIds2.resultServerMessage) {
            ToastUtils.show(owner.activity, resp.getDesc());
        } else {
            ToastUtils.show(owner.activity, resultCode);
        }
        owner.progressDialog.dismiss();
    }
}
