/*
 * Drives the phone payment screen through a LoadingView2. requestBind shows a spinner and starts
 * the phone payment request via PaymentStarterImpl, whose callback later returns here through
 * startPay or showToast. startPay, which showPayment also reaches, starts polling for the order.
 * release clears the view so that late results are dropped.
 */
package com.seltalix.pay.phone.timer;

import android.app.Activity;
import android.content.Context;

import com.seltalix.PayOrder;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.binding.BindPresenter;
import com.seltalix.pay.binding.LoadingView2;
import com.seltalix.pay.binding.PayUiHandler;
import com.seltalix.pay.binding.PaymentStarter;

/**
 * 手机订单支付
 */
public final class PayUiPresenter implements PayUiHandler, BindPresenter {

    private LoadingView2 presenter;
    private PaymentStarter dispatcher;

    public PayUiPresenter(LoadingView2 loadingView) {
        this.presenter = loadingView;
        dispatcher = new PaymentStarterImpl();
    }

    @Override
    public final void release() {
        presenter = null;
    }

    @Override
    public final void startPay(Activity activity, String orderNum, PayOrder payOrder) {
        dispatcher.startPay(activity, orderNum, payOrder, this);
    }

    @Override
    public final void showPayment(Activity activity, String orderNum, PayOrder payOrder) {
        startPay(activity, orderNum, payOrder);
    }

    @Override
    public final void requestBind(Context context, int userId, String atetId,
                                String appId, String telephone, boolean useSmsAuth,
                                String secretKey, PayOrder payOrder) {
        if (presenter != null) {
            //显示加载等待框
            presenter.showProgress();
        }
        // Passes this as the PayUiHandler, so a successful reply returns through startPay and a
        // failure returns through showToast.
        dispatcher.startPay(context, userId, atetId, appId, telephone, secretKey,
                this, payOrder);
    }

    @Override
    public final void showToast(String code) {
        if (presenter != null) {
            //结束加载等待
            presenter.dismissProgress();
            //显示返回的提示信息
            presenter.showToast(code);
        }
    }

    @Override
    public final void dismissDialog() {
        if (presenter != null) {
            presenter.dismissProgress();
            // Dismisses the spinner like showToast, but shows the fixed orderQueryTip text rather
            // than a passed message.
            presenter.showToast(ViewIds2.orderQueryTip);
        }
    }
}
