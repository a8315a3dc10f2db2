/*
 * Carries a Context, the PayInfo to be paid and the ChannelPayListener to notify as one mutable
 * object, so a payment request travels as a single argument, as InitActivity.startPayment does
 * with LoginInfoHelper.startPay.
 */
package com.galdevik.api.entity;

import android.content.Context;

import com.galdevik.api.pay.manager.listener.ChannelPayListener;

public class PayHolder
{
  private Context context;
  /**
   * May be null; startPayment in InitActivity passes none.
   */
  private ChannelPayListener mChannelPayListener;
  private PayInfo payInfo;
  
  public PayHolder(Context context, PayInfo payInfo, ChannelPayListener channelPayListener)
  {
    this.context = context;
    this.payInfo = payInfo;
    mChannelPayListener = channelPayListener;
  }
  
  public ChannelPayListener getChannelPayListener()
  {
    return mChannelPayListener;
  }
  
  public Context getContext()
  {
    return context;
  }
  
  public PayInfo getPayInfo()
  {
    return payInfo;
  }
  
  public void setChannelPayListener(ChannelPayListener channelPayListener)
  {
    mChannelPayListener = channelPayListener;
  }
  
  public void setContext(Context context)
  {
    this.context = context;
  }
  
  public void setPayInfo(PayInfo payInfo)
  {
    this.payInfo = payInfo;
  }
}
