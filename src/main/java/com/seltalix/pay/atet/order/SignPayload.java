/*
 * Carries six strings (account, order number, user id, password, wallet, group). They are read
 * from JSON by fromJson or filled by setters. toJsonString writes them as a JSON object whose keys
 * are single letters rather than the field names.
 */
package com.seltalix.pay.atet.order;

import com.seltalix.common.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignPayload
{
  private String account;
  private String orderNo;
  private String userId;
  private String password;
  private String wallet;
  private String group;
  
  /**
   * Any parse failure is printed and swallowed, so malformed input gives null instead of an
   * exception, and callers must check the result before use.
   */
  public static SignPayload fromJson(String paramString)
  {
    SignPayload localSignPayload = null;
    try
    {
      localSignPayload = JsonUtils.fromJson(paramString, SignPayload.class);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localSignPayload;
  }
  
  public final String getGroup()
  {
    return this.group;
  }
  
  public final void setGroup(String paramString)
  {
    this.group = paramString;
  }
  
  public final String getWallet()
  {
    return this.wallet;
  }
  
  public final void setWallet(String paramString)
  {
    this.wallet = paramString;
  }
  
  public final String getPassword()
  {
    return this.password;
  }
  
  public final void setPassword(String paramString)
  {
    this.password = paramString;
  }
  
  public final String toJsonString()
  {
    // HashMap iteration order is unspecified, so the key order in the output string is not fixed;
    // compare this JSON by content, not as text.
    Map localHashMap = new HashMap();
    localHashMap.put("a", this.account);
    localHashMap.put("o", this.orderNo);
    localHashMap.put("u", this.userId);
    localHashMap.put("p", this.password);
    localHashMap.put("w", this.wallet);
    localHashMap.put("g", this.group);
    JSONObject localJSONObject = new JSONObject(localHashMap);
    return localJSONObject.toString();
  }
  
  public final String getAccount()
  {
    return this.account;
  }
  
  public final void setAccount(String paramString)
  {
    this.account = paramString;
  }
  
  public final String getOrderNo()
  {
    return this.orderNo;
  }
  
  public final void setOrderNo(String paramString)
  {
    this.orderNo = paramString;
  }
  
  public final String getUserId()
  {
    return this.userId;
  }
  
  public final void setUserId(String paramString)
  {
    this.userId = paramString;
  }
}
