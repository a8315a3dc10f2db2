/*
 * Handles the public key request result for MobileLoginActivity. On success it stores the key in
 * the seltalix_sp preferences and opens the login fragment; any other code ends the activity with
 * result 5. Both paths dismiss the progress indicator.
 */
package com.seltalix.login;

import android.content.SharedPreferences;

import com.seltalix.common.util.StringUtils;
import com.seltalix.common.widget.HoldOnProgress;
import com.seltalix.login.pubkey.PubKeyCallback;

final class LoginCallback implements PubKeyCallback {
    final MobileLoginActivity activity;

    private final HoldOnProgress progress;

    LoginCallback(MobileLoginActivity activity, HoldOnProgress progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void onResult(int ret, String pubkey) {
        // Only viewId46 counts as success; ViewIds2 also exposes it as CODE_SUCCESS.
        if (ret == ViewIds2.viewId46) {
            SharedPreferences prefs = activity.getSharedPreferences("seltalix_sp", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("seltalix_publickey", pubkey);
            // commit writes synchronously, before the fragment is shown.
            editor.commit();
            progress.dismiss();
            activity.showLoginFragment();
        } else {
            StringUtils.getResourceString(activity, ret);
            progress.dismiss();
            activity.setResult(5);
            activity.finish();
        }
    }
}
