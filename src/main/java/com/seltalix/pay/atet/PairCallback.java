/*
 * Callback contract that delivers two int values together in a single call.
 */
package com.seltalix.pay.atet;

public abstract interface PairCallback
{
  public abstract void onIntPair(int paramInt1, int paramInt2);
}
