/*
 * Keeps a local database copy of the store catalogue up to date from HTTP endpoints, but only
 * while the market app is not in the foreground, and re-arms an alarm for the next run.
 * onStartCommand checks the network and whether the last fetch is stale. It then either starts a
 * SyncRunnable thread or schedules the alarm for the time still remaining. Each sync method
 * requests data with three alternative URLs, replaces the stored rows through PersistentSynUtils,
 * and clears the static isAlreadySyn flag on any failure path. SyncSuccess and SyncFail record the
 * outcome and re-arm the alarm at 6 hours or 20 minutes.
 */
package com.nordabex.tcltvmarket.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.app.Constant;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.ADInfo;
import com.nordabex.tcltvmarket.model.entity.AdModelInfo;
import com.nordabex.tcltvmarket.model.entity.DeviceInfo;
import com.nordabex.tcltvmarket.model.entity.DownloadAddressInfo;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.ScreenShootInfo;
import com.nordabex.tcltvmarket.model.entity.SearchGameInfo;
import com.nordabex.tcltvmarket.model.entity.SearchTypeInfo;
import com.nordabex.tcltvmarket.model.entity.TypeInfo;
import com.nordabex.tcltvmarket.model.entity.VideoInfo;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.task.TaskManager;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.utils.AlarmUtil;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.utils.NetUtil;
import com.nordabex.tcltvmarket.utils.RecodUtil;
import com.nordabex.tcltvmarket.utils.SynchronousUtil;
import com.nordabex.tcltvmarket.utils.UserInfoUtil;

import java.util.List;

public class SynchronousService extends Service {

	public static final boolean toastDebug = true; // Toast提示开关
	private TaskManager taskManager;
	Context serviceContext;
	SharedPreferences preferences;
	/**
	 * Process-wide flag that starts true and is set to false by any sync step that fails or is
	 * skipped because the market app is in front; nothing in this class sets it back to true.
	 */
	public static boolean isAlreadySyn = true;
	/**
	 * Outcome of the last completed sync, written only by SyncSuccess (true) and SyncFail (false).
	 */
	public static boolean syncResult = true;

	/**
	 * Returns null because the service is only started, never bound.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * serviceContext must be set here, because onStartCommand and every sync method pass it to the
	 * utility classes.
	 */
	@Override
	public void onCreate() {
		DebugTool.debug("GetDataService", "onCreate");
		serviceContext = this;
		taskManager = new TaskManager(serviceContext);
		syncThread = new Thread(new SyncRunnable(this));
		super.onCreate();
	}

	/**
	 * Saves the current time as the last fetch time, which onStartCommand later subtracts from
	 * 21600000 ms to schedule the next run. The alarm here is 21600000 ms, which is 6 hours (21600
	 * s).
	 */
	public void SyncSuccess(Context serviceContext) {
		RecodUtil.appendRecord(serviceContext, "同步数据成功 ,  重置闹钟服务 ：+21600秒后执行");
		SynchronousUtil.saveLastGetDataTime(serviceContext,System.currentTimeMillis());
		AlarmUtil.starmAlarmService(serviceContext, 21600000L);
		syncResult = true;
	}
	
	/**
	 * Failure keeps the last recorded time, so the next start still sees the data as stale. The alarm
	 * is re-armed for 1200000 ms, which is 20 minutes (1200 s).
	 */
	public void SyncFail(Context serviceContext) {
		DebugTool.debug("GetDataService", "同步数据失败");
		RecodUtil.appendRecord(serviceContext, "同步数据失败 ,  重置闹钟服务 ：+1200秒后执行");
		AlarmUtil.starmAlarmService(serviceContext, 1200000L);
		syncResult = false;
	}

