/*
 * Handles the public key fetched for PublicKeyFetcher: on success it caches the key under
 * "seltalix_publickey" and calls the owner's doLogin with the same ErrorCallback; otherwise it
 * reports code 5 with the key-failure message.
 */
package com.seltalix.auth;

import android.content.SharedPreferences;

import com.seltalix.callback.ErrorCallback;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.pubkey.PubKeyCallback;

final class VerifiedLoginCallback implements PubKeyCallback {
  private final ErrorCallback callback;
  final PublicKeyFetcher owner;

  VerifiedLoginCallback(PublicKeyFetcher publicKeyFetcher,
      ErrorCallback errorCallback) {
    this.owner = publicKeyFetcher;
    this.callback = errorCallback;
  }

  @Override
  public final void onResult(int i, String s) {
    if (i == ViewIds2.CODE_SUCCESS) {
      SharedPreferences.Editor edit = owner.context.getSharedPreferences("seltalix_sp", 0)
          .edit();
      edit.putString("seltalix_publickey", s);
      // Committed before doLogin, so any later read of the cache finds the key.
      edit.commit();
      owner.doLogin(callback);
    } else {
      callback.onResult(5, StringUtils.getResourceString(
          owner.context,
          ViewIds2.PUBLIC_KEY_FAILED));
    }
  }
}
