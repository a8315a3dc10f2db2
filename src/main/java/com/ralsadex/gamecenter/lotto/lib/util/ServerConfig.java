/*
 * baseUrl is computed once when the class loads; a later change to market.server takes effect only
 * when serverUrl is called again.
 */
package com.ralsadex.gamecenter.lotto.lib.util;

/**
 * 大转盘服务器地址
 */
public class ServerConfig {

	/** 服务器地址，以 "/" 结尾；请求地址都在它后面拼接 */
	public static String baseUrl = serverUrl();

	/**
	 * scheme、host、port 取自设置 market.server
	 */
	public static String serverUrl() {
		return System.getProperty("market.server", "http://localhost:8080") + "/gamecenter/";
	}
}
