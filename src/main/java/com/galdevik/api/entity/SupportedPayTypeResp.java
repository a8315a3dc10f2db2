/*
 * Parsed reply of the supported pay-method request made by InitActivity.loadSupportedPayTypes: a
 * numeric code and a list of entries, each naming one pay method code; data stays null unless set.
 */
package com.galdevik.api.entity;

import java.util.List;

public class SupportedPayTypeResp
  implements AutoType
{
  private int code;
  private List<PayTypeName> data;
  
  public int getCode()
  {
    return code;
  }
  
  public List<PayTypeName> getData()
  {
    return data;
  }
  
  public void setCode(int code)
  {
    this.code = code;
  }
  
  public void setData(List<PayTypeName> data)
  {
    this.data = data;
  }
  
  @Override
  public String toString()
  {
    return "SupportedPayTypeResp [code=" + code + ", data=" + data + "]";
  }


  /**
   * One pay method entry, holding a single code string.
   */
  public static class PayTypeName
  {
  	    private String paymethodCode;
 

  	public void setPaymethodCode(String paymethodCode)
  	{
  		this.paymethodCode = paymethodCode;
  	}

  	public String getPaymethodCode()
  	{
  		return paymethodCode;
  	}
 
    @Override
    public String toString()
    {
      return "PayTypeName [paymethodCode=" + paymethodCode + "]";
    }
  }
}
