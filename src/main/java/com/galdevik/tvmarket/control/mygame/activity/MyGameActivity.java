/*
 * Shows MyGameInfo records as a paged grid of 12 per page, and holds static helpers that build
 * game records, check the child-lock age and free storage, and start downloads. onCreate wires the
 * views, registers a download-state receiver with the shared handler and loads the list on a
 * background thread. onGamesLoaded then counts pages, rebuilds the page dots and shows a page.
 * refreshPage copies the current slice of gameList into pageList for the adapter; nextPage,
 * prevPage and moveToFront change pageIndex before calling it. Keys switch an edit mode that is
 * mirrored into the adapter, and horizontal swipes longer than 80 pixels turn pages.
 */
package com.galdevik.tvmarket.control.mygame.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.AppConfig2;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.mygame.download.MyGameAdapter;
import com.galdevik.tvmarket.control.mygame.receiver.BReceiver;
import com.galdevik.tvmarket.control.mygame.receiver.DownStateReceiver;
import com.galdevik.tvmarket.control.mygame.view.MyGameItemView;
import com.galdevik.tvmarket.control.mygame.view.MyGameRecyclerView;
import com.galdevik.tvmarket.control.setup.SetupChildlockSetPasswordActivity;
import com.galdevik.tvmarket.entity.Group;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.galdevik.tvmarket.model.net.http.download.DownloadManager;
import com.galdevik.tvmarket.model.net.http.download.FileDownInfo;
import com.galdevik.tvmarket.util.GameIdUtil;
import com.galdevik.tvmarket.util.KeyCodes;
import com.galdevik.tvmarket.util.NetworkUtils;
import com.galdevik.tvmarket.util.StorageUtils;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.CustomToast;
import com.galdevik.tvmarket.view.LoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

public class MyGameActivity extends BaseActivity{
	/**
	 * Taken from the imageLoader field inherited from BaseActivity in onCreate and handed to the
	 * adapter for drawing game icons.
	 */
	private AppIconLoader appIconLoader;
	LoadingView loadingView;
	TextView emptyView;
	/** 我的游戏RecycleView */
	MyGameRecyclerView recyclerView;
	/** 我的游戏列表数据LIST */
	ArrayList<MyGameInfo>gameList = new ArrayList<MyGameInfo>();
	/**
	 * Built once in onCreate and reused; refreshPage hands it each new page list and sets it on
	 * the recycler view again.
	 */
	MyGameAdapter adapter;
	/**
	 * A span count of 3 in horizontal orientation lays the items out in three rows that extend
	 * sideways.
	 */
	private GridLayoutManager layoutManager;
	private DownloadManager downloadManager;
	/**
	 * Shared by dispatchKeyEvent and toggleEditMode; each change is also pushed to the adapter
	 * through MyGameAdapter.setEditMode so both sides agree.
	 */
	boolean editMode = false;
	/** 下载广播接收器 */
	private DownStateReceiver downStateReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature must be requested before setContentView adds content, so this call has
		// to stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		setContentView(ResourceIds.activity_my_game);
		ViewUtils.initWindow(this);
		ViewUtils.initWindow(getWindow().getDecorView());
		
		// Field initializers, including handler, loadGamesTask and comparator, have already run by
		// now, so handler is not null when it is passed below.
		appIconLoader = imageLoader;
		
