/*
 * Checks a package's newest version through a hessian version service, offers an upgrade in a
 * dialog, downloads the APK on a worker thread and installs it. checkVersion resets the per-check
 * state and starts LatestVersionRunnable, which reads the installed PackageInfo, takes the version
 * info from the preference cache or the server, then sends message 11 to the handler.
 * compareVersion decides which dialog to show, and the update button leads to updateVersion and
 * DownloadRunnable, which report progress to the handler with messages 12 to 16. The dialog
 * listeners and the download threads share the instance fields, above all isCancel and fileSize,
 * so one instance runs one check or download at a time.
 */
package com.nordabex.tcltvmarket.utils.version;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.HiddenPackageInstaller;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.IPPort;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.GamepadTool;
import com.nordabex.tcltvmarket.utils.NetUtil;
import com.nordabex.utils.version.hessian.CommonInterface;
import com.nordabex.utils.version.hessian.HessianInterfaceAccess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * 版本管理: 向版本服务查询一个软件的最新版本, 提示升级, 下载安装包并安装.
 */
public class VersionManager {

	/** 升级结果的回调, 即本包的 VersionUpdateCallback */
	public interface VersionUpdateCallback extends com.nordabex.tcltvmarket.utils.version.VersionUpdateCallback {
	}

	/** 版本服务 (hessian CommonInterface) 的地址 */
	private static final String VERSION_SERVICE = IPPort.BASE_TV_GAME_SEVER + "/versioninterface/remote/commonInterface";

	/**
	 * Static, so every instance shares it; set to the installed package name plus ".apk" by
	 * LatestVersionRunnable, and DownloadRunnable writes to it, so a check has to run before a
	 * download.
	 */
	static String localFileName;
	/**
	 * Static and replaced by each checkVersion call, so with several instances the callback of the
	 * latest check is the one in force.
	 */
	static VersionUpdateCallback versionUpdateCallback;

	final Context context;
	final String deviceId;
	final PreferenceHelper helper;
	final Handler handler;
	/**
	 * openFileOutput in DownloadRunnable writes into this same app files directory.
	 */
	final File localDir;

	String pkgName;
	String softwareId;
	private long checkInterval;
	private boolean silent;
	/**
	 * Volatile because the dialog listeners set it on the UI thread while the download threads
	 * read it between chunks.
	 */
	volatile boolean isCancel;
	PackageInfo currentVerInfo;
	RespGetVersionInfo latestVerInfo;
	/**
	 * Zero until a response gives a length; the download threads set it and compare the byte count
	 * against it, and it also bounds the Range header on later requests.
	 */
	int fileSize;
	Dialog updateDialog;
	TextView progressTv;
	ProgressBar downloadBar;

	public VersionManager(Context context, String deviceId) {
		this.context = context;
		this.deviceId = deviceId;
		this.helper = new PreferenceHelper(context);
		this.handler = new UpdateHandler(this);
		this.localDir = context.getFilesDir();
	}

