/*
 * Turns an incoming request into a filled PayInfo, then drives the login, device-id and pay-method
 * steps that come before payment. onCreate tries a signed, usually gzip-compressed scan result
 * first, then signed PayParams extras, and with neither falls back to LoginParams to open the
 * login screen. A parsed PayInfo gets device, channel and user data, after which either login is
 * opened for result or requestServerData picks the next request. The payInfo and context fields
 * shared by every method come from BaseActivity, and network replies return through callback
 * objects holding this activity.
 */
package com.galdevik.api.pay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import com.galdevik.api.R;
import com.galdevik.api.app.Configuration;
import com.galdevik.api.app.StatusConstant;
import com.galdevik.api.entity.GetDeviceIdReq;
import com.galdevik.api.entity.GetDeviceIdResp;
import com.galdevik.api.entity.LoginInfo;
import com.galdevik.api.entity.PayHolder;
import com.galdevik.api.entity.PayInfo;
import com.galdevik.api.entity.SupportedPayTypeReq;
import com.galdevik.api.entity.SupportedPayTypeResp;
import com.galdevik.api.pay.manager.LoginInfoHelper;
import com.galdevik.api.pay.ui.common.activity.BaseActivity;
import com.galdevik.api.pay.ui.tv.login.AccountLoginActivity;
import com.galdevik.api.utils.EncryptUtils;
import com.galdevik.api.utils.LogUtils;
import com.galdevik.api.utils.DeviceInfoUtils;
import com.galdevik.api.utils.ToastUtils;
import com.galdevik.api.utils.JsonUtils;
import com.galdevik.api.utils.RsaSigner;
import com.galdevik.api.utils.StringUtils;
import com.galdevik.api.utils.loader.ImageLoader2;
import com.galdevik.lib_atet_account_system.ATETUser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class InitActivity extends BaseActivity
{
/**
 * Set as soon as a non-empty result extra is found, even if parsing or the signature check fails
 * afterwards.
 */
boolean hasScanResult = false;

  /** The public key a game's pay request is signed for. */
  static String payParamsPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDEEVfk5l9o2r32c7pl3ZIR6AD5NEpZcZudPD0iz79ahgGD4jSGuISXhC+BfVo28YWNGRLIGpXKEXHCAbaCF1gOi3sumqTrgDMrdBT1gXXdQqntPoe13qPKEo5CKbZgTcIZJ/HiaRuILp1lzOWN4rxEonjk95Fh2FxHPsf3ya3fJQIDAQAB";

  /**
   * Wraps payInfo and context in a PayHolder with no channel listener; the outcome goes to a
   * PayResultCallback holding this activity.
   */
  void startPayment()
  {
    LoginInfoHelper.startPay(new PayHolder(context, payInfo, null), new PayResultCallback(this));
  }

  /**
   * Returns null when the result extra is empty, a signature check fails or the JSON yields no
   * PayInfo. Example: gzip bytes holding content=...&sign=... are inflated, the content part
   * verified, decompressed if needed, then parsed.
   */
  private PayInfo parseScanResult()
  {
    PayInfo localPayInfo = null;
    String result = getIntent().getStringExtra("result");
    if (TextUtils.isEmpty(result))
    {
      LogUtils.debug("InitActivity", "[getScanResult] null");
    }
    else
    {
      hasScanResult =true;
      String params = result;
      String content;
      try
      {
        // the scan result is gzip data carried as ISO-8859-1 text
        if ((result != null) && (0 < result.length()))
        {
          ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
          // ISO-8859-1 maps every char from 0 to 255 to one byte, so the compressed bytes come
          // back unchanged; text that is not gzip makes GZIPInputStream throw, sending control to
          // the catch.
          ByteArrayInputStream out = new ByteArrayInputStream(result.getBytes("ISO-8859-1"));
          GZIPInputStream in = new GZIPInputStream(out);
          byte[] b = new byte[256];
          while(true)
          {
            int i = in.read(b);
            if (0 > i) {
              break;
            }
            localByteArrayOutputStream.write(b, 0, i);
          }
          params = localByteArrayOutputStream.toString("UTF-8");
        }
    
  
  // The content and sign parts are cut out by the content= and &sign= markers, the sign part
  // having no end marker.
  content = StringUtils.extract(params, "content=", "&sign=");
  LogUtils.debug("InitActivity", " InitActivity  扫描到的结果 content= " + content +" origin="+StringUtils.isUncompressed(content));
  LogUtils.debug("InitActivity", "InitActivity  content [simple  len=]"+ content.getBytes().length);
  String sign = StringUtils.extract(params, "&sign=", null);
  // Uses a key embedded here, separate from payParamsPublicKey, which checks PayParams extras; a
  // failed check ends parsing with null.
  if (false == RsaSigner.verify(content, sign, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1sHirF6rDR3YxguZOb8LGOOu6COhNYozaN28/T/tjX8uuC8tJkIWIXHXmANAf+DzG3+LSYYeAnpqignAquLrhXNKF4m7PziyzAHBgdKkL7WRNB70206rO2VJtvcFkRi39cY7FZxoo6SNGEwZjMlckjdbsHouD/pEv24JilMRtGQIDAQAB")) {
    LogUtils.error("InitActivity", "[initTransferPayParams] sign error");
    return null;
  }
  // Decompressing only after verification means the signature covers the content as sent.
  if(!StringUtils.isUncompressed(content))
  {
		content = StringUtils.decompress(content);
		LogUtils.debug("InitActivity", " InitActivity 有压缩过的  还原之后的结果 content= " + content);
		 LogUtils.debug("InitActivity", " content [oooooooooooo len=]"+ content.getBytes().length);
  }
        
      }
      catch (IOException localIOException)
      {
        // params is still the raw extra when inflating failed, so the extra itself is split and
        // verified the same way, without the decompress step.
        localIOException.printStackTrace();
        content = StringUtils.extract(params, "content=", "&sign=");
        String sign = StringUtils.extract(params, "&sign=", null);
        if (false == RsaSigner.verify(content, sign, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1sHirF6rDR3YxguZOb8LGOOu6COhNYozaN28/T/tjX8uuC8tJkIWIXHXmANAf+DzG3+LSYYeAnpqignAquLrhXNKF4m7PziyzAHBgdKkL7WRNB70206rO2VJtvcFkRi39cY7FZxoo6SNGEwZjMlckjdbsHouD/pEv24JilMRtGQIDAQAB")) {
          LogUtils.error("InitActivity", "[initTransferPayParams] sign error");
          return null;
        }
      }
      // Scanned payments always get payId 0 and orientation 1, whereas the PayParams path in
      // onCreate requires a PayId above 0.
      localPayInfo = (PayInfo)JsonUtils.fromJson(content, PayInfo.class);
      if (localPayInfo != null) {
        localPayInfo.setPayId(0);
        localPayInfo.setOrientation(1);
      }
    }
    return localPayInfo;
  }

  /**
   * Keeps a positive user id already on info and returns true. Otherwise copies id and name from
   * the ATETUser store: a stored user 57 gives info id 57 and true; no stored user, or an
   * exception while copying, sets id 0 with a placeholder name and returns false.
   */
  private boolean ensureLoggedIn(PayInfo info)
  {
    boolean loggedIn = true;
    if (info.getUserId() <= 0)
    {
      ATETUser atetUser = new ATETUser(getApplicationContext());
      boolean filled = false;
      if (atetUser.getUserInfo().getUserId() > 0)
      {
        try
        {
          info.setUserId(atetUser.getUserInfo().getUserId());
          info.setUserName(atetUser.getUserInfo().getUserName());
          filled = true;
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (!filled)
      {
        info.setUserId(0);
        info.setUserName("未登录");
      }
      atetUser.releaseResource();
      if (info.getUserId() <= 0) {
        loggedIn = false;
      }
    }
    return loggedIn;
  }
  
  /**
   * With no server id yet the device id is requested first; otherwise the supported pay methods
   * are loaded using the stored server id.
   */
  private void requestServerData()
  {
    if (TextUtils.isEmpty(this.payInfo.getServerId()))
    {
      requestDeviceId();
      return;
    }
    loadSupportedPayTypes();
  }
  
  /**
   * Sends the server id, in the request's device id field, as a JSON SupportedPayTypeReq to the
   * pay-method endpoint, queued on the shared ImageLoader2 queue; SupportedPayTypeCallback
   * receives the parsed SupportedPayTypeResp.
   */
  final void loadSupportedPayTypes()
  {
    LogUtils.debug("InitActivity", "[getSupportedPayType] ");
    SupportedPayTypeReq req = new SupportedPayTypeReq();
    req.setDeviceId(payInfo.getServerId());
    String postData = JsonUtils.toJson(req);
    com.galdevik.api.utils.netroid.request.GsonObjectRequest request = new com.galdevik.api.utils.netroid.request.GsonObjectRequest<>("http://interface.gateway.example:25001/paygateway/paymethod.do", postData, SupportedPayTypeResp.class, new SupportedPayTypeCallback(this));
    request.setForceUpdate(true);
    ImageLoader2.getInstance(context).add(request);
  }
  
  /**
   * Sends device code, the local device id as product id, the current Configuration.deviceType and
   * a fixed channel id of 0; DeviceIdCallback receives the parsed GetDeviceIdResp.
   */
  private void requestDeviceId()
  {
    LogUtils.debug("InitActivity", "[getDeviceId] ");
    GetDeviceIdReq req = new GetDeviceIdReq();
    req.setDeviceCode(payInfo.getDeviceCode());
    req.setProductId(payInfo.getDeviceId());
    req.setType(Configuration.deviceType);
    req.setChannelId("0");

    String postData = JsonUtils.toJson(req);
    LogUtils.debug("InitActivity", "[getDeviceId] postData:" + postData);
    com.galdevik.api.utils.netroid.request.GsonObjectRequest request = new com.galdevik.api.utils.netroid.request.GsonObjectRequest<>("http://interface.gateway.example:25001/paygateway/deviceid.do", postData, GetDeviceIdResp.class, new DeviceIdCallback(this));
    request.setForceUpdate(true);
    ImageLoader2.getInstance(context).add(request);
  }
  
  // Unicom payment stays enabled only for the listed total amounts
  protected final void checkUnicomPrice()
  {
    if (payInfo.isUnicom())
    {
      // Bars around the total make only whole entries match. Example: price 50 and quantity 2 give
      // |100|, which is listed, so Unicom stays on; price 30 and quantity 1 give |30|, so it is
      // turned off; without bars, 10 would match inside 100.
      String str = "|" + payInfo.getPrice()*payInfo.getQuantity() + "|";
      
      boolean b = "|100|200|400|500|600|800|1000|1500|2000|2500|3000|".contains(str)== true?true:false;
       payInfo.setUnicom(b);
    }
  }
  
  
  
  /**
   * Request code 1 is the login screen opened near the end of onCreate. On success ensureLoggedIn
   * re-reads the stored account and requestServerData continues; success with no usable user id
   * shows a toast and ends as LOGIN_FAIL; any other result code ends as LOGIN_CANCEL.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1) {
      if (resultCode == StatusConstant.LOGIN_SUCCESS)
      {
        if (ensureLoggedIn(payInfo))
        {
          requestServerData();
          return;
        }
        ToastUtils.show(context, R.string.pay_request_login_fail);

        notifyPayEnd(StatusConstant.LOGIN_FAIL);
        return;
      }
      notifyPayEnd(StatusConstant.LOGIN_CANCEL);
    }
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    // payInfo is assigned before super.onCreate runs; the scan result wins over PayParams extras.
    payInfo =  parseScanResult();
    if (payInfo == null)
    {
      LogUtils.debug("InitActivity", "[initTransferPayParams] ");
      Intent localIntent = getIntent();
      if (localIntent == null) {
    	  payInfo = null;
  		   
      }
      else
      {
        Bundle localBundle = localIntent.getExtras();
        if (localBundle == null)
        {
        	payInfo = null;
          
        }
        else
        {
          String params = localBundle.getString("PayParams", null);
          int payId = localBundle.getInt("PayId", 0);
          // A missing PayParams string or a PayId of 0 or less leaves payInfo null, so the
          // login-only branch below is tried.
          if ((TextUtils.isEmpty(params)) || (payId <= 0)) {
            LogUtils.error("InitActivity", "[startPay] params error");
          }
          else
          {
            String content = StringUtils.extract(params, "content=", "&sign=");
            String sign = StringUtils.extract(params, "&sign=", null);
            if (false == RsaSigner.verify(content, sign, payParamsPublicKey)) {
              LogUtils.error("InitActivity", "[initTransferPayParams] sign error");
            }
            else
            {
              payInfo = (PayInfo)JsonUtils.fromJson(content, PayInfo.class);
              if (payInfo == null)
              {
            	  payInfo = null;
                
              }
              else
              {
                payInfo.setPayId(payId);
                String appkey = payInfo.getAppkey();
                // All whitespace is stripped from appkey before EncryptUtils.mencrypt transforms
                // it and the result replaces the stored key.
                if (appkey != null) {appkey = appkey.replaceAll("\\s", "");}                
                appkey = EncryptUtils.mencrypt(appkey);
                payInfo.setAppkey(appkey);
              }
            }
          }
        }
      }
    }
    super.onCreate(paramBundle);
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);

   String packageName = getPackageName();
	// deviceType is static, so this choice holds for every later request in the process: 2 for one
	// specific market package, 1 for any other.
	if(packageName!=null&&packageName.equals("com.nordabex.market"))
	{
		Configuration.deviceType = 2;
	}
	else
	{
		Configuration.deviceType = 1;
	}
	LogUtils.debug("InitActivity",  "[setDeviceType] deviceType:" + Configuration.deviceType );

	
    // No PayInfo could be built, so a LoginParams JSON string with a PayId above 0 opens
    // AccountLoginActivity carrying that LoginInfo, and this screen finishes.
    if (payInfo == null)
    {
      LogUtils.debug("InitActivity", "[initTransferLoginParams] ");
      boolean isok = false;
      Intent intent = getIntent();
      if (intent == null)
      {
        isok = false;
      }
      else
      {
        Bundle extras = intent.getExtras();
        if (extras == null)
        {
          isok = false;
          
        }
        else
        {
          String loginParams = extras.getString("LoginParams", null);
          int payId = extras.getInt("PayId", 0);
          if ((TextUtils.isEmpty(loginParams)) || (payId <= 0)) {
            LogUtils.error("InitActivity", "[startPay] params error");
          }
          else
          {
            LoginInfo loginInfo;
            if (loginParams != null)
            {
              loginInfo = JsonUtils.fromJson(loginParams, LoginInfo.class);
            }
            else
            {
            	 loginInfo = new LoginInfo();
                 loginInfo.setOrientation(2);
            }


            loginInfo.setPayId(payId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("LoginInfo", loginInfo);
            Intent loginIntent = new Intent(this, AccountLoginActivity.class);
            loginIntent.putExtras(bundle);
            startActivity(loginIntent);
            
              isok = true;
            
          }
          
        }
        
       
      }
      
      if (isok != false) {
        finish();
        return;
      }
      // Without pay or login parameters the screen stays open and DelayedStartTask runs after 500
      // ms on the main thread.
      new Handler().postDelayed(new DelayedStartTask(this), 500L);
      return;
    }
    if (payInfo != null)
    {
    	// A usable PayInfo gets the process device type, amount type 0, partner id 0 when none was
    	// given, and device, channel and server ids.
    	payInfo.setDeviceType(Configuration.deviceType);

      payInfo.setAmountType(0);
      if (payInfo.getPartnerid() == null) {
    	  payInfo.setPartnerid("0");
      }
 
	 String deviceCode = DeviceInfoUtils.getDeviceCode(context, getContentResolver());
	 String deviceId = DeviceInfoUtils.getDeviceId(context, getContentResolver());
 
		// Channel and server ids default to 0 and empty; an empty server id later leads to
		// requestDeviceId instead of the pay-method request.
		String channelId = context.getSharedPreferences("deviceInfo", Context.MODE_PRIVATE).getString("DEVICE_CHANNEL_ID", "0");
		String serverId = context.getSharedPreferences("deviceInfo", Context.MODE_PRIVATE).getString("DEVICE_DEVICE_ID","");
		String atetId = DeviceInfoUtils.getAtetId(context);
		LogUtils.debug("InitActivity", "[fillUserDeviceInfo] deviceCode:" + deviceCode + " deviceId:" + deviceId + " channelId:" + channelId
	            + " serverId:" + serverId + " atetId:" + atetId);

	
		payInfo.setDeviceCode(deviceCode);
		payInfo.setDeviceId(deviceId);
		payInfo.setChannelId(channelId);
		payInfo.setServerId(serverId);
		payInfo.setAtetId(atetId);
      ensureLoggedIn(payInfo);
    }
    // A payment that needs login but has no user: with no server id, no atet id or an atet id of 1
    // the device id is requested first; otherwise login opens with request code 1, answered in
    // onActivityResult.
    if ((payInfo.getUserId() <= 0) && (payInfo.isLogin()))
    {
      if ((TextUtils.isEmpty(payInfo.getServerId())) || 
    		  (TextUtils.isEmpty(payInfo.getAtetId()))|| 
    		  payInfo.getAtetId().equals("1"))
      {
        requestDeviceId();
        return;
      }
      Intent loginIntent = new Intent(this, AccountLoginActivity.class);
      startActivityForResult(loginIntent, 1);
      return;
    }
    requestServerData();
  }
  
  /**
   * Each return to the foreground hands this activity and the current payInfo to
   * LoginInfoHelper.resume.
   */
  @Override
  protected void onResume()
  {
    super.onResume();
    LoginInfoHelper.resume(this, this.payInfo);
  }
}
