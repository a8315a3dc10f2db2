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
	static boolean fetchIntercepts(Context paramContext, long paramLong) {
		// Every path that returns bool returns false; only a successful bulk insert returns true.
		boolean bool = false;
		
		ReqGetInterceptInfo localReqGetInterceptInfo = new ReqGetInterceptInfo();
		localReqGetInterceptInfo.setDeviceId(CacheStore.getInstance().getServerId());
		localReqGetInterceptInfo.setMinTime(paramLong);
		// Up to three attempts. Only an exception, an empty response or an unparseable response
		// moves to the next try; any parsed response ends the loop.
		int retries = 3;
		Gson gson = new Gson();
        String localBytes = gson.toJson(localReqGetInterceptInfo);
        while (true) {
			int i = retries - 1;
			try {
				if (retries <= 0)
					break;
				// enabled doubles as a cancel flag: clearing it makes the next check return false
				// without a request.
				if (enabled) {
			        // The negated connectivity flag is passed to the builder together with the
			        // primary, backup and secondary URLs, and the JSON request goes in as bytes.
			        String url = RequestBuilder.build(ApiUrls.screenGameUrl, ApiUrls.screenGameBackupUrl, ApiUrls.screenGameSecondaryUrl, !NetworkUtils.isNetworkConnected(paramContext), localBytes.getBytes());
					String response = HttpClient.execute(url);
					if ((response != null) && (response.length() > 0)) {
						RespGetInterceptInfo localRespGetInterceptInfo = (RespGetInterceptInfo) gson.fromJson(response, RespGetInterceptInfo.class);
						if (localRespGetInterceptInfo != null) {
							int code = localRespGetInterceptInfo.getCode();
							if (code == 0) {
								String str = localRespGetInterceptInfo.getData();
								if (str == null) {
									return false;
								}
								// The data is a comma-separated package list, and one row is
								// inserted per entry. split always returns at least one element,
								// so an empty string yields one empty package name.
								String[] pkgs = str.split(",");
								if ((pkgs != null) && (pkgs.length > 0)) {
									// Checked again just before writing, so a cancel that arrives
									// while the request is in flight skips the insert.
									if (!enabled)
										return false;
									ContentResolver contentResolver = paramContext.getContentResolver();
									ContentValues[] arrayOfContentValues = new ContentValues[pkgs.length];
									for (int i1 = 0; i1 < pkgs.length; i1++) {
										String pkg = pkgs[i1];
										arrayOfContentValues[i1] = new ContentValues();
										arrayOfContentValues[i1].put("pkgName", pkg);
									}
									try {
										contentResolver.bulkInsert(Uri.parse("content://com.galdevik.tvgamepad.provider/intercept"), arrayOfContentValues);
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
			} catch (Exception localException) {
				localException.printStackTrace();
				retries = i;
			}
		}
		return bool;
	}

	/**
	 * Starts a background sync when the network is available and more than an hour has passed since the last run.
	 */
	public static void startSyncIfDue(Context paramContext) {
		// The enabled check and the thread start are not atomic, so two concurrent callers can
		// both start a task.
		if ((!enabled) && (NetworkUtils.isNetworkAvailable(paramContext))) {
			SharedPreferences localSharedPreferences = paramContext.getSharedPreferences("config", 0);
			long lastExe = localSharedPreferences.getLong("IMLastExe", 0L);
			long now = CacheStore2.now();
			// Seconds since the last run minus one hour. For example, 4000000 ms elapsed gives
			// 4000 - 3600 = 400, which is positive, so the sync starts. A missing timestamp reads
			// as 0, so the first call always starts it.
			long interval = ((now - lastExe) / 1000L - 3600L);
            if (0 < interval)
                new Thread(new InterceptSyncTask(localSharedPreferences, paramContext)).start();
        }
	}
}
