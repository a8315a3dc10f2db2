package com.nordabex.tcltvmarket.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordabex.tcltvmarket.model.net.http.HttpApi;

public class AccountManagerUtil {
	public static void handleLogin(String accountName,String password,String userId){
		DebugTool.info("AccountManagerUtil","[handleLogin]");
	}
	public static String handleRegister(String username,String password,String email,String sex,String spouse,String nickname,
			String phone,String address,int age,String areacode,String post,String wechat,String qq,String func){
		
		DebugTool.info("AccountManagerUtil","[handleRegister]");
		String json = "{userId:100}";
		// Sends a fixed JSON body and ignores every parameter. Blocks on the network, so it must
		// not run on the main thread. The address goes through IPPort.server (market.server) in
		// HttpClient.post; a failed request returns "".
		String result = "";
		try {
			result = HttpApi.getHttpPost1("http://devserver.example:8080/myuser/login.do",json.getBytes()).asString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		DebugTool.info("AccountManagerUtil","[handleRegister]返回的json字符串:"+result);
		// The raw response body goes back unparsed; the caller reads the result code from it.
		return result;
	}
	public static String handleFindPassword(int typeId,String account,String serviceAddress){
		return "";
	}
	public static void handleUpdate(int typeId,String username,String password,String email,String sex,String spouse,String nickname,
			int age,String phone,String address,String areacode,String post,String wechat,String qq,String func,String remark){
		DebugTool.info("AccountManagerUtil","[handleUpdate]");
	}
	/**
	 * Reads the "account" preferences file; returns false when LOGIN_USER_ALREADY_LOGIN was never
	 * written.
	 */
	public static boolean isLogined(Context context){
		SharedPreferences loginBySharePreferences = context.getSharedPreferences("account",Context.MODE_PRIVATE);
		return loginBySharePreferences.getBoolean("LOGIN_USER_ALREADY_LOGIN",false);
	}
}
