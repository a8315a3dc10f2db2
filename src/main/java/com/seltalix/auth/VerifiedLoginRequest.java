/*
 * Registers a phone account with a password and a verification code, and can store the returned
 * session locally. login first ensures a public key is cached, fetching one through
 * PublicKeyHandler when needed; submit then checks the input and sends it with the device details
 * through RegistSender, whose reply goes to TokenLoginHandler. Input errors answer code 5 with a
 * localized message and zeroed fields, and no request is sent.
 */
package com.seltalix.auth;

import android.content.Context;
import android.text.TextUtils;

import com.seltalix.callback.MultiFieldCallback;
import com.seltalix.common.util.PrefsUtils;
import com.seltalix.common.util.StringUtils;
import com.seltalix.login.ViewIds2;
import com.seltalix.login.auth.db.LoginUserInfo;
import com.seltalix.login.auth.db.dao.UserInfoDao;
import com.seltalix.login.bean.resp.LoginResp;
import com.seltalix.login.pubkey.PubKeyFetcher;
import com.seltalix.login.regist.RegistSender;

public final class VerifiedLoginRequest {
  Context context;
  String phone;
  private String password;
  private String verifyCode;
  private String publicKey;
  private String deviceId;
  private String deviceModel;
  private String appVersion;
  private String channel;

  public VerifiedLoginRequest(
      Context context, String phone, String password,
      String verifyCode, String deviceId,
      String deviceModel, String appVersion,
      String channel) {
    this.context = context;
    this.phone = phone;
    this.password = password;
    this.verifyCode = verifyCode;
    this.deviceId = deviceId;
    this.deviceModel = deviceModel;
    this.appVersion = appVersion;
    this.channel = channel;
  }

  /**
   * Static entry so other classes in the package can store a response through this request.
   */
  static void saveUserInfo(VerifiedLoginRequest request, LoginResp resp) {
    request.saveSession(resp);
  }

  /**
   * Upserts the local record found by phone: all account fields from the response are copied onto
   * it, and the DAO is closed afterwards.
   */
  final void saveSession(LoginResp resp) {
    int userId = resp.getUserId();
    String token = resp.getToken();
    String icon = resp.getIcon();
    int coupon = resp.getCoupon();
    int integral = resp.getIntegral();
    int balance = resp.getBalance();
    UserInfoDao userInfoDao = new UserInfoDao(context);
    LoginUserInfo userInfo = userInfoDao.queryByPhone(phone);
    // A record without a user id is treated as new and gets every field; an existing one has the
    // same fields overwritten.
    if (userInfo.getUserId() == null) {
      userInfo.setUserId(Integer.valueOf(userId));
      userInfo.setToken(token);
      userInfo.setIcon(icon);
      userInfo.setIntegral(Integer.valueOf(integral));
      userInfo.setCoupon(Integer.valueOf(coupon));
      userInfo.setBalance(Integer.valueOf(balance));
      userInfo.setPhone(phone);
      userInfoDao.save(userInfo);
    } else {
      userInfo.setToken(token);
      userInfo.setIcon(icon);
      userInfo.setIntegral(Integer.valueOf(integral));
      userInfo.setBalance(Integer.valueOf(balance));
      userInfo.setCoupon(Integer.valueOf(coupon));
      userInfo.setUserId(Integer.valueOf(userId));
      userInfo.setPhone(phone);
      userInfoDao.save(userInfo);
    }
    userInfoDao.close();
  }

  final void submit(MultiFieldCallback callback) {
    String phone = this.phone;
    String password = this.password;
    String verifyCode = this.verifyCode;
    // Checks run in order and the first failure decides the message, so a malformed phone is
    // reported before a wrong-length code or a bad password.
    if (StringUtils.anyBlank(phone, password, verifyCode)) {
      callback.onResult(5, StringUtils.getResourceString(context,
          ViewIds2.EMPTY_INPUT), 0, "", 0, 0, 0);
    } else if (!StringUtils.isValidPhoneNumber(phone)) {
      callback.onResult(5, StringUtils.getResourceString(context,
          ViewIds2.INVALID_PHONE), 0, "", 0, 0, 0);
    } else if (verifyCode.length() != 6) {
      callback.onResult(5, StringUtils.getResourceString(context,
          ViewIds2.INVALID_VERIFY_CODE), 0, "", 0, 0, 0);
    } else if (!StringUtils.isPasswordLengthValid(password)) {
      callback.onResult(5, StringUtils.getResourceString(context,
          ViewIds2.INVALID_PASSWORD), 0, "", 0, 0, 0);
    } else {
      // Argument order is phone, verification code, then password, unlike this class's
      // constructor.
      RegistSender registSender =
          new RegistSender(context, this.phone,
              verifyCode,
              this.password,
              deviceId,
              deviceModel,
              appVersion,
              channel);
      TokenLoginHandler tokenLoginHandler =
          new TokenLoginHandler(this, callback);
      registSender.requestRegist(tokenLoginHandler);
    }
  }

  public final void login(MultiFieldCallback callback) {
    String string = PrefsUtils.getString(context,
        "seltalix_publickey");
    publicKey = string;
    // A null or empty cached key means fetching one first; PublicKeyHandler is given this request
    // and the callback.
    if (TextUtils.isEmpty(string)) {
      PublicKeyHandler publicKeyHandler =
          new PublicKeyHandler(this, callback);
      // Current time in milliseconds as decimal text, given to the key fetcher.
      String publicKeyStr = Long.toString(System.currentTimeMillis());
      PubKeyFetcher pubKeyFetcher = new PubKeyFetcher(context, publicKeyStr);
      pubKeyFetcher.requestPubKey(publicKeyHandler);
    } else {
      submit(callback);
    }
  }
}
