/*
 * Declares an Android IInterface that requests and queries payments, each reporting through a
 * PayCallback.
 */
package com.galdevik.api.pay.ui.service;

import android.os.IInterface;

public interface IPayService extends IInterface
{

    String requestPayment(String sign, PayCallback callback);

    String queryPayment(String outTradeNo, PayCallback callback);

}
