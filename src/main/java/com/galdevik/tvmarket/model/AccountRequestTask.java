/*
 * Sends one account request to the matching login SDK object, chosen by the config's request code.
 * The config's data is cast to the type that code expects, so data of the wrong type throws
 * ClassCastException. Each SDK call gets a callback built from the same context and config, so the
 * result reaches the requester only through that callback. The return value is always null, and
 * codes outside the switch do nothing.
 */
package com.galdevik.tvmarket.model;

import android.content.Context;
import android.text.TextUtils;

import com.galdevik.tvmarket.entity.UserGetCaptchaReq;
import com.galdevik.tvmarket.entity.UserLoginRegisterReq;
import com.galdevik.tvmarket.entity.UserModifyReq;
import com.seltalix.auth.AutoLogin;
import com.seltalix.auth.HistoryAccountLoader;
import com.seltalix.auth.LoginController;
import com.seltalix.auth.LoginRequest;
import com.seltalix.auth.ModifyAccountFlow;
import com.seltalix.auth.PublicKeyFetcher;
import com.seltalix.auth.TaggedLogin;
import com.seltalix.auth.VerifiedLoginRequest;

/**
 * 账号请求：交给登录SDK（com.seltalix.auth）处理，结果经各自的回调交回请求方。
 * 102 登录（带验证码即注册），103 用已存的用户重新登录，104 获取验证码，106 本机登录过的账号，
 * 107 本机上次登录的用户，108 修改密码，109 绑定手机，110 验证码登录（找回密码），111 切换到本机登录过的账号。
 */
final class AccountRequestTask extends ModelTaskBase2 {

    /**
     * Both are set once in the constructor and passed to every callback that start creates.
     */
    final Context context;
    final RequestConfig config;

    AccountRequestTask(Context context, RequestConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public TaskResult start() {
        Object data = config.getData();
        switch (config.getReqCode()) {
            case 102: {
                UserLoginRegisterReq req = (UserLoginRegisterReq) data;
                // TextUtils.isEmpty treats null and the empty string alike, so either one takes
                // the password-only path through loadKeyAndLogin.
                if (TextUtils.isEmpty(req.getCaptcha())) {
                    new LoginRequest(context, req.getPhoneNum(), req.getPassword())
                            .loadKeyAndLogin(new UserLoginRegisterCallback(req, context, config));
                } else {
                    // The captcha path also sends four device details read from CacheStore: the
                    // server id, the model, the unique id and the channel.
                    CacheStore store = CacheStore.getInstance();
                    new VerifiedLoginRequest(context, req.getPhoneNum(), req.getPassword(), req.getCaptcha(),
                            store.getServerId(), store.getDeviceModel(), store.getDeviceUniqueId(), store.getChannelId())
                            .login(new LoginRegisterCallback(req, context, config));
                }
                break;
            }
            case 103:
                new LoginController(context).login(new UserLoginCallback(context, config));
                break;
            case 111:
                // Request 111 uses the same callback as 103 but also passes the config's data cast
                // to Integer, so its data must be an Integer.
                new LoginController(context, (Integer) data).login(new UserLoginCallback(context, config));
                break;
            case 104: {
                UserGetCaptchaReq req = (UserGetCaptchaReq) data;
                new TaggedLogin(context, req.getPhoneNum(), req.getType()).start(new ApiErrorCallback(context, config));
                break;
            }
            case 106:
                new HistoryAccountLoader(context).loadHistory(new UserInfoListCallback(context, config));
                break;
            case 107:
                new AutoLogin(context).startAutoLogin(new LoginResultHandler(context, config));
                break;
            case 108: {
                UserModifyReq req = (UserModifyReq) data;
                // Requests 108 and 109 both build ModifyAccountFlow. They differ in the two values
                // passed, in the last argument (0 here, 1 for 109) and in the callback class.
                new ModifyAccountFlow(context, req.getUserId(), req.getOldPassword(), req.getNewPassword(), 0)
                        .execute(new ResultCallback(context, config));
                break;
            }
            case 109: {
                UserModifyReq req = (UserModifyReq) data;
                // Here the captcha and the new phone take the places that request 108 fills with
                // the old and new password.
                new ModifyAccountFlow(context, req.getUserId(), req.getCaptcha(), req.getNewPhone(), 1)
                        .execute(new PayResultCallback(context, config));
                break;
            }
            case 110: {
                UserLoginRegisterReq req = (UserLoginRegisterReq) data;
                new PublicKeyFetcher(context, req.getPhoneNum(), req.getCaptcha())
                        .prepareAndLogin(new ApiResultCallback(context, config));
                break;
            }
            default:
                break;
        }
        return null;
    }
}
