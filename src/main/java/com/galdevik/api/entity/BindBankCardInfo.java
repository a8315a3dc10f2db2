/*
 * Mutable data holder linking a user id to a card number and a shorter card number, with no checks
 * in its setters; toString prints all three fields, the full card number included.
 */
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
  
  public void setCardNo(String cardNo)
  {
    this.cardNo = cardNo;
  }
  
  public void setShortCardNo(String shortCardNo)
  {
    this.shortCardNo = shortCardNo;
  }
  
  public void setUserId(int userId)
  {
    this.userId = userId;
  }
  
  @Override
  public String toString()
  {
    return "BindBankCardInfo [cardNo=" + cardNo + ", shortCardNo=" + shortCardNo + ", userId=" + userId + "]";
  }
}