	/**
	 * 检查一个软件的新版本. 静默检查在间隔时间内不再查询, 不显示等待框, 用户选择过"下次再说"的版本不再提示.
	 */
	public void checkVersion(String pkgName, String softwareId, long interval, boolean silent,
			VersionUpdateCallback callback) {
		// All per-check state is reset here, because LatestVersionRunnable only looks up the
		// package and version info when they are null, so stale values from an earlier check would
		// otherwise be reused.
		this.pkgName = pkgName;
		this.softwareId = softwareId;
		this.checkInterval = interval;
		this.silent = silent;
		versionUpdateCallback = callback;
		isCancel = false;
		currentVerInfo = null;
		latestVerInfo = null;
		fileSize = 0;
		// Only silent checks are throttled: with a one-day interval and a last successful server
		// check an hour ago, the check ends here, and a missing key reads as 0, so the first check
		// always proceeds.
		if (silent && System.currentTimeMillis() - helper.getLongValue("lastCheckTime" + softwareId) < interval) {
			DebugTool.info("VersionManager", "[checkVersion] checked within interval");
			return;
		}
		// The waiting dialog only marks the check as cancelled; the lookup thread started below
		// still runs to its end.
		if (!silent) {
			ProgressDialog dialog = new ProgressDialog(context);
			dialog.setMessage(context.getString(R.string.version_checking));
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
					new DialogCancelClickListener(this));
			dialog.setOnCancelListener(new DialogCancelListener(this));
			dialog.setOnKeyListener(new GamepadKeyListener(this));
			updateDialog = dialog;
			dialog.show();
		}
		// The package and network lookup runs off the UI thread and returns its result through the
		// handler.
		new Thread(new LatestVersionRunnable(this)).start();
	}

	boolean isSilent() {
		return silent;
	}

	/**
	 * Returns null when the package is not installed, which compareVersion reports as not
	 * installed.
	 */
	PackageInfo getCurrentVersionInfo(String pkgName) {
		try {
			return context.getPackageManager().getPackageInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** 向版本服务查询最新版本, 成功时存入 latestVerInfo 并缓存 */
	boolean httpGetVersionInfo(Context context) {
		// The query values are appended as they are, without URL encoding.
		final String url = IPPort.server(VERSION_SERVICE) + "?softwareId=" + softwareId + "&deviceId="
				+ deviceId + "&packageName=" + pkgName;
		// Requires currentVerInfo to be set, which LatestVersionRunnable ensures before it calls
		// this method.
		final int versionCode = currentVerInfo.versionCode;
		TaskResult<RespGetVersionInfo> result = HessianInterfaceAccess.doObjectRequest(
				new HessianInterfaceAccess.HessianCallback() {
					public String doHessianRequest() throws Exception {
						CommonInterface commonInterface = new HessianInterfaceAccess().getCommonInterface(url);
						return commonInterface.getNewVersionInfo(versionCode);
					}
				}, RespGetVersionInfo.class);
		// A null result, a code other than OK or missing data all count as failure, and
		// latestVerInfo is left null.
		if (result == null || result.getCode() != TaskResult.OK || result.getData() == null) {
			DebugTool.warn("VersionManager", "[httpGetVersionInfo] failed: " + result);
			return false;
		}
		latestVerInfo = result.getData();
		// The JSON stored here is what a later silent check reads instead of asking the server.
		helper.setValue("verionInfoCache" + softwareId, new Gson().toJson(latestVerInfo));
		return true;
	}

	/**
	 * Called only after a successful server query, so a check answered from the cache does not
	 * restart the interval.
	 */
	void saveNowTimeToLastCheckTime(Context context) {
		helper.setLongValue("lastCheckTime" + softwareId, System.currentTimeMillis());
	}

	/** 比较当前版本与最新版本, 有新版本时提示升级 */
	void compareVersion() {
		// Either value being null ends the check; a silent check ends without a message.
		if (currentVerInfo == null || latestVerInfo == null) {
			if (!silent) {
				showMessage(context.getString(currentVerInfo == null ? R.string.version_not_installed
						: R.string.version_check_fail));
			}
			return;
		}
		// Only a strictly higher code is offered: latest 12 against installed 12 gives the
		// up-to-date message, latest 13 gives the upgrade dialog.
		if (latestVerInfo.getVersionCode() <= currentVerInfo.versionCode) {
			if (!silent) {
				showMessage(context.getString(R.string.version_newest));
			}
			return;
		}
		// A silent check skips a version the user put off: with "12" stored, latest 12 is not
		// shown again but latest 13 is.
		if (silent && String.valueOf(latestVerInfo.getVersionCode()).equals(helper.getValue("isWaitToNextTime" + softwareId))) {
			return;
		}
		// The server remark, when present, is added on its own line below the version name.
		String message = context.getString(R.string.version_found, latestVerInfo.getVersionName());
		if (latestVerInfo.getRemark() != null) {
			message += "\n" + latestVerInfo.getRemark();
		}
		updateDialog = new AlertDialog.Builder(context).setTitle(R.string.version_update_title).setMessage(message)
				.setPositiveButton(R.string.version_update_now, new UpdateClickListener(this))
				.setNegativeButton(R.string.version_update_later, new WaitClickListener(this))
				.setOnCancelListener(new DialogDismissCancelListener(this))
				.setOnKeyListener(new GamepadKeyListener(this)).show();
	}

	private void showMessage(String message) {
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(R.string.version_close, new DialogCloseClickListener(this))
				.setOnKeyListener(new GamepadKeyListener(this)).show();
	}

	/** 显示下载进度并开始下载新版本 */
	void updateVersion() {
		// The bar and text are kept in fields rather than locals so code running after this method
		// can update the progress.
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		downloadBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressTv = new TextView(context);
		progressTv.setText("0%");
		layout.addView(downloadBar);
		layout.addView(progressTv);
		updateDialog = new AlertDialog.Builder(context).setTitle(R.string.version_downloading).setView(layout)
				.setNegativeButton(R.string.version_stop, new DialogStopClickListener(this))
				.setOnCancelListener(new DialogBackCancelListener(this))
				.setOnKeyListener(new GamepadKeyListener(this)).show();
		// Reset so the download learns the length again from its first response; latestVerInfo
		// must already be set for the URL.
		fileSize = 0;
		new Thread(new DownloadRunnable(this, latestVerInfo.getUrl())).start();
	}

	HttpResponse httpGetResponse(String url, boolean mobileNetwork, int start, int fileSize) throws Exception {
		DefaultHttpClient client = new DefaultHttpClient();
		// A connection that is not Wi-Fi gets 30 seconds for connect and read, Wi-Fi gets 15.
		int timeout = mobileNetwork ? 30000 : 15000;
		HttpConnectionParams.setConnectionTimeout(client.getParams(), timeout);
		HttpConnectionParams.setSoTimeout(client.getParams(), timeout);
		HttpGet get = new HttpGet(url);
		// Resuming at byte 1024 of a 5000-byte file asks for "bytes=1024-4999"; with the size
		// unknown it asks for "bytes=1024-", open to the end.
		if (start > 0) {
			get.addHeader("Range", "bytes=" + start + "-" + (fileSize > 0 ? String.valueOf(fileSize - 1) : ""));
		}
		return client.execute(get);
	}

	int httpGetFileLength(HttpResponse res) {
		// A non-2xx status or no body gives 0, and an unknown content length of -1 also stays at
		// or below 0, so callers treat both as no size.
		if (res.getStatusLine().getStatusCode() / 100 != 2 || res.getEntity() == null) {
			return 0;
		}
		return (int) res.getEntity().getContentLength();
	}

	InputStream httpGetInputStream(HttpResponse res) throws Exception {
		return res.getEntity().getContent();
	}

	/** 安装下载好的包; 平台没有隐藏的安装接口时交给系统安装界面 */
	void installApk(Context context, String pkgName, String path) {
		// The observer is given the package name and the progress dialog, which is shown only once
		// the hidden installer call returns without throwing.
		PackageInstallObserver observer = new PackageInstallObserver(this);
		observer.setName(pkgName);
		ProgressDialog proDialog = new ProgressDialog(context);
		proDialog.setMessage(context.getString(R.string.version_installing));
		observer.setProDialog(proDialog);
		Uri uri = Uri.fromFile(new File(path));
		try {
			HiddenPackageInstaller.installPackage(context.getPackageManager(), uri, observer,
					PackageManager.INSTALL_REPLACE_EXISTING, pkgName);
			proDialog.show();
		} catch (Exception e) {
			DebugTool.warn("VersionManager", "[installApk] " + e);
			// Any failure of the hidden call falls back to the system installer screen;
			// FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that need not be an
			// Activity.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** 通过手柄服务的 provider 打开或关闭手柄 */
	boolean toggleGamepadFromRemote(Context context, boolean isOn) {
		try {
			// Success means the provider reported at least one updated row; any exception, such as
			// a missing provider, gives false.
			Uri uri = Uri.parse(isOn ? "content://com.galdevik.tvgamepad.provider/turnon_gamepad"
					: "content://com.galdevik.tvgamepad.provider/turnoff_gamepad");
			return context.getContentResolver().update(uri, new ContentValues(), null, null) != 0;
		} catch (Exception e) {
			DebugTool.error("VersionManager", e);
			return false;
		}
	}

	/**
	 * Both helpers do nothing when no callback was given.
	 */
	static void success(VersionUpdateCallback callback) {
		if (callback != null) {
			callback.updateSuccess();
		}
	}

	static void fail(VersionUpdateCallback callback) {
		if (callback != null) {
			callback.updateFail();
		}
	}

	/** 升级状态的存储 */
	static class PreferenceHelper {
		/**
		 * Keys are suffixed with the softwareId, so each software keeps its own check time, cache
		 * and put-off version.
		 */
		private final SharedPreferences preferences;

		PreferenceHelper(Context context) {
			preferences = context.getSharedPreferences("version_manager", Context.MODE_PRIVATE);
		}

		String getValue(String key) {
			return preferences.getString(key, "");
		}

		void setValue(String key, String value) {
			// commit writes synchronously, so a value is stored before the next line that reads
			// it.
			preferences.edit().putString(key, value).commit();
		}

		int getIntValue(String key) {
			return preferences.getInt(key, 0);
		}

		long getLongValue(String key) {
			return preferences.getLong(key, 0);
		}

		void setLongValue(String key, long value) {
			preferences.edit().putLong(key, value).commit();
		}
	}

	static class GamepadKeyListener implements DialogInterface.OnKeyListener {
	    GamepadKeyListener(VersionManager versionManager) {
	        this.versionManager = versionManager;
	    }

	    final VersionManager versionManager;

	    /**
	     * Gamepad keys are mapped only while a view in the dialog has focus; otherwise nothing is
	     * consumed.
	     */
	    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
	        boolean handled = false;
	        View currentFocus = ((Dialog) dialogInterface).getCurrentFocus();
	        if (currentFocus != null) {
	            if (GamepadTool.isButtonB(keyCode)) {
	                handled = true;
	                Dialog dialog = (Dialog) dialogInterface;
	                // Button B is consumed on both down and up, and the dialog is dismissed only
	                // on the up event, so it closes once.
	                if ((event.getAction() == KeyEvent.ACTION_UP) && (dialog != null) && (dialog.isShowing()))
	                    dialog.dismiss();
	            } else if (GamepadTool.isButtonA(keyCode)) {
	                handled = true;
	                // Button A is sent to the focused view as ENTER with the same action, so it
	                // presses buttons as ENTER does.
	                currentFocus.dispatchKeyEvent(new KeyEvent(event.getAction(), KeyEvent.KEYCODE_ENTER));
	            } else if (GamepadTool.isButtonXY(keyCode)) {
	                // X and Y are swallowed so they do nothing in the dialog.
	                return true;
	            }
	        }
	        return handled;
	    }
	}

	static class DialogCancelClickListener implements DialogInterface.OnClickListener {
	    DialogCancelClickListener(VersionManager versionManager) {
	        this.versionManager = versionManager;
	    }

	    final VersionManager versionManager;

	    public void onClick(DialogInterface dialog, int which) {
	        this.versionManager.isCancel = true;
	    }
	}

	static class DialogCancelListener implements DialogInterface.OnCancelListener {
	    DialogCancelListener(VersionManager versionManager) {
	        this.versionManager = versionManager;
	    }

	    final VersionManager versionManager;

	    public void onCancel(DialogInterface dialog) {
	        this.versionManager.isCancel = true;
	    }
	}

	static class DialogCloseClickListener implements DialogInterface.OnClickListener {
	    DialogCloseClickListener(VersionManager versionManager) {
	        this.versionManager = versionManager;
	    }

	    final VersionManager versionManager;

	    public void onClick(DialogInterface dialog, int which) {
	        this.versionManager.isCancel = true;
	    }
	}

	static class DialogDismissCancelListener implements DialogInterface.OnCancelListener {
	    DialogDismissCancelListener(VersionManager versionManager) {
	        this.versionManager = versionManager;
	    }

	    final VersionManager versionManager;

	    public void onCancel(DialogInterface dialog) {
	        this.versionManager.isCancel = true;
	    }
	}

	static class LatestVersionRunnable implements Runnable {
	    LatestVersionRunnable(VersionManager versionManager) {
	        this.versionManager = versionManager;
	    }

	    final VersionManager versionManager;

	    /**
	     * Any exception ends the thread without sending message 11 to the handler.
	     */
	    public void run() {
	        try {
	            RespGetVersionInfo versionInfo = null;
	            String versionInfoString = null;
	            DebugTool.debug("getLatestVersion()----------------");
	            // The PackageInfo is read only when checkVersion left it null, which it always
	            // does.
	            if (this.versionManager.currentVerInfo == null)
	                this.versionManager.currentVerInfo = this.versionManager.getCurrentVersionInfo(this.versionManager.pkgName);
	            if (this.versionManager.currentVerInfo == null) {
	                this.versionManager.handler.sendEmptyMessage(11);
	                return;
	            }
	            // The file name comes from the installed package name, not from the pkgName that
	            // was passed in.
	            VersionManager.localFileName = (this.versionManager.currentVerInfo.packageName + ".apk");
	            if (this.versionManager.latestVerInfo == null) {
	                // Only silent checks read the cache; a visible check always asks the server.
	                if (this.versionManager.isSilent()) {
	                    versionInfoString = this.versionManager.helper.getValue("verionInfoCache" + this.versionManager.softwareId);
	                    DebugTool.debug("VersionManager", "versionInfo  from cache=" + versionInfoString);
	                }
	                if ((versionInfoString != null) && (!"".equals(versionInfoString))) {
	                    DebugTool.info("VersionManager", "[getLatestVersion] get latest version info from cache");
	                    versionInfo = new Gson().fromJson(versionInfoString, RespGetVersionInfo.class);
	                }
	                if (versionInfo == null) {
	                    // A failed query clears the cache, so the next silent check goes to the
	                    // server again.
	                    if (this.versionManager.httpGetVersionInfo(this.versionManager.context))
	                        this.versionManager.saveNowTimeToLastCheckTime(this.versionManager.context);
	                    else
	                        this.versionManager.helper.setValue("verionInfoCache" + this.versionManager.softwareId, "");
	                } else {
	                    this.versionManager.latestVerInfo = versionInfo;
	                }
	            }
	            if (this.versionManager.latestVerInfo != null)
	                DebugTool.info("VersionManager", "[getLatestVersion] latestVerInfo:" + this.versionManager.latestVerInfo.toString());
	            else
	                DebugTool.info("VersionManager", "[getLatestVersion] error to get latestVerInfo from server");
	            // Message 11 is sent whether or not version info was found; compareVersion tells
	            // these cases apart by the null fields.
	            this.versionManager.handler.sendEmptyMessage(11);
	            return;
	        } catch (Exception e) {
	        }
	    }
	}

	static class UpdateClickListener implements DialogInterface.OnClickListener {
		UpdateClickListener(VersionManager versionManager) {
			this.versionManager = versionManager;
		}

		final VersionManager versionManager;

		public void onClick(DialogInterface dialog, int which) {
			// Clears the cancel flag so the new download is not stopped at once.
			this.versionManager.isCancel = false;
			// Storing "false" never matches a version code string, so this clears any put-off
			// version.
			this.versionManager.helper.setValue("isWaitToNextTime" + this.versionManager.softwareId,
					"false");
			this.versionManager.updateVersion();
		}
	}

	static class WaitClickListener implements DialogInterface.OnClickListener {
		WaitClickListener(VersionManager versionManager) {
			this.versionManager = versionManager;
		}

		final VersionManager versionManager;

		public void onClick(DialogInterface dialog, int which) {
			// Marks the check as ended; nothing is downloaded.
			this.versionManager.isCancel = true;
			// The version put off is kept, so a newer one is still offered.
			this.versionManager.helper.setValue("isWaitToNextTime" + this.versionManager.softwareId,
					String.valueOf(this.versionManager.latestVerInfo.getVersionCode()));
			DebugTool.debug("VersionManager", "onclick,currentVerInfo="
					+ this.versionManager.currentVerInfo);
			DebugTool.debug("VersionManager", "onclick,latestVerInfo="
					+ this.versionManager.latestVerInfo);
		}
	}

	static class DialogStopClickListener implements DialogInterface.OnClickListener {
	    DialogStopClickListener(VersionManager versionManager) {
	        this.versionManager = versionManager;
	    }

	    final VersionManager versionManager;

	    public void onClick(DialogInterface dialog, int which) {
	        this.versionManager.isCancel = true;
	    }
	}

	static class DialogBackCancelListener implements DialogInterface.OnCancelListener {
	    DialogBackCancelListener(VersionManager versionManager) {
	        this.versionManager = versionManager;
	    }

	    final VersionManager versionManager;

	    public void onCancel(DialogInterface dialog) {
	        this.versionManager.isCancel = true;
	    }
	}

	/**
	 * Makes up to three attempts; downSize survives a failed attempt, so the next request resumes
	 * with a Range header from that byte.
	 */
	static class DownloadRunnable implements Runnable {
		final VersionManager versionManager;

		DownloadRunnable(VersionManager versionManager, String url) {
			this.versionManager = versionManager;
			this.url = url;
		}

		private final String url;

		public void run() {
			FileOutputStream fos = null;
			InputStream is = null;
			int downSize = 0;
			for (int i = 0;; i++) {
				if (i >= 3) {
					return;
				}
				try {
					int len;
					boolean isNetWorkConfigOpen = NetUtil
							.isWifiOpen(this.versionManager.context);
					// Wi-Fi off is passed as mobileNetwork, which picks the longer timeout.
					HttpResponse res = this.versionManager.httpGetResponse(this.url,
							!isNetWorkConfigOpen, downSize, this.versionManager.fileSize);

					// The length is learned only from the first response that gives one, and
					// message 15 is sent once at that point.
					if (this.versionManager.fileSize <= 0) {
						this.versionManager.fileSize = this.versionManager.httpGetFileLength(res);
						if (this.versionManager.fileSize > 0)
							this.versionManager.handler.sendEmptyMessage(15);
					}
					// With no length, the attempt is retried; after the third, message 14 is sent.
					if (this.versionManager.fileSize <= 0) {
						if (i + 1 >= 3) {
							this.versionManager.handler.sendEmptyMessage(14);
							return;
						}
						continue;
					}
					is = this.versionManager.httpGetInputStream(res);
					// A server that ignores the range sends the whole file, so it is written from the start.
					if (res.getStatusLine().getStatusCode() != HttpStatus.SC_PARTIAL_CONTENT)
						downSize = 0;
					fos = this.versionManager.context
							.openFileOutput(VersionManager.localFileName, downSize > 0 ? 1 | Context.MODE_APPEND : 1);
					byte[] buf = new byte[1024];
					while ((len = is.read(buf, 0, buf.length)) != -1) {
						// Cancel is checked before each chunk is written, so at most one read
						// chunk is dropped and message 16 is sent.
						if (this.versionManager.isCancel) {
							this.versionManager.handler.obtainMessage(16).sendToTarget();
							return;
						}
						fos.write(buf, 0, len);
						downSize += len;
						// Message 12 carries the running byte count as arg1.
						this.versionManager.handler.obtainMessage(12, downSize, 0).sendToTarget();
					}
					// Only an exact match with the learned length counts as done (message 13); a
					// short or long file gives message 14.
					if (downSize == this.versionManager.fileSize) {
						this.versionManager.handler.sendEmptyMessage(13);
					} else {
						this.versionManager.handler.obtainMessage(14,
								this.versionManager.context.getText(2131231268))
								.sendToTarget();
					}
					return;
				} catch (Exception e) {
					// A cancel that breaks the stream ends the thread quietly, without a failure
					// message.
					if (this.versionManager.isCancel) {
						return;
					}
					e.printStackTrace();
					if (i + 1 >= 3) {
						this.versionManager.handler.obtainMessage(14,
								this.versionManager.context.getText(2131231269))
								.sendToTarget();
					}
				} finally {
					try {
						if (fos != null)
							fos.close();
						if (is != null)
							is.close();
					} catch (Exception e2) {
					}
				}
			}
		}
	}

	/**
	 * Writes with a RandomAccessFile at the offset saved in preferences, so a download can go on
	 * from an earlier run.
	 */
	static class ResumeDownloadRunnable implements Runnable {
		final VersionManager versionManager;

		ResumeDownloadRunnable(VersionManager versionManager,
				String url, File saveFile) {
			this.versionManager = versionManager;
			this.url = url;
			this.saveFile = saveFile;
		}

		private final String url;
		private final File saveFile;

		public void run() {
			RandomAccessFile rf = null;
			InputStream is = null;
			// A missing key gives 0, which starts from the first byte without a Range header.
			int downSize = this.versionManager.helper.getIntValue("updateDownSize");
			int firstPassDone = 0;
			int largeOffsetSkipped = 0;
			for (int k = 0;; k++) {
				if (k >= 3) {
					return;
				}
				try {
					int len;
					DebugTool.info("MyTest", "[downloadFile] sum:" + downSize);
					boolean isWifiOpen = NetUtil.isWifiOpen(this.versionManager.context);
					HttpResponse res = this.versionManager.httpGetResponse(this.url,
							!isWifiOpen, downSize, this.versionManager.fileSize);
					for (int l = 0; l < res.getAllHeaders().length; l++) {
						DebugTool.info("MyTest",
								"[downloadFile] header:"
										+ res.getAllHeaders()[l]);
					}

					if (this.versionManager.fileSize <= 0) {
						this.versionManager.fileSize = this.versionManager.httpGetFileLength(res);
						DebugTool.info("MyTest", "[downloadFile] get file size:"
								+ this.versionManager.fileSize);
						if (this.versionManager.fileSize > 0) {
							this.versionManager.handler.sendEmptyMessage(15);
							// The file is created or resized to the full length before any write,
							// so seek and write can go to any offset inside it.
							if (!this.saveFile.exists()
									|| this.saveFile.length() != this.versionManager.fileSize) {
								RandomAccessFile file = new RandomAccessFile(
										this.saveFile, "rwd");
								file.setLength(this.versionManager.fileSize);
								file.close();
								DebugTool.info("VersionManager", "create file end");
							}
						}
					}

					if (this.versionManager.fileSize <= 0) {
						DebugTool
								.warn("MyTest", "[downloadFile] error to get file file");
						if (k + 1 >= 3) {
							this.versionManager.handler.sendEmptyMessage(14);
							DebugTool.warn("MyTest", "[downloadFile] times up");
							return;
						}
						continue;
					}
					is = this.versionManager.httpGetInputStream(res);
					// Each attempt reopens the file and seeks to downSize, since the finally block
					// sets rf back to null.
					if (rf == null) {
						rf = new RandomAccessFile(this.saveFile, "rw");
						rf.seek(downSize);
					}

					byte[] buf = new byte[1024];
					while ((len = is.read(buf, 0, 1024)) != -1) {
						// once past 1000000 bytes, stop this request a single time and ask again
						if ((largeOffsetSkipped == 0) && (downSize > 1000000)) {
							// The break comes before the chunk is written or counted, so that
							// chunk is requested again. For a 3,000,000-byte file, the first pass
							// stops just past 1,000,000 bytes, the next attempt resumes from
							// there, reads to the end and reaches 3,000,000, which sends message
							// 13.
							largeOffsetSkipped = 1;
							break;
						}
						if (this.versionManager.isCancel) {
							this.versionManager.handler.obtainMessage(16).sendToTarget();
							return;
						}
						rf.write(buf, 0, len);
						downSize += len;
						this.versionManager.handler.obtainMessage(12, downSize, 0).sendToTarget();
					}

					// the first finished pass is always followed by another attempt
					if (firstPassDone == 0) {
						firstPassDone = 1;
						continue;
					}
					if (downSize == this.versionManager.fileSize) {
						this.versionManager.handler.sendEmptyMessage(13);
					} else {
						this.versionManager.handler.obtainMessage(14,
								this.versionManager.context.getText(2131231268))
								.sendToTarget();
					}
					return;
				} catch (Exception e) {
					if (this.versionManager.isCancel) {
						return;
					}
					DebugTool.error("MyTest", "[downloadFile] ", e);
					e.printStackTrace();
					if (k + 1 >= 3) {
						this.versionManager.handler.obtainMessage(14,
								this.versionManager.context.getText(2131231269))
								.sendToTarget();
					}
				} finally {
					try {
						if (is != null)
							is.close();
						if (rf != null)
							rf.close();
					} catch (Exception e2) {
					}
					// Cleared so the next attempt opens a fresh handle at the current offset.
					rf = null;
				}
			}
		}
	}

	/**
	 * Asks the gamepad provider to turn the gamepad on; the result is not used.
	 */
	static class ToggleGamepadRunnable implements Runnable {
		final VersionManager versionManager;

		ToggleGamepadRunnable(VersionManager versionManager) {
			this.versionManager = versionManager;
		}

		public void run() {
			this.versionManager.toggleGamepadFromRemote(this.versionManager.context, true);
		}
	}
}
