/*
 * Strategy that takes a list of app infos and returns the filtered list.
 */
package com.obbetia.framework.skysdk.app;

import java.util.List;

/**
 * 应用列表过滤规则
 */
public interface AppFilterRule {
	List<SkyAppInfo> filter(List<SkyAppInfo> apps);
}
