package com.galdevik.api.entity;

public class SupportedPayTypeResp$PayTypeName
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
