/*
 * Base of the statistics jobs: each subclass does its work in onHandleIntent and builds its
 * request from device() and upload(). device() returns a new map on every call, so a subclass can
 * add its own keys without affecting another request.
 */
package com.galdevik.statistics.services;

import android.app.IntentService;

import com.galdevik.tvmarket.app.ServerAddresses;
import com.galdevik.tvmarket.model.CacheStore;
import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A statistics job started by its alarm: it records or uploads one kind of statistics on the
 * service's worker thread and ends.
 */
abstract class StatisticsService extends IntentService {

	StatisticsService(String name) {
		super(name);
	}

	/** The device the statistics come from. */
	static Map<String, Object> device() {
		// LinkedHashMap keeps insertion order, so the JSON lists the device fields first and the
		// subclass's keys after them.
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("deviceId", CacheStore.getInstance().getServerId());
		body.put("channelId", CacheStore.getInstance().getChannelId());
		body.put("model", CacheStore.getInstance().getDeviceModel());
		return body;
	}

	/** Posts the records as JSON to the statistics server; true when it took them. */
	static boolean upload(String path, Object body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(ServerAddresses.statsBaseUrl + path).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
			out.close();
			// Any status from 200 to 299 counts as taken: 204 / 100 is 2. A 302 gives 3 and
			// returns false, and so does any exception along the way.
			return connection.getResponseCode() / 100 == 2;
		} catch (Exception e) {
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
