/*
 * Handles a public-key fetch for VerifiedLoginRequest: on success it caches the key in the
 * seltalix_sp preferences and calls the owner's submit with the same callback; otherwise it
 * reports code 5 with the key-failure message.
 */
package com.seltalix.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltalix.callback.MultiFieldCallback;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ResultCodes;
import com.seltalix.login.pubkey.PubKeyCallback;

final class PublicKeyHandler implements PubKeyCallback {

  private final MultiFieldCallback callback;
  final VerifiedLoginRequest owner;

  PublicKeyHandler(VerifiedLoginRequest owner, MultiFieldCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void onResult(int i, String s) {
    if (i == ResultCodes.SUCCESS) {
      SharedPreferences sp =
          owner.context.getSharedPreferences("seltalix_sp", Context.MODE_PRIVATE);
      SharedPreferences.Editor e = sp.edit();
      e.putString("seltalix_publickey", s);
      // commit writes synchronously, so the key is stored before submit runs.
      e.commit();
      owner.submit(callback);
    } else {
      String msg =
          StringUtils.getResourceString(owner.context, ResultCodes.PUBLIC_KEY_FAILED);
      callback.onResult(5, msg, 0, "", 0, 0, 0);
    }
  }
}
