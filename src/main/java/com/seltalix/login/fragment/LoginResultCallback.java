package com.seltalix.login.fragment;

import android.content.SharedPreferences;

import com.seltalix.common.util.ToastUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.bean.resp.LoginResp;
import com.seltalix.login.passwordlogin.LoginCallback;
import com.seltalix.login.session.LoginSessionHelper;

/**
 * Handles the phone login result; phone is what was typed and is stored with the session.
 */
final class LoginResultCallback implements LoginCallback {
    private final String phone;
    final PhoneLoginFragment owner;

    LoginResultCallback(PhoneLoginFragment paramPhoneLoginFragment, String paramString) {
        owner = paramPhoneLoginFragment;
        this.phone = paramString;
    }

    @Override
    public final void onLoginResult(int paramInt, LoginResp paramLoginResp) {
        if (paramInt == ViewIds2.resultSuccess) {
            LoginSessionHelper.saveLoginSession(owner.activity, paramLoginResp, this.phone);
        } else if (paramInt == ViewIds2.resultKeyInvalid) {
            SharedPreferences.Editor localEditor = owner.activity.getSharedPreferences("seltalix_sp", 0).edit();
            localEditor.remove("seltalix_publickey");
            localEditor.commit();
            ToastUtils.show(owner.activity, paramInt);
            owner.activity.setResult(5);
            owner.activity.finish();
        } else if (paramInt == ViewIds2.resultServerMessage) {
            // Server message branch: shows the description from the response, so the response must
            // be non-null here.
            ToastUtils.show(owner.activity, paramLoginResp.getDesc());
        } else {
            ToastUtils.show(owner.activity, paramInt);
        }
        // Runs after every branch, including after finish().
        owner.progressDialog.dismiss();
    }
}
