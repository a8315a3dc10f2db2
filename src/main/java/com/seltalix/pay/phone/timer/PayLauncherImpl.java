/*
 * Bridges the phone-binding view and PaymentLauncherImpl. Both launch overloads forward to the
 * dispatcher with this object as the SmsRequestCallback, and the dispatcher's results come back
 * here to update the BindView. After close clears the presenter, each later callback skips its UI
 * work instead of touching a released view.
 */
package com.seltalix.pay.phone.timer;

import android.content.Context;

import com.seltalix.pay.binding.BindView;
import com.seltalix.pay.binding.PayLauncher;
import com.seltalix.pay.binding.PaymentLauncher;
import com.seltalix.pay.binding.SmsRequestCallback;

/**
 * 手机绑定请求
 */
public final class PayLauncherImpl implements SmsRequestCallback, PayLauncher {

    /**
     * Set to null by close; every use checks for null first.
     */
    private BindView presenter;
    private PaymentLauncher dispatcher;

    public PayLauncherImpl(BindView presenter) {
        this.presenter = presenter;
        dispatcher = new PaymentLauncherImpl();
    }

    @Override
    public final void close() {
        this.presenter = null;
    }

    @Override
    public final void launch(Context context, int userId, String appId, String atetId,
                       String productId, String deviceCode, String telephone,
                       String secretKey) {
        dispatcher.launch(context, userId, appId, atetId, productId, deviceCode,
                telephone, secretKey, this);
    }

    /**
     * The overload with a captcha leads to verification of the entered code rather than a new code
     * request.
     */
    @Override
    public final void launch(Context context, int userId, String appId, String atetId,
                       String productId, String deviceCode, String telephone,
                       String captcha, String secretKey) {
        dispatcher.launch(context, userId, appId, atetId, productId,
                deviceCode, telephone, captcha, secretKey, this);
    }


    @Override
    public final void requestSmsCode(Context context, String telephone, int userId) {
        if (presenter != null) {
            //更新界面的状态---手机绑定成功
            presenter.notifyBindSuccess();
        }
        // Runs outside the null check, so the number is still handed to the dispatcher to store
        // even after close.
        dispatcher.requestSmsCode(context, telephone, userId);
    }

    @Override
    public final void showMessage(String msg) {
        if (presenter != null) {
            //显示相应的toast信息
            presenter.showMessage(msg);
        }
    }

    @Override
    public final void onSuccess(String msg) {
        if (presenter != null) {
            //验证码发送成功，显示提示信息并开始倒计时
            presenter.showMessage(msg);
            // The countdown starts only once the code is reported sent, because GetCodeCallback
            // reaches onSuccess only on resultOk.
            presenter.startCountDown();
        }
    }

    @Override
    public final void onFailure(String msg) {
        if (presenter != null) {
            presenter.showMessage(msg);
        }
    }
}
