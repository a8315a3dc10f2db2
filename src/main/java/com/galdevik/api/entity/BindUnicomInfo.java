package com.galdevik.api.entity;

public class BindUnicomInfo
{
  private String phoneNo;
  private int userId;
  
  public BindUnicomInfo() {}
  
  public BindUnicomInfo(String paramString, int paramInt)
  {
    phoneNo = paramString;
    userId = paramInt;
  }
  
  public String getPhoneNo()
  {
    return phoneNo;
  }
  
  public int getUserId()
  {
    return userId;
  }
  
  public void setPhoneNo(String paramString)
  {
    phoneNo = paramString;
  }
  
  public void setUserId(int paramInt)
  {
    userId = paramInt;
  }
  
  @Override
  public String toString()
  {
    return "BindUnicomInfo [phoneNo=" + phoneNo + ", userId=" + userId + "]";
  }
}
