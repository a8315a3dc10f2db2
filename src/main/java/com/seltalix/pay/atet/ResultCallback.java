/*
 * Callback contract for a payment outcome carried as a string, an int and a second string.
 */
package com.seltalix.pay.atet;

public abstract interface ResultCallback
{
  public abstract void onPayResult(String paramString1, int paramInt, String paramString2);
}
