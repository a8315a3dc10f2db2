/*
 * Passes every pay outcome, with its code and both strings untouched, to one PayResultListener
 * built around the PayMethodFragment given at construction.
 */
package com.seltalix.pay.atet;

import com.seltalix.pay.atet.request.PayCallback;

/**
 * The pay outcome of the balance screen, handled by PayResultListener.
 */
final class PayErrorListener
  implements PayCallback
{
  private final PayResultListener listener;
  
  PayErrorListener(PayMethodFragment paramPayMethodFragment)
  {
    this.listener = new PayResultListener(paramPayMethodFragment);
  }
  
  @Override
  public final void onPayResult(int paramInt, String paramString1, String paramString2)
  {
    this.listener.onPayResult(paramInt, paramString1, paramString2);
  }
}
