/*
 * Receives the public key fetched for TaggedLogin, caches it under "seltalix_publickey" and
 * resumes the message-code request; a failed fetch ends the flow with code 5.
 */
package com.seltalix.auth;

import android.content.SharedPreferences;

import com.seltalix.callback.TextCallback;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.pubkey.PubKeyCallback;

final class PublicKeyFetchCallback implements PubKeyCallback {
  private final TextCallback callback;
  final TaggedLogin owner;

  PublicKeyFetchCallback(
      TaggedLogin tagLogin, TextCallback textCallback) {
    this.owner = tagLogin;
    this.callback = textCallback;
  }

  @Override
  public final void onResult(int i, String s) {
    if (i == ViewIds2.CODE_SUCCESS) {
      // Committing first means later calls to start find the key and skip the fetch.
      SharedPreferences.Editor edit = owner.context.
          getSharedPreferences("seltalix_sp", 0)
          .edit();
      edit.putString("seltalix_publickey", s);
      edit.commit();
      owner.requestWithTag(callback);
    } else {
      // No message code is requested after a failed fetch.
      callback.onResult(5, StringUtils.getResourceString(
          owner.context,
          ViewIds2.PUBLIC_KEY_FAILED));
    }
  }
}
