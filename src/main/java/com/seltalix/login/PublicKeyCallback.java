/*
 * Handles the public-key request result for LoginActivity. On success it saves the key in the
 * private "seltalix_sp" preferences under "seltalix_publickey", closes the progress dialog and
 * shows the login fragments. On any other code it closes the dialog and finishes the activity with
 * result 5.
 */
package com.seltalix.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltalix.common.util.StringUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.pubkey.PubKeyCallback;

final class PublicKeyCallback implements PubKeyCallback {

    private final HoldOnProgress progress;

    final LoginActivity activity;

    PublicKeyCallback(LoginActivity activity, HoldOnProgress progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void onResult(int code, String publicKey) {
        // 结果码即字符串资源id
        if (code == R.string.request_success) {
            SharedPreferences.Editor editor = activity.getSharedPreferences("seltalix_sp", Context.MODE_PRIVATE).edit();
            editor.putString("seltalix_publickey", publicKey);
            // commit writes synchronously, so the key is stored before the login fragments appear.
            editor.commit();
            progress.dismiss();
            activity.showLoginFragments();
        } else {
            StringUtils.getResourceString(activity, code);
            progress.dismiss();
            activity.setResult(5);
            activity.finish();
        }
    }
}
