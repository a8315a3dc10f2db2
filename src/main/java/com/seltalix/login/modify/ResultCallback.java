package com.seltalix.login.modify;

/**
 * 处理结果回调.
 * 
 */
public interface ResultCallback {

	/**
	 * 处理结果.
	 *
	 * @param code 修改结果状态码
	 * @param desc 修改结果描述信息
	 * @param token 令牌
	 */
	void onResult(int code, String desc, String token);
}
