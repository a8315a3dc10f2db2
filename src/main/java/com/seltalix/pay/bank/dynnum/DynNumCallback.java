package com.seltalix.pay.bank.dynnum;

/**
 * 动态Token获取回调函数
 * 
 * 
 */
public interface DynNumCallback {
	// 参数定义：Token获取错误码，token获取描述
	public void onResult(int viewId, String desc, String token);
}
