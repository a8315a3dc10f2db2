package com.galdevik.api.entity;

import android.content.Context;

import com.galdevik.api.pay.manager.listener.ChannelPayListener;

public class PayHolder
{
  private Context context;
  private ChannelPayListener mChannelPayListener;
  private PayInfo payInfo;
  
  public PayHolder(Context paramContext, PayInfo paramPayInfo, ChannelPayListener paramChannelPayListener)
  {
    context = paramContext;
    payInfo = paramPayInfo;
    mChannelPayListener = paramChannelPayListener;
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
  
  public void setChannelPayListener(ChannelPayListener paramChannelPayListener)
  {
    mChannelPayListener = paramChannelPayListener;
  }
  
  public void setContext(Context paramContext)
  {
    context = paramContext;
  }
  
  public void setPayInfo(PayInfo paramPayInfo)
  {
    payInfo = paramPayInfo;
  }
}
