/*
 * Sends two batches in turn: first the click and download rows, then the download counts, each to
 * its own path. The batches are independent, so a failed first upload does not stop the second.
 * Rows are deleted only after their batch gets a 2xx answer, and only the rows that were read. A
 * failed batch stays and is sent again on the next run.
 */
package com.galdevik.statistics.services;

import android.content.Intent;

import com.galdevik.statistics.model.CollectGameInfo;
import com.galdevik.tvmarket.entity.CollectDownCountInfo;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.model.database.SyncDbFacade;

/**
 * Uploads the collected clicks and downloads of games, then forgets them.
 */
public class GameCollectService extends StatisticsService {

	public GameCollectService() {
		super("GameCollectService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Group<CollectGameInfo> records = SyncDbFacade.queryList(CollectGameInfo.class, null);
		if (!records.isEmpty()) {
			java.util.Map<String, Object> body = device();
			body.put("records", records);
			if (upload("/statistics/gamecollect.do", body)) {
				for (CollectGameInfo record : records) {
					SyncDbFacade.deleteEntity(record);
				}
			}
		}
		Group<CollectDownCountInfo> counts = SyncDbFacade.queryList(CollectDownCountInfo.class, null);
		if (!counts.isEmpty()) {
			java.util.Map<String, Object> body = device();
			body.put("records", counts);
			if (upload("/statistics/gamedowncount.do", body)) {
				for (CollectDownCountInfo count : counts) {
					SyncDbFacade.deleteEntity(count);
				}
			}
		}
	}
}
