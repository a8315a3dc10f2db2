/*
 * Callback contract for a payment request outcome: an int status code plus two strings.
 */
package com.seltalix.pay.atet.request;

public abstract interface PayCallback
{
  public abstract void onPayResult(int paramInt, String paramString1, String paramString2);
}
