/*
 * Handles the public key fetched for LoginController: on success it caches the key under
 * "seltalix_publickey" and continues with performLogin, so the login goes on only after a key is
 * stored.
 */
package com.seltalix.auth;

import android.content.SharedPreferences;

import com.seltalix.callback.MultiFieldCallback;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.pubkey.PubKeyCallback;

final class PublicKeyLoginCallback implements PubKeyCallback {
  final LoginController owner;
  private final MultiFieldCallback callback;

  PublicKeyLoginCallback(
      LoginController loginController,
      MultiFieldCallback multiFieldCallback) {
    this.owner = loginController;
    this.callback = multiFieldCallback;
  }

  @Override
  public final void onResult(int i, String s) {
    if (i == ViewIds2.CODE_SUCCESS) {
      SharedPreferences.Editor edit = owner.context.getSharedPreferences("seltalix_sp", 0)
          .edit();
      edit.putString("seltalix_publickey", s);
      edit.commit();
      owner.performLogin(callback);
    } else {
      // A failed fetch ends the login with code 5 and the key-failure message; id and amounts are
      // zero and the icon empty.
      callback.onResult(5, StringUtils.getResourceString(
          owner.context,
          ViewIds2.PUBLIC_KEY_FAILED),
          0, "", 0, 0, 0);
    }
  }
}
