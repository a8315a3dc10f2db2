/*
 * Shows a TV-style grid of launchable apps, where each cell carries download progress and launch,
 * install and removal actions. After the fragment's activity is created, LoadAppsRunnable reads
 * and sorts the app list off the UI thread. On the UI thread, initViews then starts a second
 * thread that builds cells through populateViews and buildItemView and posts them in batches to
 * the scroll view. Download broadcasts arrive through DownloadReceiver, are mapped to tipBarHandle
 * codes and update the cell found in viewsByGameId. Clicks branch on the low byte of each entry's
 * state into launch, download, unzip-and-install or reinstall dialogs, and the destroyed flag
 * stops posted work after onDestroy.
 */
package com.nordabex.tcltvmarket.home.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.HiddenPackageInstaller;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.app.Constant;
import com.nordabex.tcltvmarket.control.common.activity.BaseActivity;
import com.nordabex.tcltvmarket.control.manage.activity.MyGameActivity;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.MyAppInfo;
import com.nordabex.tcltvmarket.model.entity.MyGameInfo;
import com.nordabex.tcltvmarket.model.net.http.download.ApkDownListenner;
import com.nordabex.tcltvmarket.model.net.http.download.DownloadTask;
import com.nordabex.tcltvmarket.model.net.http.download.FileDownInfo;
import com.nordabex.tcltvmarket.utils.AppUtil;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DialogUtil;
import com.nordabex.tcltvmarket.utils.ImageReflectUtil;
import com.nordabex.tcltvmarket.utils.NetUtil;
import com.nordabex.tcltvmarket.utils.ZipUtils;
import com.nordabex.tcltvmarket.utils.asynCache.ImageFetcher;
import com.nordabex.tcltvmarket.view.costom.DownloadingImageView;
import com.nordabex.tcltvmarket.view.costom.MyAppScrollView;
import com.nordabex.tcltvmarket.view.costom.MyAppScrollView.OnBoundCellMoveListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MyAppFragment extends TabBaseFragment {

	/**
	 * 这是搜索框的状态，用于判断是否显示搜索框
	 * */
	public static final boolean IS_SHOW_SEARCH_VIEW = false;
	Context context;
	private LayoutInflater inflater;

	/**
	 * 贴图工具
	 */
	private ImageFetcher imageFetcher;

	View rootView;
	/**
	 * 记录聚焦view
	 */
	View focusView;
	private List<View> labelViews;

	private List<ImageView> imageViews;
	private PackageManager packageManagerRef;

	MyAppScrollView scrollView;

	/**
	 * Entries in display order; a position here is also the child index in scrollView, which is
	 * how removal and the click handlers find both the entry and its cell.
	 */
	Group<MyAppInfo> appList;
	/**
	 * Filled by buildItemView so tipBarHandle can find a cell from the game id carried by a
	 * download broadcast; entries are overwritten when a cell is rebound, never removed.
	 */
	HashMap<String, View> viewsByGameId;
	/**
	 * Shared download queue obtained in init; startDownload toggles an entry between downloading
	 * and stopped through it.
	 */
	DownloadTask downloadTask;
	private Handler workerHandler;

	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;

	private int pendingCount = 0;
	/**
	 * Set when an unpack thread starts and cleared on the UI thread by UnzipListener in both
	 * outcomes, so a second click cannot start another unpack and onResume leaves the progress
	 * dialog up meanwhile.
	 */
	boolean unzipping = false;
	/**
	 * When set, cells show their delete button and a click opens the remove dialog instead of the
	 * state action.
	 */
	boolean editMode = false;

	/**
	 * Raised in onDestroy and reset in onActivityCreated; runnables posted from worker threads
	 * check it before touching views or registering the receiver.
	 */
	boolean destroyed = false;
	private ArrayList<View> pendingViews = new ArrayList<View>();
	LinearLayout gridLayout;
	/**
	 * True from the start of populateViews until FinalAddRunnable has added the last batch;
	 * handleItemClick drops clicks during that window.
	 */
	boolean refreshing = false;

	/**
	 * 包管理器
	 */
	PackageManager packageManager;

	/**
	 * Started on a new thread from onActivityCreated.
	 */
	private Runnable loadAppsTask = new LoadAppsRunnable(this);

	/**
	 * AlertDialog
	 */
	AlertDialog alertDialog;

	/**
	 * Progress dialog
	 */
	ProgressDialog progressDialog;

	private View.OnClickListener itemClickListener = new ItemClickListener(this);

	private View.OnLongClickListener itemLongClickListener = new ItemLongClickListener(
			this);

	/**
	 * Registered ten seconds after initViews by DelayedInitRunnable and unregistered in onDestroy.
	 */
	BroadcastReceiver downloadReceiver = new DownloadReceiver(this);
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that creates the
	 * fragment, so every post through it runs on that thread, normally the main one.
	 */
	Handler uiHandler = new UiHandler(this);

	private int listRevision = 0;

	public MyAppFragment(int layoutId) {
		super(layoutId);
	}

	public MyAppFragment() {

	}

	/**
	 * Rounds to the nearest pixel: with density 1.5, 7dp gives 7 * 1.5 + 0.5 = 11.0, truncated to
	 * 11, while 10.3 + 0.5 would truncate to 10 rather than always rounding down.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Same rounding as dip2px but with scaledDensity, so the user's font size setting is included.
	 */
	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	public static void updateRunCounts(final String gameId) {
	}

	/**
	 * Writes the count straight into the myGameInfo table; the id is compared as a quoted string,
	 * and a null id becomes the text null.
	 */
	public static void updateRunCounts(final String gameId,
			final int runCounts) {
		// escape quotes so the id cannot break out of the SQL literal
		String safeId = gameId == null ? "null" : gameId.replace("'", "''");
		String sql = "update myGameInfo set runCounts = " + runCounts
				+ " where autoIncrementId = '" + safeId + "';";
		PersistentSynUtils.execSQL(sql);
	}

	/**
	 * Creates a cell when convertView is null, otherwise unwraps and rebinds the existing one, and
	 * returns the outer view that populateViews adds to the scroll view. Listener, focus and
	 * position wiring happens only on creation. Every call with an index inside appList rebinds
	 * name, icon, delete button, badge and progress from that entry, while an index at or past the
	 * end returns the cell untouched.
	 */
	private View buildItemView(View convertView, int index) {

		ItemWrapper wrapper = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_my_game_item_aty, null);

			wrapper = new ItemWrapper(this);
			wrapper.view = convertView.findViewById(R.id.mainLayout_MLGIA);

			// The holder is kept as the inner view's plain tag; the focus listener and
			// tipBarHandle cast getTag() back to it, so that tag slot must not be reused.
			AppItemViewHolder itemViewHolder = new AppItemViewHolder(this);

			wrapper.view.setTag(itemViewHolder);

			itemViewHolder.icon = (ImageView) wrapper.view
					.findViewById(R.id.icon_MGGIA);
			itemViewHolder.nameText = (TextView) wrapper.view
					.findViewById(R.id.name_MGGIA);
			itemViewHolder.progressLayer = (RelativeLayout) wrapper.view
					.findViewById(R.id.progressLayer_MLGIA);
			itemViewHolder.progressBar = (ProgressBar) wrapper.view
					.findViewById(R.id.progressBar_MLGIA);
			itemViewHolder.actionButton = (ImageView) wrapper.view
					.findViewById(R.id.downOrPause_MLGIA);
			itemViewHolder.sizeText = (TextView) wrapper.view
					.findViewById(R.id.sizeNumber_MLGIA);
			itemViewHolder.percentText = (TextView) wrapper.view
					.findViewById(R.id.percent_MLGIA);
			itemViewHolder.deleteButton = (ImageView) wrapper.view
					.findViewById(R.id.deleteButton_MGGIA);
			itemViewHolder.badge = (ImageView) wrapper.view
					.findViewById(R.id.unInstallFlag_MLGIA);

			View actionButton = wrapper.view
					.findViewById(2131428016);
			itemViewHolder.actionButton.setTag(actionButton);

			itemViewHolder.shadow = (ImageView) convertView
					.findViewById(R.id.shadow_MGGIA);

			itemViewHolder.shadow.setVisibility(View.INVISIBLE);

			View actionIcon = wrapper.view
					.findViewById(R.id.actionIcon_MLGIA);
			actionIcon.setVisibility(View.GONE);

			wrapper.view.setOnClickListener(itemClickListener);
			wrapper.view.setOnLongClickListener(itemLongClickListener);
			wrapper.view.setFocusableInTouchMode(true);
			wrapper.view.setOnTouchListener(itemTouchListener);
			wrapper.view.setOnFocusChangeListener(itemFocusListener);

			// Position tag read back by the click, long-click and remove paths to find the entry
			// in appList. The colour set just after cycles every ten cells: index 7 gives 7 / 2 =
			// 3, and 3 % 5 = 3, the orange drawable.
			wrapper.view.setTag(R.id.name_MGGIA, index);

			// two cells per column share one background colour
			wrapper.view.setBackgroundResource(new int[] {
					R.drawable.list_item_red, R.drawable.list_item_green,
					R.drawable.list_item_black, R.drawable.list_item_orange,
					R.drawable.list_item_purple }[(index / 2)
					% 5]);

			// The reflection is cut from a bitmap of the inner cell taken at creation, before any
			// name or icon is bound.
			wrapper.reflection = convertView
					.findViewById(R.id.reflection_MGGIA);
			((ImageView) wrapper.reflection)
					.setImageBitmap(ImageReflectUtil.createCutReflectedImage(
							ImageReflectUtil.convertViewToBitmap(wrapper.view),
							0, true));
			// The outer view carries the ItemWrapper so a reused convertView can be unwrapped on
			// the else branch; it is not focusable or clickable itself, leaving both to the inner
			// cell.
			convertView.setTag(wrapper);
			convertView.setFocusable(false);
			convertView.setClickable(false);

		} else {
			wrapper = (ItemWrapper) convertView.getTag();
		}

		if (index < appList.size()) {

			// Only odd positions show their reflection.
			if (index % 2 == 0) {
				wrapper.reflection.setVisibility(View.INVISIBLE);
			} else {
				wrapper.reflection.setVisibility(View.VISIBLE);
			}

			View view = wrapper.view;

			MyAppInfo appInfo = appList.get(index);

			AppItemViewHolder itemViewHolder = (AppItemViewHolder) view
					.getTag();

			itemViewHolder.nameText.setText(appInfo.getName());

			itemViewHolder.sizeText.setText("");

			if (editMode) {
				itemViewHolder.deleteButton.setVisibility(View.VISIBLE);
			} else {
				itemViewHolder.deleteButton.setVisibility(View.GONE);
			}

			// The badge compares the full state with 6, while the branch below uses only the low
			// byte.
			if (appInfo.getState() == 6) {
				itemViewHolder.badge.setVisibility(View.VISIBLE);
			} else {
				itemViewHolder.badge.setVisibility(View.GONE);
			}

			// Masking keeps the low byte: the installed-app states 514 and 258 both give 2, and
			// their high bits 0x200 and 0x100 only tell user and system apps apart.
			int state = appInfo.getState() & 0xff;

			// states 0 and 4 show the download progress bar
			if (state != 0 && state != 4) {

				itemViewHolder.progressLayer.setVisibility(View.GONE);
				// State 1 loads the icon by URL. Other states, such as 2 for installed apps, go
				// through loadImage2 keyed by package and launch activity, falling back to the
				// default icon if that throws.
				if (state == 1) {

					imageFetcher.loadImage(appInfo.getIconUrl(),
							itemViewHolder.icon, 8f);

				} else {
					try {
						imageFetcher.loadImage2(appInfo.getPackageName() + "/"
								+ appInfo.getLaunchAct(), itemViewHolder.icon,
								8f, context, appInfo.getPackageName(),
								appInfo.getLaunchAct(), appInfo.getIconUrl());
					} catch (Exception e) {
						e.printStackTrace();
						itemViewHolder.icon
								.setImageResource(R.drawable.defaut_app_icon);
					}

				}
			} else {

				imageFetcher.loadImage(appInfo.getIconUrl(),
						itemViewHolder.icon, 8f);

				String gameId = appInfo.getGameId();

				// A running download shows its percentage; a negative value from the task means no
				// figure yet, shown as the downloading text with an empty bar.
				if (downloadTask.isDownloading(gameId)) {

					String id = appInfo.getGameId();

					int percent = downloadTask.getDownloadingPercentage(id);

					if (percent >= 0) {
						itemViewHolder.percentText.setText(percent + "%");
						itemViewHolder.progressBar.setProgress(percent);
					} else {
						itemViewHolder.percentText.setText(R.string.downing);
						itemViewHolder.progressBar.setProgress(0);
					}

					if (((DownloadingImageView) itemViewHolder.actionButton)
							.getBackgroundResId() != R.drawable.pause) {
						itemViewHolder.actionButton
								.setBackgroundResource(R.drawable.pause);
					}

					if (itemViewHolder.progressLayer.getVisibility() != View.VISIBLE) {
						itemViewHolder.progressLayer
								.setVisibility(View.VISIBLE);
					}
				} else {

					// An idle entry shows the down image for state 0 and go_down for state 4, the
					// state DownloadReceiver gives a failed download.
					if (state == 0) {

						itemViewHolder.actionButton
								.setBackgroundResource(R.drawable.down);
					} else {
						itemViewHolder.actionButton
								.setBackgroundResource(R.drawable.go_down);
					}

					itemViewHolder.percentText.setText("");
					itemViewHolder.progressLayer.setVisibility(View.VISIBLE);
				}
			}
			// The click listeners read this entry tag; a cell without it is ignored by
			// ItemClickListener.
			view.setTag(R.id.rootViewId_MLGIA, appInfo);
			viewsByGameId.put(appInfo.getGameId(), view);
			if (wrapper.view.isShown() == false) {
				wrapper.view.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * Collects the launchable apps, skipping this app, a few system apps and
	 * the games already stored in the database.
	 */
	Group<MyAppInfo> getMyAppInfos() {
		// Each stored game with a positive autoIncrementId adds its package to the exclusion
		// string, so those packages are left out of the launcher list built below.
		Group modelList = PersistentSynUtils.getModelList(MyGameInfo.class,
				" autoIncrementId>0");
		String excluded;
		if (modelList != null) {
			StringBuffer buffer = new StringBuffer();
			int size = modelList.size();
			// Every name is framed by pipes, starting with this leading pipe, so the contains
			// check below matches whole package names only: |com.android.settings| does not match
			// a package named com.android.settingsx.
			buffer.append("|" + context.getPackageName() + "|");
			buffer.append("com.android.settings|");
			buffer.append("com.android.contacts|");
			buffer.append("com.google.android.gms|");
			buffer.append("com.android.vending|");
			buffer.append("com.adobe.flashplayer|");
			for (int i = 0; i < size; i++) {
				buffer.append(((MyGameInfo) modelList.get(i)).getPackageName()
						+ "|");
			}
			excluded = buffer.toString();
		} else {
			// When the query returns null, nothing is filtered, not even this app itself.
			excluded = null;
		}
		Group<MyAppInfo> group = new Group<MyAppInfo>();
		// queryAppInfo returns launcher activities already sorted by label, so group keeps that
		// order.
		for (ResolveInfo resolveInfo : queryAppInfo()) {
			String packageName = resolveInfo.activityInfo.packageName;
			if (excluded != null && excluded.contains("|" + packageName + "|")) {
				continue;
			}
			// Concatenating with an empty string turns the CharSequence label into a String.
			String label = "" + resolveInfo.activityInfo.loadLabel(packageManager);
			MyAppInfo appInfo = new MyAppInfo();
			appInfo.setPackageName(packageName);
			DebugTool.info("MyAppFragment", "[getMyAppInfos] actName:"
					+ resolveInfo.activityInfo.name);
			appInfo.setLaunchAct(resolveInfo.activityInfo.name);
			appInfo.setName(label);
			// Both 514 and 258 carry low byte 2. The high bits, 0x200 for user apps and 0x100 for
			// system or updated system apps, drive AppInfoComparator and the uninstall branch of
			// the remove dialog.
			int flags = resolveInfo.activityInfo.applicationInfo.flags;
			// user apps and system apps get different states
			if ((flags & ApplicationInfo.FLAG_SYSTEM) == 0
					&& (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
				appInfo.setState(514);
			} else {
				appInfo.setState(258);
			}
			group.add(appInfo);
		}
		return group;
	}

	/**
	 * Replaces any open dialog with one whose OK button starts or stops the download of
	 * appList.get(pos); pos must be a valid index into appList.
	 */
	private void showConfirmDialog(final int pos, String msg) {
		dismissDialogs();
		final MyAppInfo appInfo = appList.get(pos);
		alertDialog = new AlertDialog.Builder(context)
				.setTitle(R.string.tips)
				.setMessage(msg)
				.setPositiveButton(
						R.string.alert_dialog_ok,
						new ConfirmDialogListener(this, appInfo))
				.setNegativeButton(R.string.alert_dialog_cancel,
						new CancelDialogListener(this))
				.setOnKeyListener(dialogKeyListener).show();
		AppUtil.setDialogAlpha(alertDialog, Constant.DIALOG_BACKGROUND_ALPHA);
	}

	/**
	 * Dispatches on the low byte of the state: 6 offers an update, 1 installs the downloaded file,
	 * 2 launches and offers reinstall or download when the launch fails, and 0 and 4 start or stop
	 * a download. Other non-zero states do nothing, and every click is dropped while refreshing is
	 * set.
	 */
	void handleItemClick(View view, MyAppInfo appInfo) {
		if (!refreshing) {
			int state = appInfo.getState() & 0xff;
			if (state == 6) {
				dismissDialogs();
				alertDialog = new AlertDialog.Builder(context)
						.setTitle(R.string.tips)
						.setMessage(getResources().getString(2131231186))
						.setNegativeButton(2131231185,
								new UpdateNegativeListener(this))
						.setPositiveButton(2131231184,
								new UpdatePositiveListener(this, appInfo))
						.setOnKeyListener(dialogKeyListener).show();
				AppUtil.setDialogAlpha(alertDialog,
						Constant.DIALOG_BACKGROUND_ALPHA);
			} else if (state != 0 && state != 4) {
				if (state == 1) {
					File file = new File(appInfo.getLocalDir(),
							appInfo.getLocalFilename());
					if (file.exists()) {
						// Only zip packages are unpacked and installed here; any other downloaded
						// file type gets a toast instead.
						if (file.getName().toLowerCase().endsWith(".zip")) {
							// The flag is set on the UI thread before the thread starts, so a
							// double click cannot launch a second unpack.
							if (!unzipping) {
								unzipping = true;
								String localUnApkPath = MyGameActivity
										.getLocalUnApkPath(appInfo);
								String packageName = appInfo.getPackageName();
								String name = appInfo.getName();
								DebugTool.debug("MyAppFragment", "decompress...");
								new Thread(new UnzipRunnable(this, file,
										localUnApkPath, packageName, name))
										.start();
							}
						} else {
							Toast.makeText(context, 2131231157,
									Toast.LENGTH_SHORT).show();
						}
					} else {
						// The downloaded file is gone, so the user is asked to download again.
						showConfirmDialog(
								((Integer) view.getTag(R.id.name_MGGIA))
										.intValue(),
								appInfo.getName() + getText(2131231138));
					}
				} else if (state == 2
						&& !AppUtil.startAppByActName(context,
								appInfo.getPackageName(),
								appInfo.getLaunchAct())) {
					// Reached only when startAppByActName reported failure; with no download URL a
					// toast is shown instead.
					String downUrl = appInfo.getDownUrl();
					if (downUrl != null && !downUrl.equals("")) {
						Integer pos = (Integer) view.getTag(R.id.name_MGGIA);
						// A cell without a position tag gets a toast instead of a dialog.
						if (appInfo != null && pos != null) {
							// If the package file is still on disk it can be reinstalled without
							// downloading; otherwise the confirm dialog offers a new download.
							if (new File(appInfo.getLocalDir(),
									appInfo.getLocalFilename()).exists()) {
								int position = pos;
								dismissDialogs();
								MyAppInfo listInfo = appList.get(position);
								alertDialog = new AlertDialog.Builder(context)
										.setTitle(R.string.tips)
										.setMessage(listInfo.getName()
												+ getText(2131231137))
										.setPositiveButton(2131231139,
												new ReinstallDialogListener(
														this, listInfo))
										.setNegativeButton(
												R.string.alert_dialog_cancel,
												new ReinstallCancelListener(
														this))
										.setOnKeyListener(dialogKeyListener)
										.show();
								AppUtil.setDialogAlpha(alertDialog,
										Constant.DIALOG_BACKGROUND_ALPHA);
							} else {
								showConfirmDialog(pos.intValue(),
										appInfo.getName() + getText(2131231137));
							}
						} else {
							Toast.makeText(context, 2131231092,
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(context, 2131231089, Toast.LENGTH_SHORT)
								.show();
					}
				}
			} else if (NetUtil.isEnableDownload(context, true)) {
				// States 0 and 4 reach here; NetUtil.isEnableDownload decides whether the network
				// allows it before startDownload toggles the task.
				startDownload(appInfo);
			}
		}
	}

	/**
	 * The title and the positive action depend on the high state bits. For 514, 514 & 0xf00 =
	 * 0x200, which is non-zero, so the installed app is uninstalled; a downloaded game with a
	 * plain state such as 1 gives 0 and is deleted instead. position is handed to the listener to
	 * remove the matching list entry and child view.
	 */
	void showRemoveDialog(MyAppInfo appInfo, int position) {
		dismissDialogs();
		int state = appInfo.getState();
		// installed apps carry their flag in the high state bits
		int titleId = (state & 0xf00) != 0 ? 2131231088 : 2131231087;
		alertDialog = new AlertDialog.Builder(context)
				.setTitle(titleId)
				.setMessage(appInfo.getName())
				.setPositiveButton(2131231083,
						new RemoveConfirmListener(this, state, appInfo, position))
				.setNegativeButton(R.string.alert_dialog_cancel, null)
				.setOnKeyListener(dialogKeyListener).show();
		AppUtil.setDialogAlpha(alertDialog, Constant.DIALOG_BACKGROUND_ALPHA);
	}

	/**
	 * Updates the cell for one game id from a code chosen by DownloadReceiver or InstallObserver.
	 * Codes 3 and 104 show the pause button with an empty bar, 100 resets to 0%, 101 shows the
	 * percent, 102 hides the progress layer and update badge, 103 shows go_down after a failure,
	 * and 106 shows the download button after a stop. Unknown ids, or cells not yet built, are
	 * ignored.
	 */
	void tipBarHandle(String gameId, int type, int percent) {
		DebugTool.warn("MyAppFragment", "[tipBarHandle] type:" + type);
		View view = viewsByGameId.get(gameId);
		if (view != null) {
			AppItemViewHolder itemViewHolder = (AppItemViewHolder) view
					.getTag();
			switch (type) {
			case 3: {
				int mScreenWidth = BaseApplication.mScreenWidth;
				itemViewHolder.actionButton
						.setBackgroundResource(R.drawable.pause);
				itemViewHolder.percentText.setText(R.string.downing);
				itemViewHolder.progressBar.setProgress(0);
				itemViewHolder.progressLayer.setVisibility(View.VISIBLE);
				break;
			}
			case 100:
				itemViewHolder.percentText.setText("0%");
				itemViewHolder.progressBar.setProgress(0);
				break;
			case 101:
				itemViewHolder.percentText.setText(percent + "%");
				itemViewHolder.progressBar.setProgress(percent);
				break;
			case 102:
				itemViewHolder.progressLayer.setVisibility(View.GONE);
				itemViewHolder.badge.setVisibility(View.GONE);
				break;
			case 103: {
				int mScreenWidth = BaseApplication.mScreenWidth;
				itemViewHolder.actionButton
						.setBackgroundResource(R.drawable.go_down);
				itemViewHolder.percentText.setText("");
				break;
			}
			case 104:
				DebugTool.warn("MyAppFragment",
						"[tipBarHandle] STATE_ON_DOWNLOAD_WAIT");
				itemViewHolder.actionButton
						.setBackgroundResource(R.drawable.pause);
				itemViewHolder.percentText.setText(R.string.downing);
				itemViewHolder.progressBar.setProgress(0);
				itemViewHolder.progressLayer.setVisibility(View.VISIBLE);
				break;
			case 106:
				itemViewHolder.percentText.setText("");
				if (BaseApplication.mScreenWidth == 1280) {
					itemViewHolder.actionButton
							.setBackgroundResource(R.drawable.down);
					break;
				}
				itemViewHolder.actionButton
						.setBackgroundResource(R.drawable.down);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Runs on the UnzipRunnable thread; ZipUtils reports back through UnzipListener, which moves
	 * to the UI thread before installing the APK at apkPath.
	 */
	void unzipApk(String zipPath, String outputDir, String packageName,
			String appName, String apkPath) {
		ZipUtils zipUtils = new ZipUtils();
		zipUtils.unZipApk(context, zipPath, outputDir, packageName, appName,
				new UnzipListener(this, zipUtils, apkPath, packageName, appName));
	}

	/**
	 * Acts as a toggle: a game already in the task is stopped, otherwise a FileDownInfo is queued.
	 * A failed entry (state 4) is reset to 0 and saved first, so the retry is stored as a fresh
	 * download. The entry itself travels as the info's object and its name as extra data.
	 */
	private void startDownload(MyAppInfo appInfo) {
		if (!downloadTask.isDownloading(appInfo.getGameId())) {

			if (appInfo.getState() == 4) {
				appInfo.setState(0);
				PersistentSynUtils.update(appInfo);
			}

			FileDownInfo downInfo = new FileDownInfo(appInfo.getGameId(),
					appInfo.getDownUrl(), appInfo.getLocalDir(),
					appInfo.getLocalFilename());
			downInfo.setExtraData(appInfo.getName());
			downInfo.setObject(appInfo);

			if (appInfo.getDownToken() != Constant.DOWN_FROM_THIRD) {
				downInfo.setDownUrl(appInfo.getDownUrl());
			}

			downloadTask.download(downInfo, appInfo.getDownToken());
		} else {

			downloadTask.setDownloadStop(appInfo.getGameId());
		}
	}
	
	
	/**
	 * Builds cells for positions from index to the end, reusing existing children and creating the
	 * rest, then posts the new ones to uiHandler for adding. It is synchronized so the load thread
	 * and a rebuild after removal cannot run at once.
	 */
	final synchronized void populateViews(int index) {

		refreshing = true;
		try {

			int len = appList.size();
			int viewLen = scrollView.getChildCount();
			boolean childIsNull = false;
			ArrayList<View> newViews = new ArrayList<View>();
			ArrayList<View> adds = new ArrayList<View>();
			int addCount = 0;
			// Positions below viewLen rebind the child at the same index; beyond it buildItemView
			// inflates a new cell.
			for (int i = index; i < len; i++) {
				View mView = null;
				if (i < viewLen) {
					mView = scrollView.getChildAt(i);
					childIsNull = false;
				} else {
					childIsNull = true;
				}
				View view = buildItemView(mView, i);
				if (childIsNull) {
					addCount++;
					newViews.add(view);
					// addCount is never reset, so only the first twelve new cells are posted ahead
					// of the rest. Every later cell goes in the final post, and so do all of them
					// when fewer than twelve are new.
					if (addCount == 12) {
						adds.addAll(newViews);
						newViews.clear();
						uiHandler.post(new AddViewsRunnable(this, adds));
					}
				}
			}
			// Posted even when newViews is empty, because this post is what clears refreshing.
			uiHandler.post(new FinalAddRunnable(this, newViews));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Called on the UI thread once appList is set; it wires the scroll view, schedules the
	 * receiver registration ten seconds out and starts the thread that builds the cells.
	 */
	void initViews() {
		gridLayout = (LinearLayout) rootView.findViewById(2131427836);
		uiHandler.postDelayed(new DelayedInitRunnable(this), 10000L);
		scrollView = (MyAppScrollView) rootView.findViewById(2131428157);
		scrollView.setmOnBoundCellMoveListener(boundCellMoveListener);
		new Thread(new LoadViewsRunnable(this)).start();
	}

	/**
	 * Only a dialog that is showing is dismissed and cleared; one that exists but is hidden keeps
	 * its reference.
	 */
	final void dismissDialogs() {

		if (null != alertDialog) {

			if (alertDialog.isShowing()) {
				alertDialog.dismiss();
				alertDialog = null;
			}
		}

		if (null != progressDialog) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}

	/**
	 * Must run after imageFetcher is assigned, as onActivityCreated does, because it sets the
	 * fetcher's loading image. The worker handler comes from the download task's listener, which
	 * is cast to ApkDownListenner.
	 */
	public void init(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);

		labelViews = new ArrayList<View>();
		imageViews = new ArrayList<ImageView>();

		appList = new Group<MyAppInfo>();
		downloadTask = DownloadTask.getInstance(context);
		viewsByGameId = new HashMap<String, View>();
		packageManagerRef = context.getPackageManager();

		imageFetcher.setLoadingImage(R.drawable.defaut_app_icon);

		workerHandler = ((ApkDownListenner) downloadTask.getListenner())
				.getmWorketHandler();
		packageManager = context.getPackageManager();
	}

	/**
	 * @param apkPath
	 *            APK文件的路径
	 * @param pkgName
	 *            APK对应的包名
	 */
	public void installApk(Context context, String apkPath, String pkgName,
			String appName, ProgressDialog dialog) {
		// Reports the result through InstallObserver; if the installer call itself throws, the
		// failure toast appears here and any open dialog is dismissed.
		DebugTool.info("MyAppFragment", "[installApk2] ");
		Uri uri = Uri.fromFile(new File(apkPath));
		int installFlags = 0;
		try {
			// A package already known to the PackageManager, including an uninstalled one whose
			// data was kept, is installed with INSTALL_REPLACE_EXISTING; a failed lookup leaves
			// the flags at 0.
			PackageInfo pkgInfo = packageManager.getPackageInfo(pkgName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			if (pkgInfo != null) {
				installFlags |= PackageManager.INSTALL_REPLACE_EXISTING;
			}
		} catch (NameNotFoundException e) {
		} catch (Exception e) {
		}
		if ((installFlags & PackageManager.INSTALL_REPLACE_EXISTING) != 0) {
			DebugTool.warn("MyAppFragment", "[installApk2] Replacing package:"
					+ pkgName);
		}
		// The dialog passed in is dismissed by the observer once installation reports back; null
		// is allowed, as after an unpack.
		InstallObserver observer = new InstallObserver(this);
		observer.setAppName(appName);
		observer.setDialog(dialog);
		try {
			HiddenPackageInstaller.installPackage(packageManager, uri, observer,
					installFlags, pkgName);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, appName + getText(R.string.install_fail), Toast.LENGTH_SHORT).show();
			dismissDialogs();
		}

	}

	private View.OnTouchListener itemTouchListener = new ItemTouchListener(this);

	private ItemFocusListener itemFocusListener = new ItemFocusListener(this);

	/**
	 * Sorts appList before it is shown; see AppInfoComparator for the order.
	 */
	Comparator<MyAppInfo> appComparator = new AppInfoComparator(this);

	/**
	 * Shared by every dialog this fragment shows.
	 */
	DialogInterface.OnKeyListener dialogKeyListener = new DialogKeyListener(this);

	OnBoundCellMoveListener boundCellMoveListener = new BoundCellMoveListener(this);

	@Override
	public void notifyFragmentFoucusDown() {

		// Restores focus to the last focused cell, falling back to the scroll view; nothing
		// happens while the scroll view exists but has no children yet.
		if (scrollView == null || scrollView.getChildCount() > 0) {
			if (focusView != null) {
				focusView.requestFocusFromTouch();
			} else if (scrollView != null) {
				scrollView.requestFocusFromTouch();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Reset so the UI work posted by this new load is not skipped.
		destroyed = false;
		DebugTool.info("MyAppFragment", "[onActivityCreated] ");
		context = getActivity();
		// imageFetcher must be set before init, which uses it.
		imageFetcher = ((BaseActivity) context).getmImageFetcher();
		init(context);
		// The package query and sort run on their own thread, not the UI thread.
		new Thread(loadAppsTask).start();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DebugTool.info("MyAppFragment", "[onCreateView] ");
		rootView = inflater.inflate(R.layout.fragment_my_app, null);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		DebugTool.debug("MyAppFragment", "onDestroy");
		destroyed = true;
		// Matches the registration made by DelayedInitRunnable.
		downloadTask.unregBrocastReceiver(downloadReceiver);
		dismissDialogs();
		DialogUtil.getInstanse().dismiss();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		super.onResume();
		// While an unpack is still running its progress dialog is left up; otherwise a leftover
		// progress dialog is closed.
		if (!unzipping) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
		return;
	}

	@Override
	public void onStart() {
		super.onStart();

		DebugTool.debug("MyAppFragment", "onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Lists every activity that answers MAIN with the LAUNCHER category, sorted by display label;
	 * an app with two launcher activities appears twice.
	 */
	public List<ResolveInfo> queryAppInfo() {
		PackageManager pm = this.context.getPackageManager(); // 获得PackageManager对象
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		List<ResolveInfo> resolveInfos = pm.queryIntentActivities(mainIntent, 0);

		Collections.sort(resolveInfos, new ResolveInfo.DisplayNameComparator(pm));
		return resolveInfos;
	}

	protected void showToastMsg(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 卸载安装包
	 * 
	 * @param packName
	 */
	public void uninstallApk(Context context, String appName, String packName) {
		// Opens the system uninstall screen from the UI handler; the outcome is not reported back
		// to this fragment.
		uiHandler.post(new UninstallRunnable(this, context, packName, appName));
	}

	public static volatile boolean sIsVisible = false;

	/** 一个格子: 条目和它的倒影 */
	private static class ItemWrapper {
		final MyAppFragment fragment;
		View view;
		View reflection;

		ItemWrapper(MyAppFragment fragment) {
			this.fragment = fragment;
		}
	}

	/** 条目里的各个控件 */
	private static class AppItemViewHolder {
		final MyAppFragment fragment;
		ImageView icon;
		TextView nameText;
		RelativeLayout progressLayer;
		ProgressBar progressBar;
		ImageView actionButton;
		TextView sizeText;
		TextView percentText;
		ImageView deleteButton;
		ImageView badge;
		ImageView shadow;

		AppItemViewHolder(MyAppFragment fragment) {
			this.fragment = fragment;
		}
	}

	/** 后台读出应用列表, 回到主线程建立界面 */
	private static class LoadAppsRunnable implements Runnable {
		private final MyAppFragment fragment;

		LoadAppsRunnable(MyAppFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// The query and the sort run off the UI thread; appList is swapped only on the UI
			// thread and only while the fragment is alive.
			final Group<MyAppInfo> apps = fragment.getMyAppInfos();
			// Collections.sort is stable, so entries with equal high bits keep the label order
			// from queryAppInfo: user apps (0x200) come first alphabetically, then system apps
			// (0x100).
			Collections.sort(apps, fragment.appComparator);
			fragment.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					if (fragment.destroyed) {
						return;
					}
					fragment.appList = apps;
					fragment.initViews();
				}
			});
		}
	}

	/** 后台建立各个格子 */
	private static class LoadViewsRunnable implements Runnable {
		private final MyAppFragment fragment;

		LoadViewsRunnable(MyAppFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			fragment.populateViews(0);
		}
	}

	/** 把建好的一批格子加进列表 */
	private static class AddViewsRunnable implements Runnable {
		private final MyAppFragment fragment;
		private final List<View> views;

		AddViewsRunnable(MyAppFragment fragment, List<View> views) {
			this.fragment = fragment;
			// Copied because populateViews may clear or keep appending to the list it passed after
			// this runnable is posted.
			this.views = new ArrayList<View>(views);
		}

		@Override
		public void run() {
			addViews(fragment, views);
		}
	}

	/** 加入最后一批格子, 刷新结束 */
	private static class FinalAddRunnable implements Runnable {
		private final MyAppFragment fragment;
		private final List<View> views;

		FinalAddRunnable(MyAppFragment fragment, List<View> views) {
			this.fragment = fragment;
			this.views = new ArrayList<View>(views);
		}

		@Override
		public void run() {
			addViews(fragment, views);
			// Cleared only after the last batch is in place, which lets clicks through again.
			fragment.refreshing = false;
		}
	}

	/**
	 * A view that already has a parent is skipped, since ViewGroup.addView throws for such a view;
	 * nothing is added after onDestroy.
	 */
	static void addViews(MyAppFragment fragment, List<View> views) {
		if (fragment.destroyed) {
			return;
		}
		for (View view : views) {
			if (view.getParent() == null) {
				fragment.scrollView.addView(view);
			}
		}
	}

	/** 界面建好后开始接收下载状态 */
	private static class DelayedInitRunnable implements Runnable {
		private final MyAppFragment fragment;

		DelayedInitRunnable(MyAppFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			if (!fragment.destroyed) {
				fragment.downloadTask.regBrocastReceiver(fragment.downloadReceiver);
			}
		}
	}

	/** 点击条目: 编辑模式下删除, 否则按状态启动、下载或安装 */
	private static class ItemClickListener implements View.OnClickListener {
		private final MyAppFragment fragment;

		ItemClickListener(MyAppFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// Cells not yet bound have no entry tag and are ignored.
			MyAppInfo appInfo = (MyAppInfo) v.getTag(R.id.rootViewId_MLGIA);
			if (appInfo == null) {
				return;
			}
			if (fragment.editMode) {
				fragment.showRemoveDialog(appInfo, (Integer) v.getTag(R.id.name_MGGIA));
			} else {
				fragment.handleItemClick(v, appInfo);
			}
		}
	}

	/** 长按条目: 删除或卸载 */
	private static class ItemLongClickListener implements View.OnLongClickListener {
		private final MyAppFragment fragment;

		ItemLongClickListener(MyAppFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean onLongClick(View v) {
			MyAppInfo appInfo = (MyAppInfo) v.getTag(R.id.rootViewId_MLGIA);
			if (appInfo != null) {
				fragment.showRemoveDialog(appInfo, (Integer) v.getTag(R.id.name_MGGIA));
			}
			// Always consumed, so a long press does not also deliver a click.
			return true;
		}
	}

	/** 触摸条目时让它得到焦点, 触摸事件继续传递 */
	private static class ItemTouchListener implements View.OnTouchListener {
		private final MyAppFragment fragment;

		ItemTouchListener(MyAppFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.requestFocusFromTouch();
			}
			// Returning false lets the view go on to deliver the click.
			return false;
		}
	}

	/** 条目得到焦点: 记下它并显示阴影 */
	private static class ItemFocusListener implements View.OnFocusChangeListener {
		private final MyAppFragment fragment;

		ItemFocusListener(MyAppFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				// Remembered for notifyFragmentFoucusDown; losing focus does not clear it.
				fragment.focusView = v;
			}
			AppItemViewHolder holder = (AppItemViewHolder) v.getTag();
			holder.shadow.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/** 用户装的应用排在系统应用前面 */
	private static class AppInfoComparator implements Comparator<MyAppInfo> {
		private final MyAppFragment fragment;

		AppInfoComparator(MyAppFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public int compare(MyAppInfo a, MyAppInfo b) {
			// b minus a puts larger high bits first: for a user app a and a system app b this
			// gives 0x100 - 0x200 = -256, so a comes first, and entries with no high bits sort
			// last.
			return (b.getState() & 0xf00) - (a.getState() & 0xf00);
		}
	}

	/** 对话框上按返回键关闭 */
	private static class DialogKeyListener implements DialogInterface.OnKeyListener {
		private final MyAppFragment fragment;

		DialogKeyListener(MyAppFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Only the key-up is handled, so the matching key-down is left to the dialog; both
			// back and gamepad B close every open dialog.
			if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK
					|| keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
				fragment.dismissDialogs();
				return true;
			}
			return false;
		}
	}

	/** 列表边上的移动: 左右两端停住, 第一行向上交给标签栏 */
	private static class BoundCellMoveListener implements OnBoundCellMoveListener {
		private final MyAppFragment fragment;

		BoundCellMoveListener(MyAppFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean onFirstColumnCellLeftMove() {
			return true;
		}

		@Override
		public boolean onLastColumnCellRightMove() {
			return true;
		}

		@Override
		public boolean onFirstRowCellUpMove() {
			return false;
		}
	}

	/** 文件不在时的对话框"确定": 重新下载 */
	private static class ConfirmDialogListener implements DialogInterface.OnClickListener {
		private final MyAppFragment fragment;
		private final MyAppInfo appInfo;

		ConfirmDialogListener(MyAppFragment fragment, MyAppInfo appInfo) {
			this.fragment = fragment;
			this.appInfo = appInfo;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// startDownload toggles, so confirming on an entry that is already downloading stops
			// it.
			fragment.dismissDialogs();
			if (NetUtil.isEnableDownload(fragment.context, true)) {
				fragment.startDownload(appInfo);
			}
		}
	}

	/** 对话框"取消" */
	private static class CancelDialogListener implements DialogInterface.OnClickListener {
		private final MyAppFragment fragment;

		CancelDialogListener(MyAppFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			fragment.dismissDialogs();
		}
	}

	/** 更新对话框"以后再说": 同"取消" */
	private static class UpdateNegativeListener extends CancelDialogListener {
		UpdateNegativeListener(MyAppFragment fragment) {
			super(fragment);
		}
	}

	/** 更新对话框"更新": 重新下载 */
	private static class UpdatePositiveListener implements DialogInterface.OnClickListener {
		private final MyAppFragment fragment;
		private final MyAppInfo appInfo;

		UpdatePositiveListener(MyAppFragment fragment, MyAppInfo appInfo) {
			this.fragment = fragment;
			this.appInfo = appInfo;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Resetting to 0 and saving before startDownload makes the update run as a fresh
			// download.
			appInfo.setState(0);
			PersistentSynUtils.update(appInfo);
			fragment.startDownload(appInfo);
		}
	}

	/** 重新安装对话框"重新安装": 安装已下载的文件 */
	private static class ReinstallDialogListener implements DialogInterface.OnClickListener {
		private final MyAppFragment fragment;
		private final MyAppInfo appInfo;

		ReinstallDialogListener(MyAppFragment fragment, MyAppInfo appInfo) {
			this.fragment = fragment;
			this.appInfo = appInfo;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The progress dialog is stored on the fragment so installApk can close it on failure
			// and InstallObserver on completion.
			fragment.progressDialog = ProgressDialog.show(fragment.context, appInfo.getName(), fragment.getText(2131231157));
			fragment.installApk(fragment.context,
					new File(appInfo.getLocalDir(), appInfo.getLocalFilename()).getAbsolutePath(),
					appInfo.getPackageName(), appInfo.getName(), fragment.progressDialog);
		}
	}

	/** 重新安装对话框"取消" */
	private static class ReinstallCancelListener extends CancelDialogListener {
		ReinstallCancelListener(MyAppFragment fragment) {
			super(fragment);
		}
	}

	/** 删除对话框"删除": 装上的应用卸载, 否则停止下载并删掉记录和文件 */
	private static class RemoveConfirmListener implements DialogInterface.OnClickListener {
		private final MyAppFragment fragment;
		private final int state;
		private final MyAppInfo appInfo;
		private final int position;

		RemoveConfirmListener(MyAppFragment fragment, int state, MyAppInfo appInfo, int position) {
			this.fragment = fragment;
			this.state = state;
			this.appInfo = appInfo;
			this.position = position;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Same high-bit test as the dialog title: installed apps go to the system uninstall
			// screen and stay in the list.
			if ((state & 0xf00) != 0) {
				fragment.uninstallApk(fragment.context, appInfo.getName(), appInfo.getPackageName());
				return;
			}
			// The transfer is stopped and its record and file deleted. Then the list entry and the
			// child at the same position are removed together so indices keep matching, and
			// populateViews rebinds the cells from there on.
			fragment.downloadTask.setDownloadStop(appInfo.getGameId());
			PersistentSynUtils.delete(appInfo);
			new File(appInfo.getLocalDir(), appInfo.getLocalFilename()).delete();
			fragment.appList.remove(position);
			fragment.scrollView.removeViewAt(position);
			fragment.populateViews(position);
		}
	}

	/** 解压数据包 */
	private static class UnzipRunnable implements Runnable {
		private final MyAppFragment fragment;
		private final File file;
		private final String unzipPath;
		private final String packageName;
		private final String name;

		UnzipRunnable(MyAppFragment fragment, File file, String unzipPath, String packageName, String name) {
			this.fragment = fragment;
			this.file = file;
			this.unzipPath = unzipPath;
			this.packageName = packageName;
			this.name = name;
		}

		@Override
		public void run() {
			// The APK is expected at unzipPath/<package>.apk; for package a.b that is
			// unzipPath/a.b.apk.
			fragment.unzipApk(file.getAbsolutePath(), unzipPath, packageName, name,
					new File(unzipPath, packageName + ".apk").getAbsolutePath());
		}
	}

	/** 解压结果: 成功后安装其中的 apk */
	private static class UnzipListener implements ZipUtils.UnZipListener {
		private final MyAppFragment fragment;
		private final ZipUtils zipUtils;
		private final String apkPath;
		private final String packageName;
		private final String appName;

		UnzipListener(MyAppFragment fragment, ZipUtils zipUtils, String apkPath, String packageName, String appName) {
			this.fragment = fragment;
			this.zipUtils = zipUtils;
			this.apkPath = apkPath;
			this.packageName = packageName;
			this.appName = appName;
		}

		@Override
		public void onUnZipSuccess(String unzipPath) {
			// Both outcomes hop to uiHandler before touching the flag or showing UI, so the
			// callback thread does not matter.
			fragment.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					fragment.unzipping = false;
					// No progress dialog is passed, so the observer has none to dismiss.
					fragment.installApk(fragment.context, apkPath, packageName, appName, null);
				}
			});
		}

		@Override
		public void onUnZipFailed(Exception e) {
			fragment.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					fragment.unzipping = false;
					fragment.showToastMsg(appName + fragment.getText(R.string.install_fail));
				}
			});
		}
	}

	/** 安装结果: 成功后隐藏进度, 失败时提示 */
	private static class InstallObserver extends IPackageInstallObserver.Stub {
		private final MyAppFragment fragment;
		private String appName;
		private ProgressDialog dialog;

		InstallObserver(MyAppFragment fragment) {
			this.fragment = fragment;
		}

		void setAppName(String appName) {
			this.appName = appName;
		}

		void setDialog(ProgressDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void packageInstalled(final String packageName, final int returnCode) {
			// Installer callbacks arrive on a binder thread, so the result is handled on
			// uiHandler.
			fragment.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					// 1 is PackageManager.INSTALL_SUCCEEDED; any other value only shows the
					// failure toast.
					if (returnCode != 1) {
						fragment.showToastMsg(appName + fragment.getText(R.string.install_fail));
						return;
					}
					// Every entry with the installed package name gets code 102, hiding its
					// progress layer and update badge.
					for (MyAppInfo appInfo : fragment.appList) {
						if (packageName.equals(appInfo.getPackageName())) {
							fragment.tipBarHandle(appInfo.getGameId(), 102, 100);
						}
					}
				}
			});
		}
	}

	/** 打开系统的卸载界面 */
	private static class UninstallRunnable implements Runnable {
		private final MyAppFragment fragment;
		private final Context context;
		private final String packageName;
		private final String appName;

		UninstallRunnable(MyAppFragment fragment, Context context, String packageName, String appName) {
			this.fragment = fragment;
			this.context = context;
			this.packageName = packageName;
			this.appName = appName;
		}

		@Override
		public void run() {
			// ACTION_DELETE with a package: URI opens the system uninstall confirmation; the
			// context must be able to start an activity.
			context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
		}
	}

	/** 主线程 Handler */
	private static class UiHandler extends Handler {
		private final MyAppFragment fragment;

		UiHandler(MyAppFragment fragment) {
			this.fragment = fragment;
		}
	}

	/** 下载状态: 刷新对应条目的进度, 完成或失败时记下状态 */
	private static class DownloadReceiver extends BroadcastReceiver {
		private final MyAppFragment fragment;

		DownloadReceiver(MyAppFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing percent extra reads as -1 and a missing state as 0.
			String gameId = intent.getStringExtra(ApkDownListenner.EXTRA_FILE_ID);
			int percent = intent.getIntExtra(ApkDownListenner.EXTRA_PERCENT, -1);
			switch (intent.getIntExtra(ApkDownListenner.EXTRA_STATE, 0)) {
			case ApkDownListenner.STATE_DOWNLOADING:
				// A negative percent means no figure yet and is shown as waiting (104).
				fragment.tipBarHandle(gameId, percent < 0 ? 104 : 101, percent);
				break;
			case ApkDownListenner.STATE_COMPLETE:
				// Set only on the in-memory entry, so a click on the cell now takes the install
				// path for state 1.
				setState(gameId, 1);
				fragment.tipBarHandle(gameId, 102, 100);
				break;
			case ApkDownListenner.STATE_FAILED:
				// State 4 makes buildItemView show go_down and makes startDownload reset the entry
				// to 0 before retrying.
				setState(gameId, 4);
				fragment.tipBarHandle(gameId, 103, 0);
				break;
			case ApkDownListenner.STATE_STOPPED:
				fragment.tipBarHandle(gameId, 106, 0);
				break;
			case ApkDownListenner.STATE_INSTALLED:
				fragment.tipBarHandle(gameId, 102, 100);
				break;
			default:
				break;
			}
		}

		/**
		 * Updates every entry with this game id; a null id matches none.
		 */
		private void setState(String gameId, int state) {
			for (MyAppInfo appInfo : fragment.appList) {
				if (gameId != null && gameId.equals(appInfo.getGameId())) {
					appInfo.setState(state);
				}
			}
		}
	}
}
