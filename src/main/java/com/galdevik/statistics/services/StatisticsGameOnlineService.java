/*
 * Each run samples the package on top and keeps play rows in GameOnlineInfo. A row still open for
 * that package is extended to now; otherwise a new row starts. A run that finds no package, this
 * app's own package or "noname" leaves the table untouched.
 */
package com.galdevik.statistics.services;

import android.content.Intent;

import com.galdevik.statistics.helper.AlarmScheduler;
import com.galdevik.statistics.helper.TopAppHelper;
import com.galdevik.statistics.model.GameOnlineInfo;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.database.SyncDbFacade;

/**
 * Records that the app on top is being played: its record of play time is made or extended to now.
 */
public class StatisticsGameOnlineService extends StatisticsService {

	public StatisticsGameOnlineService() {
		super("StatisticsGameOnlineService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String packageName = TopAppHelper.getTopPackageName(this);
		if (packageName == null || packageName.equals(getPackageName()) || "noname".equals(packageName)) {
			return;
		}
		long now = System.currentTimeMillis();
		Group<GameOnlineInfo> open = new Group<GameOnlineInfo>();
		for (GameOnlineInfo record : SyncDbFacade.<GameOnlineInfo>queryList(GameOnlineInfo.class, null)) {
			// A row counts as open when its end time lies within twice AlarmScheduler.initialDelay
			// of now. With a delay d, a row that ended at now minus 2d is extended; one that ended
			// earlier is left alone, and a new row starts.
			if (packageName.equals(record.getPackageName()) && record.getEndTime() >= now - 2 * AlarmScheduler.initialDelay) {
				open.add(record);
			}
		}
		if (open.isEmpty()) {
			GameOnlineInfo record = new GameOnlineInfo();
			record.setPackageName(packageName);
			record.setUserId(ApiRequests.getUserId());
			record.setStartTime(now);
			record.setEndTime(now);
			SyncDbFacade.insert(record);
		} else {
			GameOnlineInfo record = open.get(0);
			record.setEndTime(now);
			record.setOnlineTime(now - record.getStartTime());
			SyncDbFacade.update(record);
		}
	}
}
