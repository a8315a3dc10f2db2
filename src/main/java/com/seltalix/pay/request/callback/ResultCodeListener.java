package com.seltalix.pay.request.callback;

/**
 * 结果码回调接口
 */
public interface ResultCodeListener {

	/** 回调结果码 */
	void onResultCode(int code);
}
