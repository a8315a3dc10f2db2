/*
 * Posts every InitInfo row with the device fields and deletes the rows it read after a 2xx answer.
 * Today's row is deleted too, so the next PlatFormOnlineService run finds no row for today and
 * starts a new one from now.
 */
package com.galdevik.statistics.services;

import android.content.Intent;

import com.galdevik.statistics.model.InitInfo;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.model.database.SyncDbFacade;

/**
 * Uploads the recorded times the market was in use, then forgets them.
 */
public class UploadPlatFormTimeInfoService extends StatisticsService {

	public UploadPlatFormTimeInfoService() {
		super("UploadPlatFormTimeInfoService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Group<InitInfo> records = SyncDbFacade.queryList(InitInfo.class, null);
		if (!records.isEmpty()) {
			java.util.Map<String, Object> body = device();
			body.put("records", records);
			if (upload("/statistics/platformtime.do", body)) {
				for (InitInfo record : records) {
					SyncDbFacade.deleteEntity(record);
				}
			}
		}
	}
}
