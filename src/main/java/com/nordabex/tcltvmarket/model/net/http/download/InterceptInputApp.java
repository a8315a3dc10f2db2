/*
 * Fetches from the server, on its own thread, the list of packages whose input is intercepted and
 * saves it to SharedPreferences as one comma-separated string. The volatile working flag allows
 * only one fetch at a time. destroy clears the flag so that a fetch still running discards its
 * result.
 */
package com.nordabex.tcltvmarket.model.net.http.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拦截手柄输入的应用列表: 后台从服务器取包名列表, 以逗号分隔保存在 interceptInputApp 中
 */
public class InterceptInputApp {

	private static final String TAG = "InterceptInputApp";

	public static final String PREFS_NAME = "interceptInputApp";
	public static final String KEY_PACKAGES = "packages";

	/** 正在下载; destroy() 清除后, 未完成的下载不再保存 */
	static volatile boolean working = false;

	public static void downloadInterceptInputApp(Context context) {
		if (working) {
			DebugTool.warn(TAG, "[downloadInterceptInputApp] working now");
			return;
		}
		working = true;
		new Thread(new DownloadRunnable(context.getApplicationContext())).start();
	}

	public static void destroy() {
		working = false;
	}

	static void download(Context context) {
		try {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(context));
			String content = HttpApi.getHttpPost1(UrlConstant.HTTP_GET_INTERCEPT_INPUT_APP,
					UrlConstant.HTTP_GET_INTERCEPT_INPUT_APP2, UrlConstant.HTTP_GET_INTERCEPT_INPUT_APP3,
					params.toJsonParam().getBytes("UTF-8")).asString();
			JSONObject json = new JSONObject(content);
			// A code other than 0, or destroy having cleared the flag while the request ran,
			// returns without saving, so the old list stays.
			if (json.getInt("code") != 0 || !working) {
				return;
			}
			JSONArray data = json.getJSONArray("data");
			StringBuilder packages = new StringBuilder();
			// Joins with commas and no trailing one: [{packageName: a}, {packageName: b}] gives
			// "a,b". An empty array stores the empty string.
			for (int i = 0; i < data.length(); i++) {
				if (i > 0) {
					packages.append(',');
				}
				packages.append(data.getJSONObject(i).getString("packageName"));
			}
			SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			// commit writes synchronously, which is acceptable here because this runs on the
			// background thread.
			prefs.edit().putString(KEY_PACKAGES, packages.toString()).commit();
			DebugTool.info(TAG, "[download] packages:" + packages);
		} catch (Exception e) {
			// Network, charset or JSON errors are only logged; the saved list is left unchanged.
			DebugTool.error(TAG, "[download] error", e);
		} finally {
			working = false;
		}
	}

	private static class DownloadRunnable implements Runnable {
		private final Context context;

		DownloadRunnable(Context context) {
			this.context = context;
		}

		@Override
		public void run() {
			download(context);
		}
	}
}
