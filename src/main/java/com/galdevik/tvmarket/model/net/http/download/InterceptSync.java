/*
 * Fetches from the server the list of package names whose downloads should be intercepted, and
 * writes them as rows into another app's content provider. startSyncIfDue starts a background task
 * when the network is up, no sync is marked running and more than an hour has passed since the
 * last recorded run. fetchIntercepts retries failed requests, and it checks the shared enabled
 * flag before each request and again before writing, so clearing the flag stops a sync.
 */
package com.galdevik.tvmarket.model.net.http.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.galdevik.tvmarket.app.ApiUrls;
import com.galdevik.tvmarket.entity.ReqGetInterceptInfo;
import com.galdevik.tvmarket.entity.RespGetInterceptInfo;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.CacheStore2;
import com.galdevik.tvmarket.util.HttpClient;
import com.galdevik.tvmarket.util.NetworkUtils;
import com.google.gson.Gson;

/**
 * Application download interception list management class
 */
public final class InterceptSync {
	/**
	 * Indicate whether the thread is running, avoid repeated initiation
	 */
	static volatile boolean enabled = false;

	/**
	 * Query the intercepted application list from the server
	 */
	static boolean fetchIntercepts(Context context, long minTime) {
		// Never set to true, so every path except a successful insert returns false.
		boolean bool = false;
		
		ReqGetInterceptInfo req = new ReqGetInterceptInfo();
		req.setDeviceId(CacheStore.getInstance().getServerId());
		req.setMinTime(minTime);
		// Up to three attempts: a null or empty response, a reply that parses to null, or any
		// exception uses one attempt and loops; a reply with any server code ends the loop at
		// once.
		int retries = 3;
		Gson gson = new Gson();
        String requestJson = gson.toJson(req);
        while (true) {
			// i is the count left after this attempt and is written back on both the normal and
			// the exception path.
			int i = retries - 1;
			try {
				if (retries <= 0)
					break;
				if (enabled) {
			        // The last argument is the JSON request body as bytes; the boolean is true
			        // when there is no network connection.
			        String url = RequestBuilder.build(ApiUrls.screenGameUrl, ApiUrls.screenGameBackupUrl, ApiUrls.screenGameSecondaryUrl, !NetworkUtils.isNetworkConnected(context), requestJson.getBytes());
					String response = HttpClient.execute(url);
					if ((response != null) && (response.length() > 0)) {
						RespGetInterceptInfo resp = gson.fromJson(response, RespGetInterceptInfo.class);
						if (resp != null) {
							int code = resp.getCode();
							if (code == 0) {
								String packageList = resp.getData();
								if (packageList == null) {
									return false;
								}
								// Comma-separated package names, e.g. "a.b,c.d" becomes two rows.
								String[] pkgs = packageList.split(",");
								if ((pkgs != null) && (pkgs.length > 0)) {
									// Checked again here so a sync cleared during the request
									// makes no database write.
									if (!enabled)
										return false;
									ContentResolver contentResolver = context.getContentResolver();
									ContentValues[] rows = new ContentValues[pkgs.length];
									for (int index = 0; index < pkgs.length; index++) {
										String pkg = pkgs[index];
										rows[index] = new ContentValues();
										rows[index].put("pkgName", pkg);
									}
									try {
										// All rows go in one bulkInsert; a provider failure
										// returns false without a retry.
										contentResolver.bulkInsert(Uri.parse("content://com.galdevik.tvgamepad.provider/intercept"), rows);
										return true;
									} catch (Exception e) {
										e.printStackTrace();
										return false;
									}
								} else {
									return bool;
								}
							} else if (code == 1401) {
								return bool;
							} else {
								return bool;
							}
						}
					}
				} else {
					return bool;
				}
				retries = i;
			} catch (Exception e) {
				e.printStackTrace();
				retries = i;
			}
		}
		return bool;
	}

	/**
	 * Starts a background sync when the network is available and more than an hour has passed since the last run.
	 */
	public static void startSyncIfDue(Context context) {
		// Skipped while a sync is marked running or when no network is available.
		if ((!enabled) && (NetworkUtils.isNetworkAvailable(context))) {
			SharedPreferences prefs = context.getSharedPreferences("config", 0);
			long lastExe = prefs.getLong("IMLastExe", 0L);
			long now = CacheStore2.now();
			// Seconds since the last run minus one hour; e.g. 3,700 s elapsed gives 100 and starts
			// a sync, while 3,600 s gives 0 and does not.
			long interval = ((now - lastExe) / 1000L - 3600L);
            if (0 < interval)
                new Thread(new InterceptSyncTask(prefs, context)).start();
        }
	}
}
