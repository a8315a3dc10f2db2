/*
 * Looks up a stored record by package name. It inserts the given record when none exists, and
 * otherwise adds one click of the given type to the first match and saves it.
 */
package com.nordabex.statistics.utils;

import com.nordabex.statistics.model.CollectGameInfo;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;

import java.util.List;

/**
 * 游戏统计记录: 同一游戏累加点击(type 1)或广告点击(type 2), 保存在本地表里等待上报
 */
public class GameCollectHelper {

	public static final int TYPE_CLICK = 1;
	public static final int TYPE_AD_CLICK = 2;

	/**
	 * Synchronized so two concurrent first events cannot both find no row and insert two records.
	 */
	@SuppressWarnings("unchecked")
	public static synchronized void addGameCollectInfo(CollectGameInfo info, int type) {
		List<CollectGameInfo> old = PersistentSynUtils.queryModel(CollectGameInfo.class, new String[] { "packageName" },
				new String[] { String.valueOf(info.getPackageName()) });
		if (old.isEmpty()) {
			// A new record is stored with the counts it came with; the type adds nothing to it.
			PersistentSynUtils.addModel(info);
			return;
		}
		// Only the first match is updated; any further records with the same package stay as they
		// are.
		CollectGameInfo record = old.get(0);
		if (type == TYPE_AD_CLICK) {
			record.setAdClick(record.getAdClick() + 1);
		} else {
			record.setClickCount(record.getClickCount() + 1);
		}
		record.setRecordTime(info.getRecordTime());
		PersistentSynUtils.update(record);
	}
}
