/*
 * Fetches the current server time over HTTP on the IntentService worker thread. When the JSON
 * reply has code 0, it stores the time field through TimeUtil.setLastUpdateServerTime. Any
 * network, parsing or missing-key error is printed and leaves the stored time untouched.
 */
package com.nordabex.tcltvmarket.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.utils.TimeUtil;

import org.json.JSONObject;

/**
 * 
 * 更新当前虚拟时间服务
 * 
 */
public class CurrentVirtualTimeService extends IntentService{

	public CurrentVirtualTimeService() {
		super("name");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			String content = HttpApi.getHttpPost1("http://time.primary.example:25001/interface/time.do",
					"http://time.spare.example:25001/interface/time.do",
					"http://time.spare.example:25001/interface/time.do", null).asString();
			JSONObject jsonObject = new JSONObject(content);
			// Any other code skips the update without raising an error.
			if(jsonObject.getInt("code") == 0){
				Long longTime = jsonObject.getLong("time");
				Log.e("NetTime", longTime.toString());
				TimeUtil.setLastUpdateServerTime(longTime);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
