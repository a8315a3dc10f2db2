/*
 * Mutable data holder pairing a phone number with a user id, built either empty and filled through
 * setters or complete through the two-argument constructor; toString prints both fields.
 */
package com.galdevik.api.entity;

public class BindUnicomInfo
{
  private String phoneNo;
  private int userId;
  
  public BindUnicomInfo() {}
  
  public BindUnicomInfo(String phoneNo, int userId)
  {
    this.phoneNo = phoneNo;
    this.userId = userId;
  }
  
  public String getPhoneNo()
  {
    return phoneNo;
  }
  
  public int getUserId()
  {
    return userId;
  }
  
  public void setPhoneNo(String phoneNo)
  {
    this.phoneNo = phoneNo;
  }
  
  public void setUserId(int userId)
  {
    this.userId = userId;
  }
  
  @Override
  public String toString()
  {
    return "BindUnicomInfo [phoneNo=" + phoneNo + ", userId=" + userId + "]";
  }
}
