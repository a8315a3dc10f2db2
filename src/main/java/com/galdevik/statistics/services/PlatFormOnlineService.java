/*
 * Keeps one usage row per day in the InitInfo table. Each run reads all rows and picks those that
 * started at or after the start of today. It then either inserts a new row with zero length or
 * stretches the first of today's rows to now.
 */
package com.galdevik.statistics.services;

import android.content.Intent;

import com.galdevik.statistics.model.InitInfo;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.CacheStore2;
import com.galdevik.tvmarket.model.database.SyncDbFacade;

/**
 * Records that the market is in use: today's record of its use is made or extended to now.
 */
public class PlatFormOnlineService extends StatisticsService {

	public PlatFormOnlineService() {
		super("PlatFormOnlineService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		long now = System.currentTimeMillis();
		long dayStart = CacheStore2.startOfDay(now);
		Group<InitInfo> today = new Group<InitInfo>();
		for (InitInfo record : SyncDbFacade.<InitInfo>queryList(InitInfo.class, null)) {
			if (record.getStartTime() >= dayStart) {
				today.add(record);
			}
		}
		if (today.isEmpty()) {
			InitInfo record = new InitInfo();
			record.setUserId(ApiRequests.getUserId());
			record.setStartTime(now);
			record.setEndTime(now);
			record.setLongTime(0L);
			SyncDbFacade.insert(record);
		} else {
			// Only the first of today's rows is extended. longTime is the span since its start: a
			// start of 1000 and a now of 61000 give 60000.
			InitInfo record = today.get(0);
			record.setEndTime(now);
			record.setLongTime(now - record.getStartTime());
			SyncDbFacade.update(record);
		}
	}
}
