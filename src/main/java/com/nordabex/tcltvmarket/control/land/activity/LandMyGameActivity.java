/*
 * Shows the user's saved games as a paged grid in a ViewPager, ten tiles per page in two rows of
 * five, and moves each game through download, unzip, install, launch and removal. onCreate calls
 * init and then starts a worker thread (GameListLoader). That thread reads the game records, sorts
 * them by run count and posts back to uiHandler, which builds the buttons and pages and registers
 * installReceiver. fillPages binds tiles from games and fills itemViewsByGameId, and download
 * broadcasts, install callbacks and dialogs later find tiles in that map by game id to refresh
 * them. Each game's state is an int whose low byte chooses the tile's look and what a click does.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import java.util.Collections;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.HiddenPackageInstaller;
import android.support.v4.view.PagerAdapter;
import android.os.Parcelable;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.app.Constant;
import com.nordabex.tcltvmarket.control.manage.activity.AddAppActivity;
import com.nordabex.tcltvmarket.control.manage.activity.MyGameActivity;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.MyGameInfo;
import com.nordabex.tcltvmarket.model.net.http.download.ApkDownListenner;
import com.nordabex.tcltvmarket.model.net.http.download.DownloadTask;
import com.nordabex.tcltvmarket.model.net.http.download.FileDownInfo;
import com.nordabex.tcltvmarket.receiver.BReceiver;
import com.nordabex.tcltvmarket.utils.AppUtil;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DialogUtil;
import com.nordabex.tcltvmarket.utils.NetUtil;
import com.nordabex.tcltvmarket.utils.ZipUtils;
import com.nordabex.tcltvmarket.view.costom.DownloadingImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandMyGameActivity extends LandControllerKeyActivity {
	
	/**
	 * Game records in display order. GameListLoader replaces the whole list on the UI thread, and
	 * every bound tile stores its index into this list under the game_title tag key.
	 */
	Group<MyGameInfo> games;
	/**
	 * Maps a game id to the tile that bindItemView last bound to it. An entry is added on every
	 * bind and removed only when a game is deleted.
	 */
	HashMap<String, View> itemViewsByGameId;
	/**
	 * Holds one inflated page layout per page. fillPages grows or trims it to pageCount, and
	 * MainPageAdapter reads this same list object.
	 */
	List<View> pageViews;
	/**
	 * Indicator dots, kept at pageCount entries by refreshPageIndicators.
	 */
	List<ImageView> pageIndicators;
	/**
	 * Index of the selected page, set by PageChangeListener.onPageSelected. It picks the
	 * highlighted dot and the refill start after a removal.
	 */
	int currentIndex;
	private LayoutInflater inflater;
	/**
	 * Page count from injectKeyCode: ten games per page, rounded up, never below one.
	 */
	int pageCount;
	/** 应用程序上下文对象 */
	Context context;
	private PackageManager packageManager;
	ViewPager viewPager;
	MainPageAdapter pageAdapter;
	/**
	 * The single AlertDialog being tracked. Each new dialog first calls dismissDialogs, so only
	 * the newest one is kept here.
	 */
	AlertDialog alertDialog;
	private Handler workerHandler;
	/**
	 * Created in onStart; the editor in prefsEditor is committed in onDestroy.
	 */
	SharedPreferences versionPrefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Holds the first-run flag that decides whether onCreate opens the lead screen.
	 */
	private SharedPreferences countPrefs;
    /** 安装应用程序等待对话框 */
	ProgressDialog progressDialog;
	/** 解压缩中标记 */
	boolean isUnzipping = false;
	/** 是否为编辑模式，编辑模式条目会显示复选框 */
	boolean editMode = false;
	/** 客户端主界面viewpager翻页按钮 */
	Button nextPageButton;
	Button prevPageButton;
	Button manageButton;
	private Button debugAddButton;
	/**
	 * Set in onDestroy. GameListLoader's posted task checks it so that no pages are built and no
	 * receiver is registered after destruction.
	 */
	boolean destroyed = false;
	/**
	 * Obtained from DownloadTask.getInstance in init. It is queried by game id for download state
	 * and percentage.
	 */
	DownloadTask downloadTask;
	/** 将dip或dp值转换为px值，保证尺寸大小不变 */
	public static int dip2px(Context context, float dpValue) { 
		final float scale = context.getResources().getDisplayMetrics().density; 
		// Adding 0.5 before the int cast rounds to the nearest pixel; for example 12dp at density
		// 1.5 gives 18.5, which becomes 18.
		return (int) (dpValue * scale + 0.5f); 
	}
	
	/** 将sp值转换为px值，保证文字大小不变 */
	public static int sp2px(Context context, float spValue) { 
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity; 
		// Same rounding as dip2px, but it uses scaledDensity, which also follows the user's font
		// size setting.
		return (int) (spValue * fontScale + 0.5f); 
	}

	/** 刷新分页指示器 */
	final void refreshPageIndicators() {
		// Trims or grows the dot list to pageCount, paints every dot with the idle drawable and
		// then marks the dot at currentIndex. Any exception, including an index past the end of
		// the list, is printed and dropped.
		try{
			LinearLayout indctorContainer = (LinearLayout) findViewById(R.id.linearLayout_indicator);
			if (pageIndicators.size() > pageCount) {
				// Dots are removed from the end backwards so the lower indexes stay valid while
				// the list shrinks.
				for(int i = pageIndicators.size() - 1; i >= pageCount; i--) {
					ImageView indicator = pageIndicators.remove(i);
					indctorContainer.removeView(indicator);
				}
			} else {
				// New dots get a 12dp left margin and are appended after the existing ones.
				int viewPadding = dip2px(this, 12);
				for(int i = pageIndicators.size(); i < pageCount; i++) {
					ImageView indicator = new ImageView(context);
					indicator.setFocusable(false);
					indicator.setFocusableInTouchMode(false);
					indicator.setBackgroundResource(R.drawable.big_round_brownish_gray);
					pageIndicators.add(indicator);
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, 
							LinearLayout.LayoutParams.WRAP_CONTENT);
					param.setMargins(viewPadding, 0, 0, 0);
					indctorContainer.addView(indicator, param);
				}
			}
			for (ImageView indicator : pageIndicators) {
				indicator.setBackgroundResource(R.drawable.big_round_brownish_gray);
			}
			// Runs after the loop above so that only the current page's dot differs from the rest.
			pageIndicators.get(currentIndex).setBackgroundResource(R.drawable.big_round_no);
		}catch(Exception e){
			e.printStackTrace();
		}	
	}
	

	/** 
     * 在子线程中运行的加载任务
     */
    private Runnable loadRunnable = new GameListLoader(this);

    /** 游戏点击监听器 */
	private View.OnClickListener itemClickListener = new ItemClickListener(this);

	/** 游戏条目长按监听器 */
	private View.OnLongClickListener itemLongClickListener = new ItemLongClickListener(this);
	
	/** 初始化翻页按钮及其他功能按钮 */
	static void initButtons(LandMyGameActivity activity) {
		// Runs on the UI thread from GameListLoader after games has been set, so the empty check
		// at the end sees the loaded list. The paging buttons are not focusable, which keeps D-pad
		// focus on the tiles. The other buttons share the tiles' focus-scaling and touch-to-focus
		// listeners.
		activity.nextPageButton = (Button) activity.findViewById(2131427834);
		activity.nextPageButton.setOnClickListener(new NextPageClickListener(activity));
		activity.nextPageButton.setFocusable(false);
		activity.prevPageButton = (Button) activity.findViewById(2131427833);
		activity.prevPageButton.setOnClickListener(new PrevPageClickListener(activity));
		activity.prevPageButton.setFocusable(false);
		Button optionButton = (Button) activity.findViewById(2131427831);
		optionButton.setOnClickListener(new OptionClickListener(activity));
		optionButton.setFocusableInTouchMode(true);
		optionButton.setOnFocusChangeListener(activity.itemFocusListener);
		optionButton.setOnTouchListener(activity.itemTouchListener);
		activity.manageButton = (Button) activity.findViewById(2131427838);
		activity.manageButton.setOnClickListener(new ManageClickListener(activity));
		activity.manageButton.setFocusableInTouchMode(true);
		activity.manageButton.setOnFocusChangeListener(activity.itemFocusListener);
		activity.manageButton.setOnTouchListener(activity.itemTouchListener);
		Button getGamesButton = (Button) activity.findViewById(2131427830);
		getGamesButton.setOnClickListener(new GetGamesClickListener(activity));
		getGamesButton.setFocusableInTouchMode(true);
		getGamesButton.setOnFocusChangeListener(activity.itemFocusListener);
		getGamesButton.setOnTouchListener(activity.itemTouchListener);
		((LinearLayout) activity.findViewById(2131427836)).setVisibility(View.GONE);
		// 没有游戏时让此按钮获得焦点
		if (activity.games.size() <= 0) {
			// When there are no games, focus goes to the get-games button so the user has
			// something to select.
			getGamesButton.requestFocusFromTouch();
		}
	}

	/** 翻到下一页 */
	static void nextPage(LandMyGameActivity activity) {
		// Moves one page right with a smooth scroll. The limit is pageViews.size() - 1, so with
		// three pages nothing happens on page 2.
		int currentItem = activity.viewPager.getCurrentItem();
		if (currentItem < activity.pageViews.size() - 1) {
			ViewPager viewPager = activity.viewPager;
			currentItem++;
			viewPager.setCurrentItem(currentItem, true);
		}
	}

	/** 翻到上一页 */
	static void prevPage(LandMyGameActivity activity) {
		// Moves one page left with a smooth scroll and stops at page 0.
		int currentItem = activity.viewPager.getCurrentItem();
		if (currentItem > 0) {
			ViewPager viewPager = activity.viewPager;
			currentItem--;
			viewPager.setCurrentItem(currentItem, true);
		}
	}

	/** 显示指定游戏的对话框
	 * @param id 游戏在列表中的位置
	 * @param message 显示信息
	 */
	private void showGameDialog(int id, String message) {
		// id is an index into games, taken from a tile's game_title tag. The positive button
		// uninstalls that game's package, and the negative button only closes the dialog.
		dismissDialogs();	
		final MyGameInfo info = games.get(id);
		alertDialog = new AlertDialog.Builder(this)
				.setTitle(R.string.dialog_title)
				.setMessage(message)
				.setPositiveButton(R.string.uninstall, new GameDialogPositiveListener(this, info))
				.setNegativeButton(R.string.cancel, new GameDialogNegativeListener(this))
				.setOnKeyListener(dialogKeyListener)
				.show();
		// The alpha is applied after show(), once the dialog's window exists.
		AppUtil.setDialogAlpha(alertDialog, Constant.DIALOG_BACKGROUND_ALPHA);
	}
	
	/** 把游戏对象绑定到对应的页面条目 */
	private void bindItemView(View gameView, MyGameInfo g) {
		// The tile's holder must already have been set as its plain tag by fillPages. Binding also
		// stores the game on the tile under TAG_KEY_GAME and maps the game id to the tile, which
		// click handlers and tipBarHandle rely on.
		GameItemHolder holder = (GameItemHolder) gameView.getTag();
		holder.titleView.setText(g.getName());
		holder.subtitleView.setText("");
		if (editMode) {
			holder.selectedMark.setVisibility(View.VISIBLE);
		} else {
			holder.selectedMark.setVisibility(View.GONE);
		}
		// The badge compares the whole state with 6, while every branch below uses only the low
		// byte.
		if (g.getState() == 6){
			holder.updateBadge.setVisibility(View.VISIBLE);
		} else {
			holder.updateBadge.setVisibility(View.GONE);
		}
		// Masks the state to its low 8 bits, so for example 0x102 becomes 2. States 0 and 4 show
		// the progress strip, state 1 loads the icon from its URL, and any other state loads the
		// icon through loadImage2 from the launch activity.
		int state = g.getState() & 0xff;
		if (state == 0 
				|| state == 4) {
			mImageFetcher.loadImage(g.getIconUrl(), holder.iconView, 8f);
			String url = g.getGameId();
			// DownloadTask is keyed by game id, so the game id is the value looked up here.
			if (downloadTask.isDownloading(url)) {
				String gameId = g.getGameId();
				int curPercent = downloadTask.getDownloadingPercentage(gameId);
				// A negative percentage means no figure is known yet. The tile then shows the
				// downloading text and an empty bar.
				if (curPercent >= 0) {
					holder.percentView.setText(curPercent + "%");
					holder.progressBar.setProgress(curPercent);
				} else {
					holder.percentView.setText(R.string.downloading);
					holder.progressBar.setProgress(0);
				}
				DownloadingImageView diiv = (DownloadingImageView) holder.downloadIcon;
				// The background is set only when the value read back through DownloadingImageView
				// differs from it.
				if (diiv.getBackgroundResId() != R.drawable.sliding_panel_selector){
					holder.downloadIcon.setBackgroundResource(R.drawable.sliding_panel_selector);
				}
				if (holder.progressLayout.getVisibility() != View.VISIBLE){
					holder.progressLayout.setVisibility(View.VISIBLE);
				}
			} else {
				// Not downloading: state 0 gets the normal pause background and state 4 the
				// disabled one. In both cases the strip stays visible with an empty percentage.
				if (state == 0) {
					holder.downloadIcon.setBackgroundResource(R.drawable.pause_button_normal_bg);
				} else {
					holder.downloadIcon.setBackgroundResource(R.drawable.pause_button_disable_bg);
				}
				holder.percentView.setText("");
				holder.progressLayout.setVisibility(View.VISIBLE);
			}
		} else {
			holder.progressLayout.setVisibility(View.GONE);
			if (state == 1) {
				mImageFetcher.loadImage(g.getIconUrl(), holder.iconView, 8f);
			} else {
				// If loadImage2 throws, the tile falls back to the highlighter_blue placeholder.
				try{
					mImageFetcher.loadImage2(g.getLaunchAct(), holder.iconView, 8f,context,g.getPackageName(),g.getLaunchAct(),g.getIconUrl());
				}catch(Exception e){
					e.printStackTrace();
					holder.iconView.setImageResource(R.drawable.highlighter_blue);
				}
			}
		}
		// The tags are set last so that click listeners and the id map see the game that was just
		// bound.
		gameView.setTag(R.id.TAG_KEY_GAME, g);
		itemViewsByGameId.put(g.getGameId(), gameView);
	}

	/** 处理游戏条目的点击 */
	static void handleItemClick(LandMyGameActivity activity, View gameView, MyGameInfo g) {
		// Dispatches on the low byte of the state. 6 offers an update, 1 unzips or offers
		// uninstall, 2 launches and falls back to install or uninstall offers, and 0 or 4 toggles
		// the download when the network check allows it. Any other value does nothing.
		int state = g.getState() & 0xff;
		if (state == 6) {
			activity.dismissDialogs();
			// The positive button resets the game to state 0 and starts its download; the negative
			// button only closes the dialog.
			activity.alertDialog = new AlertDialog.Builder(activity)
					.setTitle(R.string.dialog_title)
					.setMessage(activity.getResources().getString(2131231186))
					.setNegativeButton(2131231185, new UpdateDialogNegativeListener(activity))
					.setPositiveButton(2131231184, new UpdateDialogPositiveListener(activity, g))
					.setOnKeyListener(activity.dialogKeyListener)
					.show();
			AppUtil.setDialogAlpha(activity.alertDialog, Constant.DIALOG_BACKGROUND_ALPHA);
		} else if (state != 0 && state != 4) {
			if (state == 1) {
				// State 1 needs the local file. Only a name ending in .zip (checked
				// case-insensitively) is unpacked and installed; any other name shows a toast, and
				// a missing file leads to the uninstall dialog.
				File file = new File(g.getLocalDir(), g.getLocalFilename());
				if (file.exists()) {
					if (file.getName().toLowerCase().endsWith(".zip")) {
						// The flag is set on the UI thread before the thread starts, so clicks
						// made during an unzip are ignored.
						if (!activity.isUnzipping) {
							activity.isUnzipping = true;
							String localUnApkPath = MyGameActivity.getLocalUnApkPath(g);
							String packageName = g.getPackageName();
							String name = g.getName();
							DebugTool.debug("MyGameLandscape", "decompress...");
							// Unzipping runs off the UI thread, and UnzipListener posts the result
							// back through uiHandler.
							new Thread(new UnzipRunnable(activity, file, localUnApkPath, packageName, name)).start();
						}
					} else {
						Toast.makeText(activity.context, 2131231157, Toast.LENGTH_SHORT).show();
					}
				} else {
					// The index comes from the tile's game_title tag, which fillPages sets on
					// every bound tile.
					activity.showGameDialog(((Integer) gameView.getTag(R.id.game_title)).intValue(),
							g.getName() + activity.getText(2131231138));
				}
			} else if (state == 2) {
				// startAppByActName returning false means the launch did not happen. The code then
				// needs a non-empty download URL: if the file is present it offers to install,
				// otherwise it offers the uninstall dialog.
				if (!AppUtil.startAppByActName(activity.context, g.getPackageName(), g.getLaunchAct())) {
					String downUrl = g.getDownUrl();
					if (downUrl != null && !downUrl.equals("")) {
						Integer position = (Integer) gameView.getTag(R.id.game_title);
						if (g != null && position != null) {
							if (new File(g.getLocalDir(), g.getLocalFilename()).exists()) {
								activity.dismissDialogs();
								MyGameInfo info = activity.games.get(position.intValue());
								activity.alertDialog = new AlertDialog.Builder(activity)
										.setTitle(R.string.dialog_title)
										.setMessage(info.getName() + activity.getText(2131231137))
										.setPositiveButton(2131231139, new InstallDialogPositiveListener(activity, info))
										.setNegativeButton(R.string.cancel, new InstallDialogNegativeListener(activity))
										.setOnKeyListener(activity.dialogKeyListener)
										.show();
								AppUtil.setDialogAlpha(activity.alertDialog, Constant.DIALOG_BACKGROUND_ALPHA);
							} else {
								activity.showGameDialog(position.intValue(),
										g.getName() + activity.getText(2131231137));
							}
						} else {
							// Reached when the tile carries no position tag.
							Toast.makeText(activity.context, 2131231092, Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(activity.context, 2131231089, Toast.LENGTH_SHORT).show();
					}
				} else {
					// After a successful launch, the run count is increased 800 ms later on the UI
					// thread, which may also move the tile one place forward.
					activity.uiHandler.postDelayed(new LaunchedRunnable(activity, gameView, g), 800L);
				}
			}
		} else if (NetUtil.isEnableDownload(activity.context, true)) {
			// States 0 and 4 only: start a download, or stop the one for this game id.
			activity.startOrStopDownload(g);
		}
	}

	/**
	 * Lets the static dialog listeners reach the private startOrStopDownload.
	 */
	static void downloadOrStop(LandMyGameActivity activity, MyGameInfo g) {
		activity.startOrStopDownload(g);
	}

	/** 显示删除游戏的确认对话框 */
	static void showRemoveDialog(LandMyGameActivity activity, MyGameInfo g, int index) {
		// index is the game's position in games; RemoveDialogPositiveListener removes that entry.
		// A null negative listener means Cancel only closes the dialog.
		activity.dismissDialogs();
		int state = g.getState();
		// Any set bit in 0xf00 picks the first title; for example 0x102 masked with 0xf00 gives
		// 0x100, which is non-zero.
		int titleId = (state & 0xf00) != 0 ? 2131231088 : 2131231087;
		activity.alertDialog = new AlertDialog.Builder(activity).setTitle(titleId).setMessage(g.getName())
				.setPositiveButton(2131231083, new RemoveDialogPositiveListener(activity, state, g, index))
				.setNegativeButton(R.string.cancel, null).setOnKeyListener(activity.dialogKeyListener).show();
		AppUtil.setDialogAlpha(activity.alertDialog, Constant.DIALOG_BACKGROUND_ALPHA);
	}

	/** 根据下载状态刷新指定游戏条目的提示栏 */
	static void tipBarHandle(LandMyGameActivity activity, String gameId, int type, int percent) {
		// Updates one tile from a download event code. 3 and 104 show the downloading strip at 0,
		// 100 shows 0%, 101 shows percent, 102 hides the strip and badge, 103 shows the disabled
		// background and clears the text, and 106 shows the normal background and clears the text.
		DebugTool.warn("MyGameLandscape", "[tipBarHandle] type:" + type);
		// Games without a mapped tile, such as those on pages never filled, are skipped without
		// error.
		View gameView = activity.itemViewsByGameId.get(gameId);
		if (gameView != null) {
			GameItemHolder holder = (GameItemHolder) gameView.getTag();
			switch (type) {
			case 3: {
				int screenWidth = BaseApplication.mScreenWidth;
				holder.downloadIcon.setBackgroundResource(R.drawable.sliding_panel_selector);
				holder.percentView.setText(R.string.downloading);
				holder.progressBar.setProgress(0);
				holder.progressLayout.setVisibility(View.VISIBLE);
				break;
			}
			// percent is used only by code 101; the other codes set fixed values.
			case 100:
				holder.percentView.setText("0%");
				holder.progressBar.setProgress(0);
				break;
			case 101:
				holder.percentView.setText(percent + "%");
				holder.progressBar.setProgress(percent);
				break;
			// Sent after a completed download; the tile then looks like a downloaded game.
			case 102: {
				holder.progressLayout.setVisibility(View.GONE);
				ImageView updateBadge = holder.updateBadge;
				holder.updateBadge.setVisibility(View.GONE);
				break;
			}
			case 103: {
				int screenWidth = BaseApplication.mScreenWidth;
				holder.downloadIcon.setBackgroundResource(R.drawable.pause_button_disable_bg);
				holder.percentView.setText("");
				break;
			}
			case 104:
				DebugTool.warn("MyGameLandscape", "[tipBarHandle] STATE_ON_DOWNLOAD_WAIT");
				holder.downloadIcon.setBackgroundResource(R.drawable.sliding_panel_selector);
				holder.percentView.setText(R.string.downloading);
				holder.progressBar.setProgress(0);
				holder.progressLayout.setVisibility(View.VISIBLE);
				break;
			case 106:
				holder.percentView.setText("");
				if (BaseApplication.mScreenWidth == 1280) {
					holder.downloadIcon.setBackgroundResource(R.drawable.pause_button_normal_bg);
					break;
				}
				holder.downloadIcon.setBackgroundResource(R.drawable.pause_button_normal_bg);
				break;
			default:
				break;
			}
		}
	}

	/** 解压缩游戏包 */
	static void unzipApk(LandMyGameActivity activity, String zipPath, String unzipPath, String packageName,
			String appName, String apkPath) {
		// Called on the unzip worker thread from UnzipRunnable. The listener carries apkPath so
		// the unpacked apk can be installed once unzipping succeeds.
		ZipUtils zipUtils = new ZipUtils();
		zipUtils.unZipApk(activity.context, zipPath, unzipPath, packageName, appName,
				new UnzipListener(activity, zipUtils, apkPath, packageName, appName));
	}

	/** 开始下载游戏，正在下载时则停止下载 */
	private void startOrStopDownload(MyGameInfo g) {
		// Toggles by game id. When starting, a failed game in state 4 is first reset to 0 and
		// saved. The request carries the game id, URL, directory, file name, the name as extra
		// data and the game object itself.
		if (!this.downloadTask.isDownloading(g.getGameId())) {
			if (g.getState() == 4) {
				g.setState(0);
				PersistentSynUtils.update(g);
			}
			DownloadTask downloadTask = this.downloadTask;
			FileDownInfo fileInfo = new FileDownInfo(g.getGameId(), g.getDownUrl(), g.getLocalDir(),
					g.getLocalFilename());
			fileInfo.setExtraData(g.getName());
			fileInfo.setObject(g);
			if (g.getDownToken().intValue() != Constant.DOWN_FROM_THIRD) {
				fileInfo.setDownUrl(g.getDownUrl());
			}
			downloadTask.download(fileInfo, g.getDownToken());
		} else {
			// A download already running for this id is stopped instead.
			this.downloadTask.setDownloadStop(g.getGameId());
		}
	}

	/** 重新设置正在下载条目的下载图标 */
	static void refreshDownloadingIcons(LandMyGameActivity activity) {
		// Walks every mapped tile and sets the downloading selector again on tiles whose
		// background is already that selector; all other tiles are left unchanged.
		for (Map.Entry<String, View> entry : activity.itemViewsByGameId.entrySet()) {
			View gameView = entry.getValue();
			if (gameView != null) {
				GameItemHolder holder = (GameItemHolder) gameView.getTag();
				if (((DownloadingImageView) holder.downloadIcon).getBackgroundResId() == R.drawable.sliding_panel_selector) {
					holder.downloadIcon.setBackgroundResource(R.drawable.sliding_panel_selector);
				}
			}
		}
	}

	/** 按编辑模式刷新所有条目的选择标记 */
	static void refreshSelectedMarks(LandMyGameActivity activity) {
		// Applies the current editMode to the selection mark of every mapped tile, without
		// refilling the pages.
		boolean editMode = activity.editMode;
		for (Map.Entry<String, View> entry : activity.itemViewsByGameId.entrySet()) {
			View gameView = entry.getValue();
			if (gameView != null) {
				GameItemHolder holder = (GameItemHolder) gameView.getTag();
				if (editMode) {
					holder.selectedMark.setVisibility(View.VISIBLE);
					continue;
				}
				holder.selectedMark.setVisibility(View.GONE);
			}
		}
	}

	/** 关闭所有正在显示的对话框 */
	final void dismissDialogs() {
		// Only dialogs that are still showing are dismissed and cleared; a reference to a dialog
		// already closed another way is kept.
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
			alertDialog = null;
		}

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	 final void injectKeyCode(int appSize){
		 // Computes pageCount as appSize / 10 rounded up, with a minimum of one. For example 23
		 // gives 2 + 1 = 3, 20 gives 2, and 0 gives 1.
		 DebugTool.info("MyGameLandscape", "appSizes:" + appSize);
		// Must run before fillPages and refreshPageIndicators, which size their lists to
		// pageCount.
		pageCount = appSize / 10;
		pageCount = (appSize % 10 > 0) ? pageCount + 1 : pageCount;
		pageCount = pageCount == 0 ? 1 : pageCount;
	}

	/** 游戏启动后增加运行次数，次数不少于前一个游戏时与其交换显示位置 */
	static void increaseRunCounts(LandMyGameActivity activity, View gameView, MyGameInfo g) {
		// Adds one to the game's run count. If the tile is not the first and the new count is at
		// least the previous game's count, the previous count drops by one and the two games swap
		// tiles and list slots. For example 5 becomes 6 against a previous 6: 6 >= 6, so they swap
		// and the previous count becomes 5.
		int runCounts = g.getRunCounts() + 1;
		g.setRunCounts(runCounts);
		Integer position = (Integer) gameView.getTag(R.id.game_title);
		MyGameInfo previous;
		boolean swapped;
		// Position 0 has no previous game, so only the new count is saved.
		if (position != null && position.intValue() > 0) {
			previous = activity.games.get(position.intValue() - 1);
			if (previous != null) {
				int previousCounts = previous.getRunCounts();
				if (runCounts >= previousCounts) {
					View previousView = activity.itemViewsByGameId.get(previous.getGameId());
					previousCounts--;
					previous.setRunCounts(previousCounts);
					// Each tile is rebound with the other's game. The tiles' game_title tags are
					// left unchanged, which matches the swapped list slots below.
					activity.bindItemView(previousView, g);
					activity.bindItemView(gameView, previous);
					activity.games.set(position.intValue() - 1, g);
					activity.games.set(position.intValue(), previous);
					swapped = true;
				} else {
					swapped = false;
				}
			} else {
				swapped = false;
			}
		} else {
			swapped = false;
			previous = null;
		}
		// updateRunCounts matches its first argument against autoIncrementId; the previous game is
		// saved only when a swap happened.
		updateRunCounts(g.getAutoIncrementId(), g.getRunCounts());
		if (swapped) {
			updateRunCounts(previous.getAutoIncrementId(), previous.getRunCounts());
		}
	}

	/** 初始化分页视图 */
	static void initViews(LandMyGameActivity activity) {
		// Order matters: pageCount first, then pages filled from game 0, then the dots. Only after
		// that is the adapter given the same pageViews list.
		activity.injectKeyCode(activity.games.size());
		activity.fillPages(0);
		activity.refreshPageIndicators();
		activity.viewPager = (ViewPager) activity.findViewById(R.id.TAG_KEY_GAME);
		activity.pageAdapter = new MainPageAdapter(activity, activity.pageViews);
		activity.viewPager.setAdapter(activity.pageAdapter);
		// The listener refills the pages and dots each time a page is selected.
		activity.viewPager.setOnPageChangeListener(new PageChangeListener(activity, (byte) 0));
		activity.viewPager.setNextFocusUpId(2131427902);
		DebugTool.warn("MyTest", "[initViews] viewpage isInTouchMode:" + activity.viewPager.isInTouchMode());
		DebugTool.warn("MyTest",
				"[initViews] viewPager request focus result:" + activity.viewPager.requestFocusFromTouch());
	}

	/** 填充页面视图 */
	final void fillPages(int startIndex) {
		try{
			final int[] itemIds = new int[] {
					R.id.game_item_01, R.id.game_item_02,
					R.id.game_item_03, R.id.game_item_04,
					R.id.game_item_05,
			};
			final int[] lineIds = new int[] { R.id.game_line_01, R.id.game_line_02, };
			final int[] itemBackgrounds = new int[] { 
					R.drawable.item_blue_layer_list_draw, 
					R.drawable.item_red_layer_list_draw,
					R.drawable.item_orange_layer_list_draw, 
					R.drawable.item_green_layer_list_draw,
					R.drawable.item_purplish_red_layer_list_draw,
			};
			final int[] itemIcons = new int[] {
					R.drawable.blue_list_picture, R.drawable.red_list_picture_new,
					R.drawable.orange_list_picture, R.drawable.green_list_picture,
					R.drawable.purplish_red_list_picture,
			};
			// When pageCount has shrunk, the extra pages are removed from the end.
			int size = pageViews.size();
			DebugTool.info("MyGameLandscape", "layouts size:" + size + " pageSize:" + pageCount);
			if (size > pageCount) {
				for (int idx = size - 1; idx >= pageCount; idx--) {
					pageViews.remove(idx);
				}
			}
			int applicationSize = games.size();
			for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
				View pageItems;
				// Missing pages are inflated. Existing pages are reused, so their tiles keep the
				// holders built earlier.
				if (pageViews.size() < pageIndex + 1) {
					pageItems = inflater.inflate(R.layout.filetype_main_page, null);
					pageViews.add(pageItems);
				} else {
					pageItems = pageViews.get(pageIndex);
				}
				for (int lineIndex = 0; lineIndex < lineIds.length; lineIndex++) {
					// 当前条目所在的组
					View items = pageItems.findViewById(lineIds[lineIndex]);
					// Indexes below startIndex are skipped, so a caller can refill from one page's
					// first game onward.
					for (int itemIndex = 0; itemIndex < itemIds.length; itemIndex++) {
						// 计算当前游戏的编号
						int curAppKey = pageIndex * 10 + lineIndex * 5 + itemIndex;
						if (curAppKey < startIndex){
							continue;
						}
						View gameView = items.findViewById(itemIds[itemIndex]);
						if (curAppKey < applicationSize) {
							MyGameInfo g = games.get(curAppKey);
							GameItemHolder viewHolder = (GameItemHolder) gameView.getTag();
							// A holder is built once per tile view. The tile's background and
							// circle art depend only on its column, 0 to 4.
							if (viewHolder == null) {
								viewHolder = new GameItemHolder(this);
								viewHolder.iconView = (ImageView) gameView.findViewById(R.id.game_icon);
								viewHolder.titleView = (TextView) gameView.findViewById(R.id.game_title);
								viewHolder.progressLayout = (RelativeLayout) gameView.findViewById(R.id.game_item_percent_layout);
								viewHolder.progressBar = (ProgressBar) gameView.findViewById(R.id.game_item_progress);
								viewHolder.downloadIcon = (ImageView) gameView.findViewById(R.id.game_item_download_icon);
								viewHolder.subtitleView = (TextView) gameView.findViewById(R.id.game_item_desc);
								viewHolder.percentView = (TextView) gameView.findViewById(R.id.game_item_percent);
								viewHolder.selectedMark = (ImageView) gameView.findViewById(R.id.selected_status);
								viewHolder.updateBadge = (ImageView) gameView.findViewById(R.id.game_item_update_badge_icon);

								gameView.setTag(viewHolder);

								View bubbleView = gameView.findViewById(R.id.bubble);
								// The download icon's own tag holds the tile's bubble view.
								viewHolder.downloadIcon.setTag(bubbleView);
								
								gameView.setBackgroundResource(itemBackgrounds[itemIndex]);
								ImageView circleIcon = (ImageView) gameView.findViewById(R.id.game_item_icon_bg);
								circleIcon.setImageResource(itemIcons[itemIndex]);
							}
							bindItemView(gameView, g);
							// Set after binding; click and remove handlers read it as the index
							// into games.
							gameView.setTag(R.id.game_title, curAppKey);
							gameView.setOnClickListener(itemClickListener);
							gameView.setFocusableInTouchMode(true);
							gameView.setOnTouchListener(itemTouchListener);
							gameView.setOnFocusChangeListener(itemFocusListener);
							// Tiles hidden earlier when no game reached them become visible again
							// once a game is bound.
							if (!gameView.isShown()) {
								gameView.setVisibility(View.VISIBLE);
							}
						} else {
							// 当前条目没有游戏对象，隐藏此条目
							gameView.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}	
	}

	/** 游戏条目焦点改变监听器 */
	ItemFocusListener itemFocusListener = new ItemFocusListener(this);

	/** 用于排序游戏对象列表 */
	Comparator<MyGameInfo> gameComparator = new GameInfoComparator(this);

	/** 最近一次按键的键值 */
	private int lastKeyCode = 0;
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent ev) {
		DebugTool.info("MyTest", "activity [dispatchKeyEvent] event:" + ev.toString());
		// Records the key and plays the click sound on every key-down, repeats included, before
		// the normal dispatch.
		lastKeyCode = ev.getKeyCode();
		if(ev.getAction() == KeyEvent.ACTION_DOWN) {
			playClickSound();
		}
		return super.dispatchKeyEvent(ev);
	}

	/**
	 * Shared by tiles and buttons; touching a view gives it focus without consuming the touch.
	 */
	View.OnTouchListener itemTouchListener = new ItemTouchListener(this);

	public void init(Context context) {
		// Must run after setContentView, because it looks up the debug button. It creates the
		// empty collections and the download task that the loader's posted task uses.
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.pageViews = new ArrayList<View>();
		this.pageIndicators = new ArrayList<ImageView>();
		this.games = new Group<MyGameInfo>();
		downloadTask = DownloadTask.getInstance(this);
		this.itemViewsByGameId = new HashMap<String, View>();
		this.packageManager = context.getPackageManager();
		mImageFetcher.setLoadingImage(R.drawable.highlighter_blue);
		// The download task's listener is cast to ApkDownListenner to reach its worker handler.
		workerHandler = ((ApkDownListenner)downloadTask.getListenner()).getmWorketHandler();
        setNotCloseImageCache(true);
        pkgManager = getPackageManager();
        debugAddButton = (Button) findViewById(R.id.free_disturb);
        // The debug add button is shown only when Constant.IsDebugAddMyGame is set.
        if(Constant.IsDebugAddMyGame) {
        	debugAddButton.setVisibility(View.VISIBLE);
        }
        else {
        	debugAddButton.setVisibility(View.GONE);
        }
        debugAddButton.setOnClickListener(new DebugAddClickListener(this));

	}

	PackageManager pkgManager;

	public void installApk(Context context, String apkPath, String packageName, String appName,
			ProgressDialog dialog) {
		// Installs the apk at apkPath, using the replace flag when the package is already known.
		// The observer closes the given dialog, which may be null, and reports the result.
		DebugTool.info("MyGameLandscape", "[installApk2] ");
		Uri apkUri = Uri.fromFile(new File(apkPath));
		int installFlags = 0;
		try {
			// GET_UNINSTALLED_PACKAGES also finds packages that were removed but kept their data.
			// NameNotFoundException leaves the flags at 0.
			PackageInfo pkgInfo = pkgManager.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			if (pkgInfo != null) {
				installFlags |= PackageManager.INSTALL_REPLACE_EXISTING;
			}
		} catch (PackageManager.NameNotFoundException e) {
		} catch (Exception e) {
			installFlags = 0;
		}
		if ((installFlags & PackageManager.INSTALL_REPLACE_EXISTING) != 0) {
			DebugTool.warn("MyGameLandscape", "[installApk2] Replacing package:" + packageName);
		}
		// The observer keeps the app name for the failure toast and the dialog so it can close it.
		InstallObserver installObserver = new InstallObserver(this);
		installObserver.setAppName(appName);
		installObserver.setDialog(dialog);
		// Without the silent install the system installer screen opens; if the install call fails,
		// a toast is shown. Either way the open dialogs are closed, so no wait dialog is left on screen.
		try{
			HiddenPackageInstaller.installPackage(pkgManager, apkUri, installObserver, installFlags, packageName);
		}catch(UnsupportedOperationException e){
			// 系统没有静默安装: 打开系统的安装界面
			dismissDialogs();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
			Toast.makeText(context, appName + getText(R.string.failed2), Toast.LENGTH_SHORT).show();
			dismissDialogs();
		}
	}


	public void uninstallApk(Context context, String packageName, String appName) {
		// Posted to the UI thread, so the system uninstall screen opens after the current event
		// has finished.
		uiHandler.post(new UninstallRunnable(this, context, appName, packageName));
	}

	public void updateView(int position) {
		DebugTool.info("MyGameLandscape", "updateView()");
		// position is an index into games; UpdateViewRunnable ignores indexes that are out of
		// range.
		uiHandler.post(new UpdateViewRunnable(this, position));
	}


	public static void updateRunCounts(String packageName) {	
		
	}
	
	/**
	 * The first parameter is compared with autoIncrementId and quoted through
	 * DatabaseUtils.sqlEscapeString; callers pass getAutoIncrementId().
	 */
	public static void updateRunCounts(String packageName,int runCounts) {
		PersistentSynUtils.execSQL("update myGameInfo set runCounts = " + runCounts +" where autoIncrementId = "+DatabaseUtils.sqlEscapeString(String.valueOf(packageName))+";");	
	}
	
	/**
	 * True between onResume and onPause. It is volatile so other threads read the current value.
	 */
	public  static volatile boolean sIsVisible = false;
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full screen, and the window is set to stay behind any input method.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		setContentView(R.layout.land_mygame_main);


		// The flag defaults to true, so the lead screen opens on the first launch only; false is
		// committed right after it starts.
		countPrefs = getSharedPreferences("mygame_count", Context.MODE_WORLD_READABLE);
		if(countPrefs.getBoolean("mygame_count", true)){
			Intent it = new Intent(LandMyGameActivity.this,LandMyGameLeadActivity.class);
			startActivity(it);
			SharedPreferences.Editor CountEditor = countPrefs.edit();
			CountEditor.putBoolean("mygame_count", false);
			CountEditor.commit();
		}
		// init must come before the loader thread, because the task it posts uses downloadTask,
		// which is set in init.
		init(this);
		// 耗时的加载操作放到子线程执行
		new Thread(loadRunnable).start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	
		// Repeats are consumed, so holding a key turns only one page. S or L2 press the
		// previous-page button and T or R2 the next-page button; if a button is missing, the key
		// goes to the superclass.
		if (event.getRepeatCount() > 0) {
			 return true;
		 }
		switch (keyCode) {
		case KeyEvent.KEYCODE_S:
		case KeyEvent.KEYCODE_BUTTON_L2:
			// A synthetic touch-down and, in onKeyUp, the matching touch-up are fed to the button
			// so it goes through its own press and click handling.
			MotionEvent motionEvent = MotionEvent.obtain(0, 0,MotionEvent.ACTION_DOWN, 0, 0, 0);
			if(prevPageButton != null) {
				prevPageButton.onTouchEvent(motionEvent);
			} else {
				return super.onKeyDown(keyCode, event);
			}
			return true;
			
		case KeyEvent.KEYCODE_T:
		case KeyEvent.KEYCODE_BUTTON_R2:
			MotionEvent motionEvent1 = MotionEvent.obtain(0, 0,MotionEvent.ACTION_DOWN, 0, 0, 0);
			if (nextPageButton != null) {
				
				nextPageButton.onTouchEvent(motionEvent1);	
			}else {
				
				return super.onKeyDown(keyCode, event);
			}
			return true;
			
			default:
				return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_S:
		case KeyEvent.KEYCODE_BUTTON_L2:
			// Sends the touch-up that matches the touch-down fed in onKeyDown.
			MotionEvent motionEvent = MotionEvent.obtain(0, 0,MotionEvent.ACTION_UP, 0, 0, 0);
			if(prevPageButton != null) {
				prevPageButton.onTouchEvent(motionEvent);
			} else {
				return super.onKeyUp(keyCode, event);
			}
			return true;
			
		case KeyEvent.KEYCODE_T:
		case KeyEvent.KEYCODE_BUTTON_R2:
			MotionEvent motionEvent1 = MotionEvent.obtain(0, 0,MotionEvent.ACTION_UP, 0, 0, 0);
			if (nextPageButton != null) {
				nextPageButton.onTouchEvent(motionEvent1);
			}else {
				return super.onKeyUp(keyCode, event);
			}
			return true;
			
			default:
				return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		// Sets destroyed so a pending loader task exits, unregisters the receiver, closes all
		// dialogs and commits the editor created in onStart.
		super.onDestroy();
		DebugTool.debug("MyGameLandscape", "onDestroy");
		destroyed = true;
		downloadTask.unregBrocastReceiver(installReceiver);
		dismissDialogs();
		DialogUtil.getInstanse().dismiss();
		// Clears the package name that UninstallRunnable records before opening the uninstall
		// screen.
		BReceiver.uninstallPackageName = "";
		prefsEditor.commit();
	}

	@Override
	protected void onStart() {
		super.onStart();
		DebugTool.debug("MyGameLandscape", "onStart");
		// The prefs and editor are created again on every start.
		versionPrefs = getSharedPreferences("newVersionCode", MODE_PRIVATE);
		prefsEditor = versionPrefs.edit();
	}

	@Override
	protected void onPause(){
		super.onPause();
		sIsVisible = false;
	}
	
	@Override protected void onStop(){
		super.onStop();
	}
	
	@Override
	@SuppressLint("NewApi")
	protected void onResume() {
		super.onResume();
		// Cancels two status bar notifications by their ids.
		sIsVisible = true;
		// 取消状态栏通知
		ApkDownListenner.cancelNF(this, 2130838280);
		ApkDownListenner.cancelNF(this, 2130838282);
		// Closes a leftover install progress dialog, unless an unzip is still running.
		if (!isUnzipping && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Debug only: the menu is replaced by a single add item with id 88, which
		// onOptionsItemSelected handles.
		if (Constant.IsDebugAddMyGame) {
			menu.clear();
			MenuItem addItem = menu.add(Menu.NONE, 88, 0, "");
			addItem.setIcon(android.R.drawable.ic_menu_add);
		}		
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result=true;
		switch (item.getItemId()) {
		// Opens the app list screen where games can be added.
		case 88:
			startActivity(new Intent(LandMyGameActivity.this,AddAppActivity.class));
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	
	/**
	 * Created along with the activity on the main thread, so every post through it runs on the UI
	 * thread.
	 */
	Handler uiHandler = new UiHandler2(this);
	/**
	 * Registered through downloadTask after loading and unregistered in onDestroy.
	 */
	BroadcastReceiver installReceiver = new InstallReceiver(this);

	/**
	 * Attached to every dialog: releasing Back or gamepad B closes the tracked dialogs.
	 */
	DialogInterface.OnKeyListener dialogKeyListener = new DialogKeyListener(this);

	/**
	 * 主页面ViewPager的Adapter
	 */
	public static class MainPageAdapter extends PagerAdapter {

		final LandMyGameActivity activity;

		/**
		 * 所有的页的布局view
		 */
		private List<View> pageViews;
	
		/**
		 * Keeps the same list object as activity.pageViews, so pages that fillPages adds or
		 * removes appear after notifyDataSetChanged.
		 */
		public MainPageAdapter(LandMyGameActivity activity, List pageViews) {
			this.activity = activity;
			this.pageViews = pageViews;
		}
	
		/*
		 * (non-Javadoc)
		 * 
		 * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.View, int,
		 * java.lang.Object)
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);// 删除页卡
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.support.v4.view.PagerAdapter#finishUpdate(android.view.View)
		 */
		@Override
		public void finishUpdate(View container) {

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.support.v4.view.PagerAdapter#getCount()
		 */
		@Override
		public int getCount() {
			// The page count follows the size of pageViews, and a null list gives 0.
			return pageViews == null ? 0 : pageViews.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the ViewPager drop and re-create every page on
			// notifyDataSetChanged, so removed pages disappear.
			return POSITION_NONE;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.View, int)
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			// The page view is also the key object, which isViewFromObject matches by identity.
			View view = pageViews.get(position);
			((ViewPager) container).addView(view);// 添加页卡
			return view;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View,
		 * java.lang.Object)
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.support.v4.view.PagerAdapter#restoreState(android.os.Parcelable,
		 * java.lang.ClassLoader)
		 */
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.support.v4.view.PagerAdapter#saveState()
		 */
		@Override
		public Parcelable saveState() {
			// No pager state is saved, and restoreState ignores what it receives.
			return null;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.support.v4.view.PagerAdapter#startUpdate(android.view.View)
		 */
		@Override
		public void startUpdate(View container) {
		}

	
		/**
		 * Replaces the list and asks the ViewPager to rebuild its pages.
		 */
		public void updateDataSet(List<View> pageViews) {
			this.pageViews = pageViews;
			notifyDataSetChanged();
		}
	}

	/** 一个游戏条目的视图 */
	private static class GameItemHolder {
		/**
		 * Stored as the tile view's plain tag; the tile's other tags use key ids.
		 */
		final LandMyGameActivity activity;
		ImageView iconView;
		TextView titleView;
		RelativeLayout progressLayout;
		ProgressBar progressBar;
		ImageView downloadIcon;
		TextView subtitleView;
		TextView percentView;
		ImageView selectedMark;
		ImageView updateBadge;

		GameItemHolder(LandMyGameActivity activity) {
			this.activity = activity;
		}
	}

	/** 后台读我的游戏, 回到主线程建立页面 */
	private static class GameListLoader implements Runnable {
		private final LandMyGameActivity activity;

		GameListLoader(LandMyGameActivity activity) {
			this.activity = activity;
		}

		@Override
		@SuppressWarnings("unchecked")
		public void run() {
			// Runs on the worker thread. It reads every record with autoIncrementId > 0 and sorts
			// them by run count.
			final Group<MyGameInfo> games = PersistentSynUtils.getModelList(MyGameInfo.class, " autoIncrementId>0");
			Collections.sort(games, activity.gameComparator);
			activity.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					// If the activity was destroyed while loading, nothing is built or registered.
					if (activity.destroyed) {
						return;
					}
					// games is replaced on the UI thread, before the buttons and pages that read
					// it are created.
					activity.games = games;
					initButtons(activity);
					initViews(activity);
					// The receiver is registered only after the tiles exist, so download events
					// can find them.
					activity.downloadTask.regBrocastReceiver(activity.installReceiver);
				}
			});
		}
	}

	/** 点击游戏: 按状态下载、安装或启动; 编辑模式下删除 */
	private static class ItemClickListener implements View.OnClickListener {
		private final LandMyGameActivity activity;

		ItemClickListener(LandMyGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Tiles with no bound game are ignored.
			MyGameInfo g = (MyGameInfo) v.getTag(R.id.TAG_KEY_GAME);
			if (g == null) {
				return;
			}
			// In edit mode a click asks to remove the game instead of acting on it.
			if (activity.editMode) {
				showRemoveDialog(activity, g, (Integer) v.getTag(R.id.game_title));
			} else {
				handleItemClick(activity, v, g);
			}
		}
	}

	/** 长按游戏: 删除 */
	private static class ItemLongClickListener implements View.OnLongClickListener {
		private final LandMyGameActivity activity;

		ItemLongClickListener(LandMyGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onLongClick(View v) {
			MyGameInfo g = (MyGameInfo) v.getTag(R.id.TAG_KEY_GAME);
			if (g != null) {
				showRemoveDialog(activity, g, (Integer) v.getTag(R.id.game_title));
			}
			// Returns true so the long click is not followed by a normal click.
			return true;
		}
	}

	/** 下一页 */
	private static class NextPageClickListener implements View.OnClickListener {
		private final LandMyGameActivity activity;

		NextPageClickListener(LandMyGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			nextPage(activity);
		}
	}

	/** 上一页 */
	private static class PrevPageClickListener implements View.OnClickListener {
		private final LandMyGameActivity activity;

		PrevPageClickListener(LandMyGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			prevPage(activity);
		}
	}

	/** 选项: 打开设置 */
	private static class OptionClickListener implements View.OnClickListener {
		private final LandMyGameActivity activity;

		OptionClickListener(LandMyGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.startActivity(new Intent(activity, LandSetUpActivity.class));
		}
	}

	/** 管理: 切换编辑模式 */
	private static class ManageClickListener implements View.OnClickListener {
		private final LandMyGameActivity activity;

		ManageClickListener(LandMyGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Flips the mode and updates the selection marks on all mapped tiles.
			activity.editMode = !activity.editMode;
			refreshSelectedMarks(activity);
		}
	}

	/** 获取游戏: 打开应用列表 */
	private static class GetGamesClickListener implements View.OnClickListener {
		private final LandMyGameActivity activity;

		GetGamesClickListener(LandMyGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.startActivity(new Intent(activity, AddAppActivity.class));
		}
	}

	/** 调试: 打开应用列表加入游戏 */
	private static class DebugAddClickListener implements View.OnClickListener {
		private final LandMyGameActivity activity;

		DebugAddClickListener(LandMyGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.startActivity(new Intent(activity, AddAppActivity.class));
		}
	}

	/** 游戏对话框"卸载" */
	private static class GameDialogPositiveListener implements DialogInterface.OnClickListener {
		private final LandMyGameActivity activity;
		private final MyGameInfo info;

		GameDialogPositiveListener(LandMyGameActivity activity, MyGameInfo info) {
			this.activity = activity;
			this.info = info;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.uninstallApk(activity, info.getPackageName(), info.getName());
		}
	}

	/** 游戏对话框"取消" */
	private static class GameDialogNegativeListener implements DialogInterface.OnClickListener {
		private final LandMyGameActivity activity;

		GameDialogNegativeListener(LandMyGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.dismissDialogs();
		}
	}

	/** 更新对话框"更新": 重新下载 */
	private static class UpdateDialogPositiveListener implements DialogInterface.OnClickListener {
		private final LandMyGameActivity activity;
		private final MyGameInfo g;

		UpdateDialogPositiveListener(LandMyGameActivity activity, MyGameInfo g) {
			this.activity = activity;
			this.g = g;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The state is reset to 0 and saved, then the download is toggled. A new download
			// starts unless one is already running for this id.
			g.setState(0);
			PersistentSynUtils.update(g);
			downloadOrStop(activity, g);
		}
	}

	/** 更新对话框"以后再说" */
	private static class UpdateDialogNegativeListener implements DialogInterface.OnClickListener {
		private final LandMyGameActivity activity;

		UpdateDialogNegativeListener(LandMyGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.dismissDialogs();
		}
	}

	/** 安装对话框"安装" */
	private static class InstallDialogPositiveListener implements DialogInterface.OnClickListener {
		private final LandMyGameActivity activity;
		private final MyGameInfo info;

		InstallDialogPositiveListener(LandMyGameActivity activity, MyGameInfo info) {
			this.activity = activity;
			this.info = info;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The progress dialog is kept in activity.progressDialog so that dismissDialogs and
			// onResume can close it, and it is passed on to the install observer.
			activity.progressDialog = ProgressDialog.show(activity, info.getName(), activity.getText(R.string.installing));
			activity.installApk(activity, new File(info.getLocalDir(), info.getLocalFilename()).getAbsolutePath(),
					info.getPackageName(), info.getName(), activity.progressDialog);
		}
	}

	/** 安装对话框"取消" */
	private static class InstallDialogNegativeListener implements DialogInterface.OnClickListener {
		private final LandMyGameActivity activity;

		InstallDialogNegativeListener(LandMyGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.dismissDialogs();
		}
	}

	/** 删除对话框"确定": 停止下载, 删除记录和文件 */
	private static class RemoveDialogPositiveListener implements DialogInterface.OnClickListener {
		private final LandMyGameActivity activity;
		private final int state;
		private final MyGameInfo g;
		private final int index;

		RemoveDialogPositiveListener(LandMyGameActivity activity, int state, MyGameInfo g, int index) {
			this.activity = activity;
			this.state = state;
			this.g = g;
			this.index = index;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Stops any download, deletes the record and the local file, and removes the game from
			// the list and the map. It then recomputes pages and refills from the current page's
			// first game, so later games shift back one tile.
			activity.downloadTask.setDownloadStop(g.getGameId());
			PersistentSynUtils.delete(g);
			new File(g.getLocalDir(), g.getLocalFilename()).delete();
			// Uninstalls only when the state's low byte is 2.
			if ((state & 0xff) == 2) {
				activity.uninstallApk(activity, g.getPackageName(), g.getName());
			}
			// An index outside the list leaves games unchanged.
			if (index >= 0 && index < activity.games.size()) {
				activity.games.remove(index);
			}
			activity.itemViewsByGameId.remove(g.getGameId());
			// For example, 11 games on 2 pages become 10, and pageCount drops to 1 before
			// fillPages trims the second page.
			activity.injectKeyCode(activity.games.size());
			activity.fillPages(activity.currentIndex * 10);
			activity.pageAdapter.notifyDataSetChanged();
			activity.refreshPageIndicators();
		}
	}

	/** 解压数据包 */
	private static class UnzipRunnable implements Runnable {
		private final LandMyGameActivity activity;
		private final File file;
		private final String unzipPath;
		private final String packageName;
		private final String name;

		UnzipRunnable(LandMyGameActivity activity, File file, String unzipPath, String packageName, String name) {
			this.activity = activity;
			this.file = file;
			this.unzipPath = unzipPath;
			this.packageName = packageName;
			this.name = name;
		}

		@Override
		public void run() {
			// The unpacked apk is expected at unzipPath/packageName.apk.
			unzipApk(activity, file.getAbsolutePath(), unzipPath, packageName, name,
					new File(unzipPath, packageName + ".apk").getAbsolutePath());
		}
	}

	/** 解压结果: 成功后安装其中的 apk */
	private static class UnzipListener implements ZipUtils.UnZipListener {
		private final LandMyGameActivity activity;
		private final ZipUtils zipUtils;
		private final String apkPath;
		private final String packageName;
		private final String appName;

		UnzipListener(LandMyGameActivity activity, ZipUtils zipUtils, String apkPath, String packageName, String appName) {
			this.activity = activity;
			this.zipUtils = zipUtils;
			this.apkPath = apkPath;
			this.packageName = packageName;
			this.appName = appName;
		}

		@Override
		public void onUnZipSuccess(String unzipPath) {
			activity.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					// Cleared on the UI thread before installing. No progress dialog is passed, so
					// the observer has none to close.
					activity.isUnzipping = false;
					activity.installApk(activity, apkPath, packageName, appName, null);
				}
			});
		}

		@Override
		public void onUnZipFailed(Exception e) {
			activity.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					// On failure the flag is cleared too, so the user can try again.
					activity.isUnzipping = false;
					Toast.makeText(activity, appName + activity.getText(R.string.failed2), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/** 游戏启动后: 增加运行次数 */
	private static class LaunchedRunnable implements Runnable {
		private final LandMyGameActivity activity;
		private final View gameView;
		private final MyGameInfo g;

		LaunchedRunnable(LandMyGameActivity activity, View gameView, MyGameInfo g) {
			this.activity = activity;
			this.gameView = gameView;
			this.g = g;
		}

		@Override
		public void run() {
			// Runs on the UI thread 800 ms after a successful launch.
			increaseRunCounts(activity, gameView, g);
		}
	}

	/** 翻页: 刷新页码和条目 */
	private static class PageChangeListener implements ViewPager.OnPageChangeListener {
		private final LandMyGameActivity activity;

		PageChangeListener(LandMyGameActivity activity, byte unused) {
			this.activity = activity;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Refills from the selected page's first game, for example index 20 for page 2, then
			// redraws the dots.
			activity.currentIndex = position;
			activity.fillPages(position * 10);
			activity.refreshPageIndicators();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/** 条目得到焦点时放大 */
	private static class ItemFocusListener implements View.OnFocusChangeListener {
		private final LandMyGameActivity activity;

		ItemFocusListener(LandMyGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// A focused view is enlarged to 110% and goes back to 100% when it loses focus.
			float scale = hasFocus ? 1.1f : 1.0f;
			v.setScaleX(scale);
			v.setScaleY(scale);
		}
	}

	/** 运行次数多的在前 */
	private static class GameInfoComparator implements Comparator<MyGameInfo> {
		private final LandMyGameActivity activity;

		GameInfoComparator(LandMyGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public int compare(MyGameInfo a, MyGameInfo b) {
			// Sorts in descending order; for a = 3 and b = 7 the result is 4, so b comes first.
			return b.getRunCounts() - a.getRunCounts();
		}
	}

	/** 触摸条目时让它得到焦点, 触摸事件继续传递 */
	private static class ItemTouchListener implements View.OnTouchListener {
		private final LandMyGameActivity activity;

		ItemTouchListener(LandMyGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.requestFocusFromTouch();
			}
			// Returns false so the view still handles the touch, including its click.
			return false;
		}
	}

	/** 安装结果: 成功后标记已安装 */
	private static class InstallObserver extends IPackageInstallObserver.Stub {
		private final LandMyGameActivity activity;
		private String appName;
		private ProgressDialog dialog;

		InstallObserver(LandMyGameActivity activity) {
			this.activity = activity;
		}

		void setAppName(String appName) {
			this.appName = appName;
		}

		void setDialog(ProgressDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void packageInstalled(final String packageName, final int returnCode) {
			// The callback arrives off the UI thread, so its work is posted to uiHandler. The
			// dialog is closed whatever the result.
			activity.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					// 1 is PackageManager's success code. Every game with that package is set to
					// state 2, saved, and its tile refreshed.
					if (returnCode == 1) {
						for (int i = 0; i < activity.games.size(); i++) {
							MyGameInfo g = activity.games.get(i);
							if (packageName.equals(g.getPackageName())) {
								g.setState(2);
								PersistentSynUtils.update(g);
								activity.updateView(i);
							}
						}
					} else {
						Toast.makeText(activity, appName + activity.getText(R.string.failed2), Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	/** 打开系统的卸载界面 */
	private static class UninstallRunnable implements Runnable {
		private final LandMyGameActivity activity;
		private final Context context;
		private final String appName;
		private final String packageName;

		UninstallRunnable(LandMyGameActivity activity, Context context, String appName, String packageName) {
			this.activity = activity;
			this.context = context;
			this.appName = appName;
			this.packageName = packageName;
		}

		@Override
		public void run() {
			// The package name is recorded in BReceiver before the system uninstall screen opens
			// for the package: URI.
			BReceiver.uninstallPackageName = packageName;
			context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
		}
	}

	/** 刷新一个条目 */
	private static class UpdateViewRunnable implements Runnable {
		private final LandMyGameActivity activity;
		private final int position;

		UpdateViewRunnable(LandMyGameActivity activity, int position) {
			this.activity = activity;
			this.position = position;
		}

		@Override
		public void run() {
			// Positions out of range and games with no mapped tile are ignored.
			if (position >= 0 && position < activity.games.size()) {
				MyGameInfo g = activity.games.get(position);
				View view = activity.itemViewsByGameId.get(g.getGameId());
				if (view != null) {
					activity.bindItemView(view, g);
				}
			}
		}
	}

	/** 主线程 Handler */
	private static class UiHandler2 extends Handler {
		/**
		 * Has no message handling; it is used only to post Runnables to the main thread.
		 */
		private final LandMyGameActivity activity;

		UiHandler2(LandMyGameActivity activity) {
			this.activity = activity;
		}
	}

	/** 下载状态: 刷新对应条目的进度, 完成时标记已下载 */
	private static class InstallReceiver extends BroadcastReceiver {
		private final LandMyGameActivity activity;

		InstallReceiver(LandMyGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing percent extra reads as -1, and a missing state as 0; states not listed
			// below are ignored.
			String gameId = intent.getStringExtra(ApkDownListenner.EXTRA_FILE_ID);
			int percent = intent.getIntExtra(ApkDownListenner.EXTRA_PERCENT, -1);
			switch (intent.getIntExtra(ApkDownListenner.EXTRA_STATE, 0)) {
			case ApkDownListenner.STATE_DOWNLOADING:
				// With no percent known, code 104 shows the generic downloading strip; otherwise
				// 101 shows the figure.
				tipBarHandle(activity, gameId, percent < 0 ? 104 : 101, percent);
				break;
			case ApkDownListenner.STATE_COMPLETE:
				// Every game with the matching id is set to state 1 and saved before its strip is
				// hidden.
				for (MyGameInfo g : activity.games) {
					if (g.getGameId().equals(gameId)) {
						g.setState(1);
						PersistentSynUtils.update(g);
					}
				}
				tipBarHandle(activity, gameId, 102, 100);
				break;
			case ApkDownListenner.STATE_FAILED:
				for (MyGameInfo g : activity.games) {
					if (g.getGameId().equals(gameId)) {
						g.setState(4);
						PersistentSynUtils.update(g);
					}
				}
				tipBarHandle(activity, gameId, 103, 0);
				break;
			case ApkDownListenner.STATE_STOPPED:
				tipBarHandle(activity, gameId, 106, 0);
				break;
			case ApkDownListenner.STATE_INSTALLED:
				// 装上后数据库里的状态已更新, 刷新列表里的游戏
				for (int i = 0; i < activity.games.size(); i++) {
					// For the matching game, the state and launch activity are copied from the
					// stored record before the tile is refreshed; if no record is found, only the
					// refresh happens.
					MyGameInfo g = activity.games.get(i);
					if (g.getGameId().equals(gameId)) {
						// Looks up the stored record by gameId.
						List<MyGameInfo> saved = PersistentSynUtils.queryModel(MyGameInfo.class,
								new String[] { "gameId" }, new String[] { gameId });
						if (!saved.isEmpty()) {
							g.setState(saved.get(0).getState());
							g.setLaunchAct(saved.get(0).getLaunchAct());
						}
						activity.updateView(i);
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/** 对话框上按返回键关闭 */
	private static class DialogKeyListener implements DialogInterface.OnKeyListener {
		private final LandMyGameActivity activity;

		DialogKeyListener(LandMyGameActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Only the release of Back or gamepad B closes the dialogs and is consumed; the press
			// and all other keys pass through to the dialog.
			if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK
					|| keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
				activity.dismissDialogs();
				return true;
			}
			return false;
		}
	}
}