	/**
	 * Asks ActivityManager for the single most recent task and returns its top activity class
	 * name. It returns null when no task or top activity is reported.
	 */
	public static String getTopActivityName(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); // 获取activity控制类
		List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
		if (runningTasks != null && !runningTasks.isEmpty() && runningTasks.get(0).topActivity != null) {
			return runningTasks.get(0).topActivity.getClassName(); // 栈中的顶层activity
		}
		return null;
	}

	/**
	 * Returns true only when the top activity's class name starts with packageName, and logs the
	 * result either way. A null name or package counts as background.
	 */
	public static boolean isRunning(Context context, String packageName) {
		boolean isRunningForeGround = false;
		String topActivityClassName = getTopActivityName(context);
		DebugTool.debug("GetDataService", "packageName=" + packageName + "," + "topActivityClassName=" + topActivityClassName);

		// Prefix match, for example "com.nordabex.tcltvmarket.ui.MainActivity" matches the package
		// "com.nordabex.tcltvmarket", while any other app's activity does not.
		if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName)) {
			DebugTool.debug("GetDataService", "isRunningForeGround");
			isRunningForeGround = true;
			RecodUtil.appendRecord(context, "market 程序前台运行");
		} else {
			DebugTool.debug("GetDataService", "isRunningBackGround");
			isRunningForeGround = false;
			RecodUtil.appendRecord(context, "market 程序后台运行");
		}

		return isRunningForeGround;
	}
	
	/**
	 * Starts the same service again while it is being destroyed, so the scheduling logic in
	 * onStartCommand runs again.
	 */
	@Override
	public void onDestroy() {

		RecodUtil.appendRecord(serviceContext, "同步服务销毁");
		Intent intent = new Intent();
		intent.setClass(this, SynchronousService.class);
		SynchronousService.this.startService(intent);
		super.onDestroy();

	}

	/**
	 * Runs on every start, including alarm-triggered ones. It decides between syncing now,
	 * retrying in 20 minutes, or sleeping until the 6-hour window since the last successful fetch
	 * has passed.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		RecodUtil.appendRecord(serviceContext, "同步服务start");
		// With no network, no alarm is set here; only the debug log below runs.
		if (NetUtil.isNetworkAvailable(serviceContext, true)) {
			if (SynchronousUtil.isNeedToGetDataFromNet(serviceContext)) {
				DebugTool.debug("GetDataService", "超时");
				RecodUtil.appendRecord(serviceContext, "同步服务超时");
				// A sync is started only while the market app is not in front, so its screens
				// never read tables that are being deleted and refilled.
				if (!isRunning(serviceContext, "com.nordabex.tcltvmarket")) {
					RecodUtil.appendRecord(serviceContext, "market 未运行 ，开始同步数据");
					// Skips starting a second sync thread while isSyncing is true.
					if (!isSyncing) {
						new Thread(new SyncRunnable(this)).start();
					}
				} else {
					RecodUtil.appendRecord(serviceContext, "market 已运行 ，停止同步数据");
					RecodUtil.appendRecord(serviceContext, "未超时，重置闹钟时间，闹钟设置为：+1200秒后执行");
					// The market app is in front, so the check is retried in 1200 s instead of
					// syncing now.
					AlarmUtil.starmAlarmService(serviceContext, 1200000L);
				}
			} else {
				// Remaining delay = 21600000 − |now − last fetch|. For example, a fetch 2 hours
				// ago (7200000 ms) gives 14400000 ms, logged as 14400 s. Math.abs makes a clock
				// set backwards count as elapsed time too.
				RecodUtil.appendRecord(
						serviceContext,
						"未超时，重置闹钟时间，闹钟设置为：+"
								+ (21600000L - Math.abs(System.currentTimeMillis()
										- SynchronousUtil.getLastGetDataTime(serviceContext)))
								/ 1000L + "秒后执行");
				DebugTool.debug("GetDataService", "延时时间 = " + (21600000L - Math.abs(System.currentTimeMillis() - SynchronousUtil.getLastGetDataTime(serviceContext))));
				AlarmUtil.starmAlarmService(serviceContext, (21600000L - Math.abs(System.currentTimeMillis()
								- SynchronousUtil.getLastGetDataTime(serviceContext))));
			}
		}
		DebugTool.debug("GetDataService", "isRunning =" + isRunning(serviceContext, "com.nordabex.tcltvmarket"));

		// START_STICKY asks the system to recreate the service if it is killed.
		return Service.START_STICKY;
	}

	/**
	 * The condition matches every row whose autoIncrementId is positive, so each of these four
	 * methods clears its whole table before fresh rows are added.
	 */
	public void deleteTabDate() {
		Class<?> type = TypeInfo.class;
		String sql = "where autoIncrementId > 0";
		PersistentSynUtils.execDeleteData(type, sql);

	}

	public void deleteAdData() {
		Class<?> type = ADInfo.class;
		String sql = "where autoIncrementId > 0";

		PersistentSynUtils.execDeleteData(type, sql);

	}
	
	public void deleteThirdTabDate() {
		Class<?> type = SearchTypeInfo.class;
		String sql = "where autoIncrementId > 0";
		PersistentSynUtils.execDeleteData(type, sql);

	}
	
	public void deleteVideoInfoData() {
		Class<?> type = VideoInfo.class;
		String sql = "where autoIncrementId > 0";
		PersistentSynUtils.execDeleteData(type, sql);

	}

	public void deleteDataBaseData(String typeId) {

		Class<?> type = GameInfo.class;

		// Single quotes are doubled to keep the value inside the SQL literal, for example "a'b"
		// becomes 'a''b'. String.valueOf turns a null id into the text null.
		String sql = "where typeId= '" + String.valueOf(typeId).replace("'", "''") + "'";

		PersistentSynUtils.execDeleteData(type, sql);
	}

	public void deleteThirdDataBaseData(String typeId) {
		DebugTool.debug("GetDataService", "deleteThirdDataBaseData");
		Class<?> type = SearchGameInfo.class;

		String sql = "where typeId = '" + String.valueOf(typeId).replace("'", "''") + "'";

		PersistentSynUtils.execDeleteData(type, sql);
	}

	public void deleteScreenShootFromGameInfo(String gameId) {

		Class<?> type = ScreenShootInfo.class;

		String sql = "where  gameId= '" + String.valueOf(gameId).replace("'", "''") + "'";
		PersistentSynUtils.execDeleteData(type, sql);
	}

	/**
	 * Exceptions are caught and printed, so a failed delete does not abort the per-game loop in
	 * syncThirdTypeList.
	 */
	public void deleteThirdDownloadData(String gameId) {
		try {
			DebugTool.debug("GetDataService", "deleteDownloadData");
			Class<?> type = DownloadAddressInfo.class;

			String sql = "where gameId = '" + String.valueOf(gameId).replace("'", "''") + "'";

			PersistentSynUtils.execDeleteData(type, sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 同步第三方游戏分类及各分类下的游戏列表
	void syncThirdTypeList() {
		// Fetches third-party categories, replaces SearchTypeInfo rows, then fetches each
		// category's first page of games. Those games are stored as SearchGameInfo with their
		// download addresses. The foreground check is repeated before each network call and before
		// each write, so a sync stops as soon as the market app comes to the front.
		if (!isRunning(serviceContext, "com.nordabex.tcltvmarket")) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.context));
			params.setUserId(UserInfoUtil.getUserId(serviceContext));
			TaskResult result = HttpApi.getList("http://api.gamestore.example:25001/storeinterface/thirdtypelist.do",
					"http://api2.gamestore.example:25001/storeinterface/thirdtypelist.do",
					"http://203.0.113.10:25001/storeinterface/thirdtypelist.do", SearchTypeInfo.class,
					params.toJsonParam());
			if (result.getCode() == 0 && result.getData() != null) {
				if (!isRunning(serviceContext, "com.nordabex.tcltvmarket")) {
					// Old categories are deleted only after a successful response, so a failed
					// request leaves the previous data in place.
					deleteThirdTabDate();
					for (SearchTypeInfo info : (Group<SearchTypeInfo>) result.getData()) {
						PersistentSynUtils.addModel(info);
					}
					Group types = (Group) result.getData();
					for (int i = 0; i < types.size(); i++) {
						String typeId = ((SearchTypeInfo) types.get(i)).getId();
						String typeName = ((SearchTypeInfo) types.get(i)).getName();
						if (!isRunning(serviceContext, "com.nordabex.tcltvmarket")) {
							HttpReqParams gameParams = new HttpReqParams();
							gameParams.setGameType(typeId);
							// Only the first page of 24 games per category is stored.
							gameParams.setPageSize(24);
							gameParams.setCurrentPage(1);
							gameParams.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.context));
							TaskResult gameResult = HttpApi.getList("http://api.gamestore.example:25001/storeinterface/thirdgamebytypelist.do",
									"http://api2.gamestore.example:25001/storeinterface/thirdgamebytypelist.do",
									"http://203.0.113.10:25001/storeinterface/thirdgamebytypelist.do",
									SearchGameInfo.class, gameParams.toJsonParam());
							if (gameResult.getCode() == 0 && gameResult.getData() != null) {
								DebugTool.debug("GetDataService",
										"result.getData().size =" + ((Group) gameResult.getData()).size());
								// An empty game list keeps the previously stored games for that
								// category and counts as a failure.
								if (((Group) gameResult.getData()).size() > 0) {
									if (!isRunning(serviceContext, "com.nordabex.tcltvmarket")) {
										// Stored games carry the typeId and typeName from the
										// category loop, because deletion by typeId depends on
										// that column.
										deleteThirdDataBaseData(typeId);
										for (SearchGameInfo game : (Group<SearchGameInfo>) gameResult.getData()) {
											game.setTypeId(typeId);
											game.setTypeName(typeName);
											PersistentSynUtils.addModel(game);
											Group<DownloadAddressInfo> downloadInfo = game.getDownloadInfo();
											// Each game's download addresses are deleted before
											// they are inserted again, so repeated syncs do not
											// pile up duplicates.
											deleteThirdDownloadData(game.getGameId());
											for (DownloadAddressInfo address : downloadInfo) {
												address.setGameId(game.getGameId());
												PersistentSynUtils.addModel(address);
											}
										}
										RecodUtil.appendRecord(serviceContext, "请求第三方游戏列表成功");
									} else {
										isAlreadySyn = false;
										RecodUtil.appendRecord(serviceContext, "请求第三方游戏列表失败");
									}
								} else {
									isAlreadySyn = false;
									RecodUtil.appendRecord(serviceContext, "请求第三方游戏列表失败");
								}
							}
						} else {
							isAlreadySyn = false;
							RecodUtil.appendRecord(serviceContext, "请求第三方游戏列表失败");
						}
					}
					RecodUtil.appendRecord(serviceContext, "请求第三方游戏分类标题成功");
				} else {
					isAlreadySyn = false;
					RecodUtil.appendRecord(serviceContext, "请求第三方游戏分类标题失败");
				}
			} else {
				isAlreadySyn = false;
				RecodUtil.appendRecord(serviceContext, "请求第三方游戏分类标题失败");
			}
		} else {
			isAlreadySyn = false;
			RecodUtil.appendRecord(serviceContext, "请求第三方游戏分类标题失败");
		}
	}

	// 同步预告游戏列表，以typeId "-1" 保存
	void syncTrailerGameList() {
		// Fetches up to 100 trailer games and stores them under the fixed typeId "-1", so
		// deleteDataBaseData("-1") clears only trailers and leaves the regular category games
		// alone.
		if (!isRunning(serviceContext, "com.nordabex.tcltvmarket")) {
			HttpReqParams params = new HttpReqParams();
			params.setPageSize(100);
			params.setCurrentPage(1);
			params.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.context));
			TaskResult result = HttpApi.getList("http://api.gamestore.example:25001/storeinterface/gtrailergame.do",
					"http://api2.gamestore.example:25001/storeinterface/gtrailergame.do",
					"http://203.0.113.10:25001/storeinterface/gtrailergame.do", GameInfo.class, params.toJsonParam());
			if (!isRunning(serviceContext, "com.nordabex.tcltvmarket")) {
				if (result.getCode() == 0 && result.getData() != null) {
					// An empty list changes nothing and does not clear isAlreadySyn, unlike a
					// failed request.
					if (((Group) result.getData()).size() > 0) {
						deleteDataBaseData("-1");
						// The display name for this pseudo-category is read from a string
						// resource.
						String typeName = getResources().getString(2131231176);
						for (GameInfo game : (Group<GameInfo>) result.getData()) {
							game.setDownToken(Constant.DOWN_FROM_LOCAL);
							game.setTypeId("-1");
							game.setTypeName(typeName);
							PersistentSynUtils.addModel(game);
							Group<ScreenShootInfo> imgs = game.getImgs();
							// Screenshots are replaced per game by gameId, in the same way
							// download addresses are for third-party games.
							deleteScreenShootFromGameInfo(game.getGameId());
							for (ScreenShootInfo img : imgs) {
								img.setGameId(game.getGameId());
								PersistentSynUtils.addModel(img);
							}
						}
						RecodUtil.appendRecord(serviceContext, "请求预告游戏列表成功");
					}
				} else {
					isAlreadySyn = false;
					RecodUtil.appendRecord(serviceContext, "请求预告游戏列表失败");
				}
			} else {
				isAlreadySyn = false;
				RecodUtil.appendRecord(serviceContext, "请求预告游戏列表失败");
			}
		} else {
			isAlreadySyn = false;
			RecodUtil.appendRecord(serviceContext, "请求预告游戏列表失败");
		}
	}

	// 同步游戏分类及各分类下的游戏列表
	void syncTypeList() {
		// Same two-level flow as syncThirdTypeList but for the store's own categories. It stores
		// TypeInfo rows, then GameInfo and ScreenShootInfo rows for each category. Here the
		// foreground check comes after each game request, so the response is discarded if the app
		// came to the front meanwhile.
		if (!isRunning(serviceContext, "com.nordabex.tcltvmarket")) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.context));
			params.setUserId(UserInfoUtil.getUserId(serviceContext));
			TaskResult result = HttpApi.getList("http://api.gamestore.example:25001/storeinterface/typelist.do",
					"http://api2.gamestore.example:25001/storeinterface/typelist.do",
					"http://203.0.113.10:25001/storeinterface/typelist.do", TypeInfo.class, params.toJsonParam());
			if (result.getCode() == 0 && result.getData() != null) {
				if (!isRunning(serviceContext, "com.nordabex.tcltvmarket")) {
					deleteTabDate();
					for (TypeInfo info : (Group<TypeInfo>) result.getData()) {
						PersistentSynUtils.addModel(info);
					}
					Group types = (Group) result.getData();
					for (int i = 0; i < types.size(); i++) {
						// The category id comes from getTypeId here, while the third-party
						// categories use getId.
						String typeId = ((TypeInfo) types.get(i)).getTypeId();
						String typeName = ((TypeInfo) types.get(i)).getName();
						if (!isRunning(serviceContext, "com.nordabex.tcltvmarket")) {
							HttpReqParams gameParams = new HttpReqParams();
							gameParams.setTypeId(typeId);
							gameParams.setPageSize(24);
							gameParams.setCurrentPage(1);
							// The per-category request takes its user id from BaseApplication,
							// while the category request uses UserInfoUtil.
							gameParams.setUserId(BaseApplication.getUserId_2());
							gameParams.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.context));
							TaskResult gameResult = HttpApi.getList("http://api.gamestore.example:25001/storeinterface/glist.do",
									"http://api2.gamestore.example:25001/storeinterface/glist.do",
									"http://203.0.113.10:25001/storeinterface/glist.do", GameInfo.class,
									gameParams.toJsonParam());
							if (!isRunning(serviceContext, "com.nordabex.tcltvmarket")) {
								if (gameResult.getCode() == 0 && gameResult.getData() != null) {
									// An empty game list keeps the old rows for that category yet
									// still logs success below.
									if (((Group) gameResult.getData()).size() > 0) {
										deleteDataBaseData(typeId);
										for (GameInfo game : (Group<GameInfo>) gameResult.getData()) {
											game.setDownToken(Constant.DOWN_FROM_LOCAL);
											game.setTypeId(typeId);
											game.setTypeName(typeName);
											PersistentSynUtils.addModel(game);
											Group<ScreenShootInfo> imgs = game.getImgs();
											deleteScreenShootFromGameInfo(game.getGameId());
											for (ScreenShootInfo img : imgs) {
												img.setGameId(game.getGameId());
												PersistentSynUtils.addModel(img);
											}
										}
									}
									RecodUtil.appendRecord(serviceContext, "请求游戏分类列表成功");
								} else {
									isAlreadySyn = false;
									RecodUtil.appendRecord(serviceContext, "请求游戏分类列表失败");
								}
							} else {
								isAlreadySyn = false;
								RecodUtil.appendRecord(serviceContext, "请求游戏分类列表失败");
							}
						} else {
							isAlreadySyn = false;
							RecodUtil.appendRecord(serviceContext, "请求游戏分类列表失败");
						}
					}
					RecodUtil.appendRecord(serviceContext, "请求游戏分类标题成功");
				} else {
					isAlreadySyn = false;
					RecodUtil.appendRecord(serviceContext, "请求游戏分类标题失败");
				}
			} else {
				isAlreadySyn = false;
				RecodUtil.appendRecord(serviceContext, "请求游戏分类标题失败");
			}
		} else {
			isAlreadySyn = false;
			RecodUtil.appendRecord(serviceContext, "请求游戏分类标题失败");
		}
	}

	// 同步广告数据
	void syncAdData() {
		// Fetches the ad set for the fixed model id "10002". It replaces every ADInfo row and tags
		// each ad with a display name from a string resource.
		if (!isRunning(serviceContext, "com.nordabex.tcltvmarket")) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.context));
			params.setModelId("10002");
			TaskResult result = HttpApi.getObject("http://api.gamestore.example:25001/storeinterface/adsbymodel.do",
					"http://api2.gamestore.example:25001/storeinterface/adsbymodel.do",
					"http://203.0.113.10:25001/storeinterface/adsbymodel.do", AdModelInfo.class, params.toJsonParam());
			if (result.getCode() == 0 && result.getData() != null) {
				// The response is an AdModelInfo wrapper, and the ad list is its data field.
				Group<ADInfo> ads = ((AdModelInfo) result.getData()).getData();
				if (!isRunning(serviceContext, "com.nordabex.tcltvmarket")) {
					// All stored ads are cleared even if the returned list is empty.
					deleteAdData();
					for (ADInfo ad : ads) {
						ad.setTypeName(getResources().getString(2131231048));
						PersistentSynUtils.addModel(ad);
					}
					RecodUtil.appendRecord(serviceContext, "请求广告数据成功");
				} else {
					isAlreadySyn = false;
					RecodUtil.appendRecord(serviceContext, "请求广告数据失败");
				}
			} else {
				isAlreadySyn = false;
				RecodUtil.appendRecord(serviceContext, "请求广告数据失败");
			}
		} else {
			isAlreadySyn = false;
			RecodUtil.appendRecord(serviceContext, "请求广告数据失败");
		}
	}

	// 同步视频教学列表
	void syncVideoList() {
		// Fetches the first 3 videos of type "004" and replaces every stored VideoInfo row.
		if (!isRunning(serviceContext, "com.nordabex.tcltvmarket")) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(BaseApplication.context));
			params.setVideoType("004");
			params.setCurrentPage(1);
			params.setPageSize(3);
			// The empty TaskResult is replaced at once by the HTTP result.
			TaskResult result = new TaskResult();
			result = HttpApi.getList("http://api.gamestore.example:25001/storeinterface/videolist.do",
					"http://api2.gamestore.example:25001/storeinterface/videolist.do",
					"http://203.0.113.10:25001/storeinterface/videolist.do", VideoInfo.class, params.toJsonParam());
			if (result.getCode() == 0 && result.getData() != null) {
				// Here an empty list counts as a failure, and the stored videos are kept.
				if (((Group) result.getData()).size() > 0) {
					deleteVideoInfoData();
					for (VideoInfo video : (Group<VideoInfo>) result.getData()) {
						PersistentSynUtils.addModel(video);
					}
					RecodUtil.appendRecord(serviceContext, "请求视频教学列表成功");
				} else {
					isAlreadySyn = false;
					RecodUtil.appendRecord(serviceContext, "请求视频教学列表失败");
				}
			} else {
				isAlreadySyn = false;
				RecodUtil.appendRecord(serviceContext, "请求视频教学列表失败");
			}
		} else {
			isAlreadySyn = false;
			RecodUtil.appendRecord(serviceContext, "请求视频教学列表失败");
		}
	}

	// 上报设备码和产品id，获取并保存设备信息
	void syncDeviceInfo() {
		// Reads the device code and product id and saves them locally. It then sends them with
		// channel "0" and type 1, and saves the returned DeviceInfo to preferences.
		if (!isRunning(serviceContext, "com.nordabex.tcltvmarket")) {
			HttpReqParams params = new HttpReqParams();
			String deviceCode = DeviceInfoUtil.getDeviceCode(serviceContext.getContentResolver());
			String productId = DeviceInfoUtil.getProductId(serviceContext, getContentResolver());
			// Both values are saved before the request, so they persist even when the request
			// fails or the app is in front.
			DeviceInfoUtil.saveDeviceCode(deviceCode, serviceContext);
			DeviceInfoUtil.saveProductId(productId, serviceContext);
			params.setDeviceCode(deviceCode);
			params.setProductId(productId);
			params.setChannelId("0");
			params.setType(1);
			TaskResult result = HttpApi.getObject("http://api.gamestore.example:25001/storeinterface/deviceid.do",
					"http://api2.gamestore.example:25001/storeinterface/deviceid.do",
					"http://203.0.113.10:25001/storeinterface/deviceid.do", DeviceInfo.class, params.toJsonParam());
			// Success depends only on the result code; the data is passed on to saveDeviceInfoToSP
			// without a null check.
			if (result.getCode() == 0) {
				if (!isRunning(serviceContext, "com.nordabex.tcltvmarket")) {
					DeviceInfo deviceInfo = (DeviceInfo) result.getData();
					DeviceInfoUtil.saveDeviceInfoToSP(serviceContext, deviceInfo);
					RecodUtil.appendRecord(serviceContext, "获取设备id信息成功");
				} else {
					RecodUtil.appendRecord(serviceContext, "获取设备id信息失败");
					isAlreadySyn = false;
				}
			} else {
				RecodUtil.appendRecord(serviceContext, "获取设备id信息失败");
				isAlreadySyn = false;
			}
		} else {
			RecodUtil.appendRecord(serviceContext, "获取设备id信息失败");
			isAlreadySyn = false;
		}
	}

	boolean isStarted = false;
	public Thread syncThread;
	/**
	 * Checked by onStartCommand so that a new sync thread is started only while this is false.
	 */
	public boolean isSyncing = false;
}
