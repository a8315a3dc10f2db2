package com.galdevik.api.entity;

public class BindBankCardInfo
{
  private String cardNo;
  private String shortCardNo;
  private int userId;
  
  public String getCardNo()
  {
    return cardNo;
  }
  
  public String getShortCardNo()
  {
    return shortCardNo;
  }
  
  public int getUserId()
  {
    return userId;
  }
  
  public void setCardNo(String paramString)
  {
    cardNo = paramString;
  }
  
  public void setShortCardNo(String paramString)
  {
    shortCardNo = paramString;
  }
  
  public void setUserId(int paramInt)
  {
    userId = paramInt;
  }
  
  @Override
  public String toString()
  {
    return "BindBankCardInfo [cardNo=" + cardNo + ", shortCardNo=" + shortCardNo + ", userId=" + userId + "]";
  }
}
