/*
 * Holds the fixed base roots that UrlConstant joins with servlet paths, with three parallel roots
 * per service. It also has one helper that can redirect any full URL to another server at run
 * time.
 */
package com.nordabex.tcltvmarket.app;

/**
 * 
 * <p>Title:IPPort.java</p>
 * <p>Description:IP: 端口常量</p>
 *
 */
public class IPPort {
	// 根地址
         public static final String BASE_TV_GAME_SEVER = "http://interface.gamehall.example:25001";
        public static final String BASE_TV_GAME_SEVER2 = "http://interface.gamehall-tv.example:25001";
        public static final String BASE_TV_GAME_SEVER3 = "http://203.0.113.18:25001";
	public static final String BASE_GAME_SERVER = "http://app.gamehall-app.example:18080";
	/**游戏用户服务器**/
        public static final String BASE_GAMEBOX_SEVER_USER = "http://user.gamehall.example:25001";
        public static final String BASE_GAMEBOX_SEVER_USER2 = "http://user.gamehall-tv.example:25001";
        public static final String BASE_GAMEBOX_SEVER_USER3 = "http://203.0.113.21:25001";
        public static final String BASE_TV_GAME_SEVER_TEST_UPDATE_APK = "http://10.1.1.237:25001";

	// 汇报心跳包接口地址
 	public static final String         BASE_STATISTICES_SERVER = "http://203.0.113.21:25001/myuser/";
        // 汇报初始化信息
	public static final String         BASE_INIT_SERVER = "http://203.0.113.21:25001";
        // 上报游戏收藏信息
	public static final String         BASE_GAMEINFOS_SERVER = "http://203.0.113.21:25001/myuser/";
        
        
	/** 系统属性 market.server 设置时, 用它替换地址的协议、主机和端口 */
	public static String server(String url) {
		String server = System.getProperty("market.server");
		// With no market.server property, an empty one, or a null url, the url is returned
		// unchanged.
		if (server == null || server.length() == 0 || url == null) {
			return url;
		}
		int start = url.indexOf("://");
		if (start < 0) {
			return url;
		}
		int end = url.indexOf('/', start + 3);
		return end < 0 ? server : server + url.substring(end);
	}
}
