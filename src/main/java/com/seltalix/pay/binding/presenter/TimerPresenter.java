/*
 * Adapts PayUiPresenter to the BindPresenter interface: one inner presenter is built around the
 * given view, and requestBind and release pass every argument to it unchanged, so all binding and
 * timing behaviour lives in that presenter.
 */
package com.seltalix.pay.binding.presenter;

import android.content.Context;

import com.seltalix.PayOrder;
import com.seltalix.pay.binding.BindPresenter;
import com.seltalix.pay.binding.LoadingView2;
import com.seltalix.pay.phone.timer.PayUiPresenter;

/**
 * 绑定手机支付: 请求绑定, 支付后等待订单结果(见PayUiPresenter)
 */
public final class TimerPresenter implements BindPresenter {
    private final PayUiPresenter presenter;

    public TimerPresenter(LoadingView2 view) {
        presenter = new PayUiPresenter(view);
    }

    @Override
    public void requestBind(final Context context, int userId, String appId,
            String atetId, String productId, boolean needCode,
            String deviceCode, PayOrder payInfo) {
        presenter.requestBind(context, userId, appId, atetId, productId, needCode, deviceCode, payInfo);
    }

    @Override
    public void release() {
        presenter.release();
    }
}
