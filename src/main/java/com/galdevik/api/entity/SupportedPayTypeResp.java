package com.galdevik.api.entity;

import java.util.List;

public class SupportedPayTypeResp
  implements AutoType
{
  private int code;
  private List<SupportedPayTypeResp$PayTypeName> data;
  
  public int getCode()
  {
    return code;
  }
  
  public List<SupportedPayTypeResp$PayTypeName> getData()
  {
    return data;
  }
  
  public void setCode(int paramInt)
  {
    code = paramInt;
  }
  
  public void setData(List<SupportedPayTypeResp$PayTypeName> paramList)
  {
    data = paramList;
  }
  
  @Override
  public String toString()
  {
    return "SupportedPayTypeResp [code=" + code + ", data=" + data + "]";
  }

}
