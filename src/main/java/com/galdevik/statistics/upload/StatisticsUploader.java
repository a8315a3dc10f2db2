/*
 * Holds no state and cannot be instantiated, so upload is its only entry point.
 */
package com.galdevik.statistics.upload;

import com.galdevik.statistics.model.CollectGameInfo;
import com.galdevik.tvmarket.model.GameInfoUpdater;

/**
 * Hands a game statistics record on to be uploaded: a click record (type 1) is counted on the
 * device, and GameCollectService uploads the counted clicks with the next collect job.
 */
public final class StatisticsUploader {

	private StatisticsUploader() {
	}

	public static void upload(CollectGameInfo record, int type, Object callback) {
		// Only type 1 is passed on; any other type returns without doing anything.
		if (type == 1) {
			GameInfoUpdater.updateGameInfo(record);
		}
	}
}
