/*
 * Recomputes ServerConfig.baseUrl from the current market.server property, so it must be called
 * after that property is set.
 */
package com.ralsadex.gamecenter.lotto.lib.core.config;

import com.ralsadex.gamecenter.lotto.lib.util.ServerConfig;

/**
 * 启动时读取配置
 */
public class AppConfigurator {

	public static void configure() {
		ServerConfig.baseUrl = ServerConfig.serverUrl();
	}
}
