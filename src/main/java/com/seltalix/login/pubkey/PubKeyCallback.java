package com.seltalix.login.pubkey;

/**
 * 公钥获取回调函数
 * 
 */
public interface PubKeyCallback {

	/**
	 * 公钥获取结实后处理
	 * 
	 * @param result
	 *            回调结果
	 * @param publicKey
	 *            加密后的密钥（公钥获取成功时有意义，失败时为空白）
	 */
	public void onResult(int result, String publicKey);
}
