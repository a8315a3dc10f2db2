/*
 * Reads every GameOnlineInfo row and posts them together with the device fields, then deletes
 * exactly the rows it read after a 2xx answer. With no rows nothing is sent, and after a failed
 * upload the rows stay for the next run.
 */
package com.galdevik.statistics.services;

import android.content.Intent;

import com.galdevik.statistics.model.GameOnlineInfo;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.model.database.SyncDbFacade;

/**
 * Uploads the recorded play times of games, then forgets them.
 */
public class UploadGameOnlineService extends StatisticsService {

	public UploadGameOnlineService() {
		super("UploadGameOnlineService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Group<GameOnlineInfo> records = SyncDbFacade.queryList(GameOnlineInfo.class, null);
		if (!records.isEmpty()) {
			java.util.Map<String, Object> body = device();
			body.put("records", records);
			if (upload("/statistics/gameonline.do", body)) {
				for (GameOnlineInfo record : records) {
					SyncDbFacade.deleteEntity(record);
				}
			}
		}
	}
}