		loadingView = (LoadingView) findViewById(ViewIds.mygame_loading_view);
		emptyView = (TextView) findViewById(ViewIds.mygame_empty_text);
		recyclerView = (MyGameRecyclerView) findViewById(ViewIds.mygame_recycler_view);
		pageIndicator = (LinearLayout) findViewById(ViewIds.mygame_page_indicator);
		downloadManager = DownloadManager.getInstance(this);
		// 注册下载广播接收者
		downStateReceiver = new DownStateReceiver(handler);
		downloadManager.registerReceiver(downStateReceiver);
		
		
		adapter = new MyGameAdapter(recyclerView,
				this, appIconLoader, handler, downloadManager);
		layoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.HORIZONTAL,
				false);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		
		applyViewState(true);
		// The list is loaded off the main thread; its results must come back through the handler
		// before onGamesLoaded touches any view.
		new Thread(loadGamesTask).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing this static path makes onStart skip its reload until the path is set again.
		BReceiver.storagePath = null;

		// 注销下载广播接收者
		try {
			if (downStateReceiver != null) {
				downloadManager.unregisterReceiver(downStateReceiver);
				downStateReceiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}

	/** 加载游戏列表任务 */
	private Runnable loadGamesTask = new LoadGamesTask(this);
	
	@Override
	protected void onStart() {
		super.onStart();
		// 存储路径不为空时刷新
		if (!GameIdUtil.isBlank(BReceiver.storagePath)) {
			new Thread(loadGamesTask).start();
		}
	}

	/** The My Games record of a game, as buildMyGameInfo builds it. */
	public static MyGameInfo createMyGameInfo(Context context, GameInfo gameInfo) {
		return buildMyGameInfo(context, gameInfo);
	}

	/**
	 * 根据游戏信息构建我的游戏info
	 */
	public static MyGameInfo buildMyGameInfo(Context context, GameInfo gameInfo) {
		// The id is built by string concatenation, so a null id becomes the text "null" rather
		// than an empty string.
		MyGameInfo myGameInfo = null;
		String gameId = gameInfo.getGameId() + "";
		String packageName = gameInfo.getPackageName();
		String name = gameInfo.getGameName();
		String previewIconUrl = gameInfo.getMinPhoto();
		String downUrl = gameInfo.getFile();
		String localDir = getGameDir(context);
		String localFilename = getZipName(gameInfo);
		// A missing version code is stored as 0.
		int versionCode = gameInfo.getVersionCode() != null ? gameInfo
				.getVersionCode() : 0;
		if (!gameId.equals("")) {
			int downToken = AppConfig2.downToken;
			int state = 0;
			String path = "";
			// A new record starts with state 0 and an empty path, and gets a runCounts one above
			// the largest now in the table, so it ranks above every stored game.
			myGameInfo = new MyGameInfo(gameId, packageName, name,
					previewIconUrl, downUrl, localDir, localFilename, state,
					versionCode, path, SyncDbFacade.queryMax(MyGameInfo.class,
							"runCounts") + 1);
			myGameInfo.setDownToken(downToken);
		}
		myGameInfo.setMinPhoto(gameInfo.getMinPhoto());
		myGameInfo.setMiddlePhoto(gameInfo.getMiddlePhoto());
		return myGameInfo;
	}

	/** 获取游戏目录 */
	private static String getGameDir(Context context) {
		String gameDir;
		// With enableLog off, the configured AppConfig2.gameDir is used as is; otherwise the
		// directory comes from external storage.
		if (!AppConfig2.enableLog) {
			gameDir = AppConfig2.gameDir;
		} else {
			try {
				String path = StorageUtils.getExternalStoragePath();
				// With no external path, games go to the parent of the app's files directory,
				// ending in a slash.
				if (GameIdUtil.isBlank(path)) {
					String dataFileDir = context.getFilesDir()
							.getParentFile().getAbsolutePath();
					gameDir = dataFileDir + "/";
				} else {
					gameDir = path + "/atet/tvmarket/game/";
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure while resolving the path falls back to the root directory.
				gameDir = "/";
			}
		}
		return gameDir;
	}

	/** 根据GameInfo获取压缩包名称 */
	public static String getZipName(GameInfo gameInfo) {
		// For package "com.example.game" and id 42 the name is "com.example.game_42.zip".
		return gameInfo.getPackageName() + "_" + gameInfo.getGameId() + ".zip";
	}

	/** 根据MyGameInfo获取压缩包名称 */
	public static String getZipName(MyGameInfo gameInfo) {
		return gameInfo.getPackageName() + "_" + gameInfo.getGameId() + ".zip";
	}

	/** 获取apk路径 */
	public static String getApkPath(MyGameInfo gameInfo) {
		// Uses the same package-and-id base as the zip name, with an .apk ending, inside the
		// record's local directory.
		return new File(gameInfo.getLocalDir(), gameInfo.getPackageName() + "_" + gameInfo.getGameId() + ".apk").getAbsolutePath();
	}

	/** Checks the age limit, then starts, as checkAgeAndStart does. */
	public static void startDownload(final Context context, final GameInfo info, final Callback call) {
		checkAgeAndStart(context, info, call);
	}

	/**
	 * 检查年龄限制，合格时执行回调，没有回调则下载游戏；不合格时打开童锁密码界面。
	 */
	public static void checkAgeAndStart(final Context context, final GameInfo info, final Callback call) {
		if (context == null || info == null) {
			return;
		}
		
		// The package name is quoted by sqlEscapeString; a null name is queried as the text
		// "null".
		Group list = SyncDbFacade.queryList(MyGameInfo.class, " packageName=" + DatabaseUtils.sqlEscapeString(String.valueOf(info.getPackageName())));
		boolean canPlay = true;
		// The age limit is checked only for games not yet stored; any game already in the table
		// may always proceed.
		if (list == null || list.size() <= 0) {
			Integer fitAge = info.getFitAge();
			if (null != fitAge) {
				SharedPreferences preferences = context.getSharedPreferences("childlock", Context.MODE_PRIVATE);
				// With no age saved the default is 100, so any fit age up to 100 passes; with age
				// 8 and fit age 12 the game is blocked.
				int age = preferences.getInt("age", 100);// 小孩的年龄段

				if (fitAge > age) {
					canPlay = false;
				}
			}
		}
		
		if (canPlay) {
			if (null != call) {
				call.onDone();
			} else {
				// Without a callback, a passing check goes straight to downloadGame.
				downloadGame(context, info);
			}
		} else {
			// 不合格小于合格年龄。
			Intent intent = new Intent();
			intent.setClass(context, SetupChildlockSetPasswordActivity.class);
			intent.putExtra("gameDetail", "gameDetail");
			((android.app.Activity) context).startActivityForResult(intent, 0);
		}
	}

	/** 检查年龄限制，合格则下载游戏 */
	public static void checkAgeAndDownload(Context context, GameInfo info) {
		checkAgeAndStart(context, info, (Callback) null);
	}

	/** 进入或退出编辑模式 */
	static void toggleEditMode(MyGameActivity activity, boolean editMode) {
		// Unlike the key handler, this sets the mode directly and shows or hides the arrow on
		// every attached item.
		activity.editMode = editMode;
		MyGameAdapter.setEditMode(editMode);
		for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
			((MyGameItemView) activity.recyclerView.getChildAt(i)).getArrowView()
					.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/** 启动游戏 */
	public static boolean launchGame(Context context, GameInfo gameInfo) {
		if (context == null || gameInfo == null || gameInfo.getPackageName() == null) {
			return false;
		}
		// The package manager returns null when the package has no launch activity, and the method
		// then reports false.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(gameInfo.getPackageName());
		if (intent == null) {
			return false;
		}
		// A new-task flag lets the game start from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}

	/** 根据下载状态更新对应游戏项的显示 */
	void updateItemState(String gameId, int state, int progress) {
		// getChildAt looks only at the attached child views and returns null when the index is out
		// of their range, so an item not on screen is left alone.
		MyGameItemView itemView = (MyGameItemView) recyclerView.getChildAt(adapter.indexOfGame(gameId));
		if (itemView != null) {
			switch (state) {
				// Code 100 binds the progress bar to this game and shows the downloading icon
				// along with the percentage.
				case 100:
					itemView.getProgressText().setText(progress + "%");
					itemView.getProgressBar().setGameId(gameId);
					itemView.getProgressBar().setProgress(progress);
					itemView.getStateView().setBackgroundResource(DrawableIds.mygame_state_downloading);
					break;
				// Code 101 changes only the percentage and the bar.
				case 101:
					itemView.getProgressText().setText(progress + "%");
					itemView.getProgressBar().setProgress(progress);
					break;
				// Code 102 clears the progress and hides its layout under the finished icon.
				case 102:
					itemView.getProgressBar().reset();
					itemView.getStateView().setBackgroundResource(DrawableIds.mygame_state_finished);
					itemView.getProgressText().setText("");
					itemView.getProgressLayout().setVisibility(View.INVISIBLE);
					break;
				case 103:
					itemView.getStateView().setVisibility(View.VISIBLE);
					itemView.getStateView().setBackgroundResource(DrawableIds.mygame_state_paused);
					itemView.getProgressText().setText("");
					break;
				case 104:
					itemView.getStateView().setVisibility(View.VISIBLE);
					itemView.getStateView().setBackgroundResource(DrawableIds.mygame_state_downloading);
					itemView.getProgressText().setText(Layouts.mygame_state_waiting);
					break;
				// Code 106 keeps a percentage already shown but clears any other text; codes not
				// listed here change nothing.
				case 106:
					itemView.getStateView().setBackgroundResource(DrawableIds.mygame_state_stopped);
					if (!itemView.getProgressText().getText().toString().endsWith("%")) {
						itemView.getProgressText().setText("");
					}
					break;
				default:
					break;
			}
		}
	}

	private static boolean checkStorageSpace(final Context context, GameInfo game, MyGameInfo mygame) {
		// Returns false when storage cannot hold the game, after showing a toast that says why.
		if (context == null || game == null || mygame == null) {
			return false;
		}
		
		final String dir = mygame.getLocalDir();
		long localBytes = StorageUtils.getAvailableSize(dir);
		long gameSize = -1;
		try {
			// A game size that does not parse, including a null one, stops the download with a
			// warning toast.
			gameSize = Long.parseLong(game.getGameSize() + "");
		} catch (Exception e1) {
			CustomToast.makeText(context, "\u6e38\u620f\u5927\u5c0f\u5f02\u5e38!")
					.show();
			return false;
		}
		// 游戏大小超过下载目录的可用空间
		if (gameSize > 0 && localBytes >= 0 && gameSize > localBytes) {
			if (AppConfig2.enableLog ? StorageUtils.isExternalStorageReady() : true) {
				CustomToast.makeText(context, Layouts.external_storage_not_enough,
						Toast.LENGTH_SHORT).show();
			} else {
				CustomToast.makeText(context, Layouts.internal_storage_not_enough,
						Toast.LENGTH_SHORT).show();
			}

			return false;
		} else {
			boolean isExistStorage = false;
			String phonedir = Environment
					.getDataDirectory().getAbsolutePath();
			if (phonedir == null || phonedir.length() <= 0) {
				phonedir = "/data";
			}
			long availableSize = StorageUtils
					.getAvailableSize(phonedir);

			long totalSize = StorageUtils
					.getTotalSize(phonedir);
			// Reserve on the data partition: 500 MiB when it holds more than 3 GiB, else one tenth
			// of it, e.g. 2 GiB total gives about 205 MiB.
			long metaSize = (totalSize > 3L * 1024 * 1024 * 1024) ? 500 * 1024 * 1024
					: totalSize / 10;
			if (AppConfig2.enableLog) {
				isExistStorage = StorageUtils
						.isExternalStorageReady();
			} else {
				isExistStorage = true;
			}
			// 1.如果只存在data目录，且下载后剩余空间小于总空间的10%（最多500M），提示空间不足
			if (!isExistStorage
					&& availableSize - gameSize < metaSize) {
				CustomToast.makeText(context, Layouts.internal_storage_not_enough,
						Toast.LENGTH_SHORT).show();
				return false;
			} else if (isExistStorage
					&& localBytes < 300 * 1024 * 1024) {// 如果外置存在，当前的可用空间小于300M，提示空间不足
				CustomToast.makeText(context, Layouts.external_storage_not_enough,
						Toast.LENGTH_SHORT).show();
				return false;
			}
			return true;
		}
	}

	/** 游戏列表加载完成后计算页数并显示 */
	void onGamesLoaded() {
		// Touches views, so it has to run on the main thread.
		int size = gameList.size();
		if (size > 0) {
			ArrayList<MyGameInfo> games = gameList;
			// Games are paged 12 at a time: 12 games give 1 page, 13 give 2, 25 give 3. An empty
			// list gives 0 pages.
			if (size % 12 == 0) {
				pageCount = size / 12;
			} else {
				pageCount = size / 12 + 1;
			}
		} else {
			pageCount = 0;
		}
		// The dots are rebuilt before refreshPage so that it finds them when it marks the current
		// one.
		updatePageIndicator();
		if (pageCount > 0) {
			refreshPage();
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
		} else {
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			// The loading view is hidden in both branches; the empty text appears only when there
			// are no games.
			emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	/** 刷新当前页数据和页码指示 */
	final void refreshPage() {
		pageList.clear();
		// Every page but the last copies exactly 12 entries, from pageIndex*12 up to but not
		// including (pageIndex+1)*12.
		if (pageIndex + 1 < pageCount) {
			for (int i = (pageIndex * 12); i < ((pageIndex + 1) * 12); i++) {
				pageList.add(gameList.get(i));
			}
		} else {
			if (pageCount > 0) {
				// A page index past the end is pulled back to the last page; e.g. 25 games, 3
				// pages and pageIndex 5 becomes 2 and copies only entry 24.
				pageIndex = pageCount - 1;
			}
			for (int i = (pageIndex * 12); i < gameList.size(); i++) {
				pageList.add(gameList.get(i));
			}
		}
		
		adapter.setGames(pageList);
		// Setting the adapter again makes the recycler view rebuild its children for the new page.
		recyclerView.setAdapter(adapter);
		if (pageIndicator != null) {
			for (int i = 0; i < pageIndicator.getChildCount(); i++) {
				ImageView imageView = (ImageView) pageIndicator.getChildAt(i);
				if (i == pageIndex) {
					imageView
							.setImageResource(DrawableIds.page_indicator_selected);
				} else {
					imageView
							.setImageResource(DrawableIds.page_indicator_normal);
				}
			}
		}
	}

	/** 重建页码指示器 */
	final void updatePageIndicator() {
		pageIndicator.removeAllViews();
		// A single page gets no dots at all; the images are set later by refreshPage.
		if (pageCount > 1) {
			for (int i = 0; i < pageCount; i++) {
				ImageView imageView = new ImageView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = 5;
				params.rightMargin = 5;
				imageView.setLayoutParams(params);
				pageIndicator.addView(imageView);
			}
		}
	}

	private float touchDownX = 0, touchLastX = 0;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		final int action = event.getAction();
		final int keyCode = event.getKeyCode();
		if (KeyCodes.isButtonY(keyCode) || keyCode == KeyEvent.KEYCODE_MENU) {
			// Only the first press of Y or Menu counts; repeats fall through to the default
			// handling.
			if (event.getRepeatCount() == 0) {
				// Edit mode is entered on key release and only when the page has games; both press
				// and release are consumed, so the key can only turn edit mode on.
				if (action == KeyEvent.ACTION_UP && !editMode && adapter.getItemCount() > 0) {
					editMode = !editMode;
					MyGameAdapter.setEditMode(editMode);
					int childCount = recyclerView.getChildCount();
					for (int i = 0; i < childCount; i++) {
						MyGameItemView itemView = (MyGameItemView) recyclerView
								.getChildAt(i);
						ImageView arrowView = itemView.getArrowView();
						arrowView.setVisibility(View.VISIBLE);
					}
				}
				return true;
			}
		} else if (editMode && (KeyCodes.isButtonB(keyCode) || KeyCodes.isBack(keyCode))) {
			if (action == KeyEvent.ACTION_UP) {
				if (editMode) {
					editMode = !editMode;
					MyGameAdapter.setEditMode(editMode);
					int childCount = recyclerView.getChildCount();
					for (int i = 0; i < childCount; i++) {
						MyGameItemView itemView = (MyGameItemView) recyclerView
								.getChildAt(i);
						ImageView arrowView = itemView.getArrowView();
						arrowView.setVisibility(View.INVISIBLE);
					}
				}
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/** 左右滑动翻页 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// touchLastX is reset so that a tap with no move never turns a page.
				touchLastX = 0;
				touchDownX = event.getX();
				break;
			case MotionEvent.ACTION_UP: {
				// A move of more than 80 pixels to the right shows the previous page, more than 80
				// to the left the next; e.g. down at 300 and last at 180 gives -120, the next
				// page.
				float distance = touchLastX - touchDownX;
				if (touchLastX != 0) {
					if (distance > 80) {
						prevPage();
						break;
					}
					if (distance < -80) {
						nextPage();
					}
				}
				break;
			}
			case MotionEvent.ACTION_MOVE:
				touchLastX = event.getX();
				break;
			default:
				break;
		}
		// The event is still passed on, so the child views get taps and swipes as well.
		return super.dispatchTouchEvent(event);
	}

	/** Downloads the game again, as downloadGame does. */
	public static boolean restartDownload(Context context, GameInfo gameInfo) {
		return downloadGame(context, gameInfo);
	}

	/**
	 * 下载游戏
	 */
	public static boolean downloadGame(Context context, GameInfo gameInfo) {
		// With no network, nothing is built and false is returned.
		if (!NetworkUtils.checkNetwork(context, true)) {
			return false;
		}

		boolean succ = false;
		MyGameInfo info = buildMyGameInfo(context, gameInfo);

		if (info == null) {
			CustomToast.makeText(context, Layouts.game_info_invalid, Toast.LENGTH_SHORT).show();
			return succ;
		}

		// 检查存储空间
		boolean canDownload = checkStorageSpace(context, gameInfo, info);
		if (canDownload) {
			// 开始下载游戏
			DownloadManager dm = DownloadManager.getInstance(context);
			Group list = SyncDbFacade.queryList(MyGameInfo.class, " packageName=" + DatabaseUtils.sqlEscapeString(String.valueOf(gameInfo.getPackageName())));
			if (list != null && list.size() > 0) {
				// State 2 counts as downloaded and state 1 as downloading; both stop a new
				// download and only show a toast.
				if (((MyGameInfo) list.get(0)).getState() == 2) {
					// 已下载
					canDownload = false;
					CustomToast.makeText(
							context,
							info.getName()
									+ context
											.getString(Layouts.game_downloaded), Toast.LENGTH_SHORT)
							.show();
				} else if (((MyGameInfo) list.get(0)).getState() == 1) {
					// 下载中
					canDownload = false;
					CustomToast.makeText(
							context,
							info.getName()
									+ context
											.getString(Layouts.game_downloading), Toast.LENGTH_SHORT)
							.show();
				}
				
				// For a stored game, the stored record replaces the fresh one, so its directory,
				// file name and token are used.
				info = ((MyGameInfo) list.get(0));
			} else {
				// 统计下载游戏。
				new Thread((new GameCollectRecorder(info, gameInfo, context))).start();
			}
			if (canDownload) {
				// A game already running in the download manager is not queued again; the user is
				// told it is in progress.
				if (!dm.isRunning(info.getGameId())) {
					FileDownInfo downInfo = new FileDownInfo(
							info.getGameId(),
							info.getDownUrl(),
							info.getLocalDir(),
							info.getLocalFilename());
					downInfo.setExtraData(info.getName());
					// The record is attached to the download so the manager carries it along with
					// the file details.
					downInfo.setObject(info);
					dm.download(downInfo, info.getDownToken());
					CustomToast.makeText(
							context,
							info.getName()
									+ context
											.getString(Layouts.game_download_added), Toast.LENGTH_SHORT)
							.show();
				} else {
					CustomToast.makeText(
							context,
							info.getName()
									+ context
											.getString(Layouts.game_download_running), Toast.LENGTH_SHORT)
							.show();
				}
			}
			succ = true;
		}
		return succ;
	}

	/** 下一页 */
	public final void nextPage() {
		if (pageIndex < this.pageCount - 1) {
			pageIndex += 1;
			this.refreshPage();
			// The new page starts one width to the right and slides to 0 over 1000 ms; the running
			// animation is cancelled first so the two do not overlap.
			ViewCompat.setTranslationX(recyclerView, recyclerView.getWidth());
			ViewCompat.animate(recyclerView).cancel();
			ViewCompat.animate(recyclerView).translationX(0).translationY(0)
					.setDuration(1000);
		}
	}

	/**
	 * 把选中项移动到第一位
	 */
	public final boolean moveToFront(int position) {
		// Position is within the current page, so the list index is pageIndex*12+position; e.g.
		// page 1, position 3 gives index 15.
		MyGameInfo move = gameList.get((pageIndex * 12) + position);
		int max = SyncDbFacade.queryMax(MyGameInfo.class, "runCounts");
		// The run count becomes one above the table's largest, both in memory and in the table, so
		// the game now ranks first.
		move.setRunCounts(max + 1);
		SyncDbFacade.execSql("update myGameInfo set runCounts="
				+ move.getRunCounts() + " where gameId="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(move.getGameId())) + ";");
		gameList.remove((pageIndex * 12) + position);
		gameList.add(0, move);
		// Setting the index to 1 and calling prevPage lands on page 0 and also refreshes the page
		// and runs the slide-in.
		pageIndex = 1;
		prevPage();
		return true;
	}

	/** 上一页 */
	public final void prevPage() {
		if (pageIndex > 0) {
			pageIndex -= 1;
			this.refreshPage();
			// The previous page slides in from one width to the left.
			ViewCompat.setTranslationX(recyclerView,
					-recyclerView.getWidth());
			ViewCompat.animate(recyclerView).cancel();
			ViewCompat.animate(recyclerView).translationX(0).translationY(0)
					.setDuration(1000);
		}
	}

	/** 我的游戏Handler */
	Handler handler = new MyGameHandler(this);
	/** 排序使用 */
	Comparator<MyGameInfo> comparator = new RunCountComparator(this);
	private LinearLayout pageIndicator;
	/**
	 * Holds the slice shown on the current page; refreshPage clears it and fills it again before
	 * handing it to the adapter.
	 */
	private ArrayList<MyGameInfo> pageList = new ArrayList<MyGameInfo>();
	/**
	 * Derived from gameList.size() in onGamesLoaded; 0 means there are no games to show.
	 */
	int pageCount = 0;
	/** 从0开始 */
	int pageIndex = 0;
}
