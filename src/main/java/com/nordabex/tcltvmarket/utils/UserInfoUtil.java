/*
 * Reads LOGIN_USER_ID from the private "account" preferences and defaults to 0.
 */
package com.nordabex.tcltvmarket.utils;

import android.content.Context;

/**
 * 登录用户信息
 */
public class UserInfoUtil {

	/** 已登录用户的 id, 未登录为 0 */
	public static int getUserId(Context context) {
		return context.getSharedPreferences("account", Context.MODE_PRIVATE).getInt("LOGIN_USER_ID", 0);
	}
}
