/*
 * Shows the user's games as a landscape grid of ten tiles per ViewPager page, and turns tile
 * clicks into downloading, unzipping, installing, launching, updating or removing a game. onCreate
 * calls init and then runs initRunnable on a separate thread. initViews computes pageCount, fills
 * the pages through populatePages and bindGameView, and attaches the pager. gameViews maps each
 * game id to its bound tile, so download callbacks in tipBarHandle and the refresh loops can
 * change one tile in place. Every dialog is kept in the shared alertDialog or progressDialog
 * field, which is why dismissDialogs runs before any new dialog is shown.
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
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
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
import android.view.ViewGroup;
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
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.control.land.activity.LandMyGameLeadActivity;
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
	private Button debugAddButton;
	final static String TAG = "MyGameLandscape";

	ProgressDialog progressDialog;
	ViewPager viewPager;
	MainPageAdapter pageAdapter;
	List<View> pageViews;
	List<ImageView> pageIndicators;
	int pageCount;
	int currentPage = 0;
	/**
	 * Set to true before an unzip thread starts for a zip file, so a second click on the same tile
	 * does not start another unzip. While it is true, onResume leaves the progress dialog open.
	 */
	boolean isDecompressing = false;
	/**
	 * Read by bindGameView and refreshEditMarks to show or hide selectedMark on every tile.
	 */
	boolean isEditMode = false;
	/**
	 * Static and volatile, so other threads can read it. It is true from onResume until onPause.
	 */
	public static volatile boolean sIsVisible = false;

	Context context;

	Button actionButton;

	private PackageManager packageMgr;

	/**
	 * Comes from the same activity's getPackageManager as packageMgr, since init is passed this.
	 * installApk uses this one.
	 */
	PackageManager pkgManager;

	private LayoutInflater inflater;

	/**
	 * Created in onStart from versionPrefs and committed in onDestroy, so onDestroy relies on
	 * onStart having run first.
	 */
	SharedPreferences.Editor prefsEditor;

	boolean isDestroyed = false;

	Group<MyGameInfo> gameGroup;

	DownloadTask downloadTask;

	/**
	 * Keyed by game id and filled by bindGameView. Binding a tile for an id that is already
	 * present replaces the earlier entry, so each id points to the tile it was bound to most
	 * recently.
	 */
	HashMap<String, View> gameViews;

	/**
	 * Taken in init from the download task's listener, which is cast to ApkDownListenner.
	 */
	private Handler workerHandler;

	private Runnable initRunnable = new LoadGamesRunnable(this);

	public static void updateRunCounts(String id) {
	}

	/**
	 * Writes the run count to the myGameInfo row whose autoIncrementId matches. String.valueOf
	 * turns a null id into the text null, so that case matches only a row whose id is that text.
	 */
	public static void updateRunCounts(String id, int counts) {
		// Quotes are doubled so the id stays inside its SQL string literal
		PersistentSynUtils.execSQL("update myGameInfo set runCounts = " + counts + " where autoIncrementId = '"
				+ String.valueOf(id).replace("'", "''") + "';");
	}

	private View.OnClickListener itemClickListener = new ItemClickListener(this);

	private View.OnLongClickListener itemLongClickListener = new ItemLongClickListener(this);

	AlertDialog alertDialog;

	/**
	 * position must be a valid index into gameGroup. The OK listener receives the game at that
	 * index. Any open dialog is closed first, so alertDialog only ever refers to this dialog.
	 */
	private void showConfirmDialog(final int position, final String string) {
		dismissDialogs();
		final MyGameInfo game = gameGroup.get(position);
		alertDialog = new AlertDialog.Builder(this).setTitle(2131231136).setMessage(string)
				.setPositiveButton(2131231140, new ConfirmDialogOkListener(this, game))
				.setNegativeButton(2131231082, new ConfirmDialogCancelListener(this))
				.setOnKeyListener(dialogKeyListener).show();
		AppUtil.setDialogAlpha(alertDialog, Constant.DIALOG_BACKGROUND_ALPHA);
	}

	/**
	 * 绑定数据的函数
	 * 
	 * @param view
	 * @param game
	 */
	private void bindGameView(View view, MyGameInfo game) {
		// The view's plain tag must already hold a GameViewHolder, which populatePages sets before
		// calling this. Every field of the holder is rewritten, so a tile can be reused for a
		// different game.
		GameViewHolder holder = (GameViewHolder) view.getTag();
		holder.nameText.setText(game.getName());
		holder.installText.setText("");
		if (isEditMode) {
			holder.selectedMark.setVisibility(View.VISIBLE);
		}
		else {
			holder.selectedMark.setVisibility(View.GONE);
		}
		// The full state is compared here, not the masked low byte, so a state with any 0xF00 bit
		// set never shows the update mark.
		if (game.getState() == 6) {
			holder.updateMark.setVisibility(View.VISIBLE);
		}
		else {
			holder.updateMark.setVisibility(View.GONE);
		}
		// Masking keeps only the low byte, so the 0xF00 bits that showRemoveDialog tests do not
		// change the branch. For example, 0x104 is handled as 4.
		int bitmask = game.getState() & 0xFF;
		if (bitmask == 0 || bitmask == 4) {
			mImageFetcher.loadImage(game.getIconUrl(), holder.iconView, 8);

			String gameId = game.getGameId();
			// Tiles whose game is active in the download task show live progress. A percentage of
			// 37 shows "37%" with the bar at 37. A negative percentage shows the waiting text with
			// the bar at 0.
			if (downloadTask.isDownloading(gameId)) {
				int percentage = downloadTask.getDownloadingPercentage(game.getGameId());
				if (percentage >= 0) {
					holder.statusText.setText(percentage + "%");
					holder.progressBar.setProgress(percentage);
				}
				else {
					holder.statusText.setText(R.string.state_download_waiting);
					holder.progressBar.setProgress(0);
				}

				// The background is replaced only when the recorded resource id differs, so
				// rebinding a tile that already shows the play icon leaves its drawable alone.
				if (((DownloadingImageView) holder.downloadIcon).getBackgroundResId() != R.drawable.icon_m_play_ls) {
					holder.downloadIcon.setBackgroundResource(R.drawable.icon_m_play_ls);
				}
				if (holder.downloadLayout.getVisibility() != View.VISIBLE) {
					holder.downloadLayout.setVisibility(View.VISIBLE);
				}
			}
			else {
				// When no download is running, masked state 0 gets the download icon and state 4
				// gets the pause icon, and the status text is cleared.
				if (bitmask == 0) {
					holder.downloadIcon.setBackgroundResource(R.drawable.icon_m_downstory_ls);
				}
				else {
					holder.downloadIcon.setBackgroundResource(R.drawable.icon_m_pause_ls);
				}
				holder.statusText.setText("");
				holder.downloadLayout.setVisibility(View.VISIBLE);
			}
		}
		else {
			holder.downloadLayout.setVisibility(View.GONE);
			if (bitmask == 1) {
				mImageFetcher.loadImage(game.getIconUrl(), holder.iconView, 8);
			}
			else {
				// Other states load the icon through the package name and launch activity, with
				// the icon URL also passed in. If that throws, the default game icon is shown
				// instead.
				try {
					mImageFetcher.loadImage2(game.getLaunchAct(), holder.iconView, 8, context, game.getPackageName(),
							game.getLaunchAct(), game.getIconUrl());
				}
				catch (Exception e) {
					e.printStackTrace();
					holder.iconView.setImageResource(R.drawable.default_game_icon_ls);
				}
			}
		}

		// Stores the bound game on the view under a separate tag key, alongside the holder in the
		// plain tag.
		view.setTag(2131427835, game);

		// Registers the tile so tipBarHandle and the refresh loops can find it by game id.
		gameViews.put(game.getGameId(), view);
	}

	/**
	 * Reads gameGroup.size, so gameGroup must already exist. The left and right buttons are not
	 * focusable, which keeps D-pad focus on the tiles; onKeyDown and onKeyUp drive those two
	 * buttons with synthetic touches instead. Edit, action and add share the focus and touch
	 * listeners used by the tiles.
	 */
	void initButtons() {
		rightButton = (Button) findViewById(2131427834);
		rightButton.setOnClickListener(new RightButtonClickListener(this));
		rightButton.setFocusable(false);
		leftButton = (Button) findViewById(2131427833);
		leftButton.setOnClickListener(new LeftButtonClickListener(this));
		leftButton.setFocusable(false);
		Button editButton = (Button) findViewById(2131427831);
		editButton.setOnClickListener(new EditButtonClickListener(this));
		editButton.setFocusableInTouchMode(true);
		editButton.setOnFocusChangeListener(focusListener);
		editButton.setOnTouchListener(touchListener);
		actionButton = (Button) findViewById(2131427838);
		actionButton.setOnClickListener(new ActionButtonClickListener(this));
		actionButton.setFocusableInTouchMode(true);
		actionButton.setOnFocusChangeListener(focusListener);
		actionButton.setOnTouchListener(touchListener);
		Button addButton = (Button) findViewById(2131427830);
		addButton.setOnClickListener(new AddButtonClickListener(this));
		addButton.setFocusableInTouchMode(true);
		addButton.setOnFocusChangeListener(focusListener);
		addButton.setOnTouchListener(touchListener);
		((LinearLayout) findViewById(2131427836)).setVisibility(View.GONE);
		// Without any game the add button takes the focus
		if (gameGroup.size() <= 0) {
			addButton.requestFocusFromTouch();
		}
	}

	/**
	 * Moves only inside the page range and never wraps. On the last page this does nothing, and
	 * showPreviousPage does nothing on page 0.
	 */
	void showNextPage() {
		int currentItem = viewPager.getCurrentItem();
		if (currentItem < pageViews.size() - 1) {
			viewPager.setCurrentItem(currentItem + 1, true);
		}
	}

	void showPreviousPage() {
		int currentItem = viewPager.getCurrentItem();
		if (currentItem > 0) {
			viewPager.setCurrentItem(currentItem - 1, true);
		}
	}

	/**
	 * Dispatches on the low state byte. 6 opens the update dialog. 1 unzips, or asks for
	 * confirmation when the file is missing. 2 launches the game or offers a reinstall. 0 and 4
	 * toggle the download if NetUtil allows downloading. Any other value does nothing.
	 */
	void handleItemClick(View view, MyGameInfo game) {
		int bitmask = game.getState() & 0xFF;
		if (bitmask == 6) {
			dismissDialogs();
			alertDialog = new AlertDialog.Builder(this).setTitle(2131231136)
					.setMessage(getResources().getString(2131231186))
					.setNegativeButton(2131231185, new UpdateDialogCancelListener(this))
					.setPositiveButton(2131231184, new UpdateDialogOkListener(this, game))
					.setOnKeyListener(dialogKeyListener).show();
			AppUtil.setDialogAlpha(alertDialog, Constant.DIALOG_BACKGROUND_ALPHA);
		}
		else if (bitmask != 0 && bitmask != 4) {
			if (bitmask == 1) {
				File file = new File(game.getLocalDir(), game.getLocalFilename());
				if (file.exists()) {
					// Only a .zip local file is unzipped, on a new thread. A file with any other
					// extension only shows a toast.
					if (file.getName().toLowerCase().endsWith(".zip")) {
						if (!isDecompressing) {
							isDecompressing = true;
							String unApkPath = MyGameActivity.getLocalUnApkPath(game);
							String packageName = game.getPackageName();
							String name = game.getName();
							DebugTool.debug(TAG, "decompress...");
							new Thread(new UnzipRunnable(this, file, unApkPath, packageName, name)).start();
						}
					}
					else {
						Toast.makeText(context, 2131231157, Toast.LENGTH_SHORT).show();
					}
				}
				else {
					// The tile's index comes from the R.id.tv_item tag that populatePages sets.
					showConfirmDialog(((Integer) view.getTag(R.id.tv_item)).intValue(),
							game.getName() + getText(2131231138));
				}
			}
			else if (bitmask == 2) {
				// When startAppByActName fails, the game needs a download URL to be reinstalled.
				// With the file still on disk the reinstall dialog is offered; without it, the
				// confirm dialog is shown.
				if (!AppUtil.startAppByActName(context, game.getPackageName(), game.getLaunchAct())) {
					String downUrl = game.getDownUrl();
					if (downUrl != null && !downUrl.equals("")) {
						Integer position = (Integer) view.getTag(R.id.tv_item);
						if (game != null && position != null) {
							if (new File(game.getLocalDir(), game.getLocalFilename()).exists()) {
								dismissDialogs();
								// Taken from gameGroup at the tile's index tag, which is the same
								// game as long as the index tags match gameGroup.
								MyGameInfo target = gameGroup.get(position.intValue());
								alertDialog = new AlertDialog.Builder(this).setTitle(2131231136)
										.setMessage(target.getName() + getText(2131231137))
										.setPositiveButton(2131231139, new ReinstallDialogOkListener(this, target))
										.setNegativeButton(2131231082, new ReinstallDialogCancelListener(this))
										.setOnKeyListener(dialogKeyListener).show();
								AppUtil.setDialogAlpha(alertDialog, Constant.DIALOG_BACKGROUND_ALPHA);
							}
							else {
								showConfirmDialog(position.intValue(), game.getName() + getText(2131231137));
							}
						}
						else {
							Toast.makeText(context, 2131231092, Toast.LENGTH_SHORT).show();
						}
					}
					else {
						Toast.makeText(context, 2131231089, Toast.LENGTH_SHORT).show();
					}
				}
				else {
					// After a successful launch, LaunchedRunnable is posted on uiHandler with an
					// 800 ms delay.
					uiHandler.postDelayed(new LaunchedRunnable(this, view, game), 800L);
				}
			}
		}
		else if (NetUtil.isEnableDownload(context, true)) {
			toggleDownload(game);
		}
	}

	void showRemoveDialog(MyGameInfo game, int position) {
		dismissDialogs();
		int state = game.getState();
		// Any bit in 0xF00 selects the first title. For example, state 0x102 gets the first title
		// and 0x002 the second. The OK listener receives the full, unmasked state.
		int titleId = (state & 0xF00) != 0 ? 2131231088 : 2131231087;
		alertDialog = new AlertDialog.Builder(this).setTitle(titleId).setMessage(game.getName())
				.setPositiveButton(2131231083, new RemoveDialogOkListener(this, state, game, position))
				.setNegativeButton(2131231082, null).setOnKeyListener(dialogKeyListener).show();
		AppUtil.setDialogAlpha(alertDialog, Constant.DIALOG_BACKGROUND_ALPHA);
	}

	/**
	 * Does nothing if no tile is registered for gameId. Because it changes views, it must run on
	 * the main thread. Types 3 and 104 show the waiting text with the bar at 0. Type 100 resets to
	 * 0%. Type 101 shows the progress, for example 45 as "45%". Type 102 hides the download layout
	 * and the update mark. Types 103 and 106 clear the text and set the pause or download icon.
	 * All other types are ignored.
	 */
	void tipBarHandle(String gameId, int type, int progress) {
		DebugTool.warn(TAG, "[tipBarHandle] type:" + type);
		View view = gameViews.get(gameId);
		if (view != null) {
			GameViewHolder holder = (GameViewHolder) view.getTag();
			switch (type) {
				case 3: {
					int screenWidth = BaseApplication.mScreenWidth;
					holder.downloadIcon.setBackgroundResource(R.drawable.icon_m_play_ls);
					holder.statusText.setText(R.string.state_download_waiting);
					holder.progressBar.setProgress(0);
					holder.downloadLayout.setVisibility(View.VISIBLE);
					break;
				}
				case 100:
					holder.statusText.setText("0%");
					holder.progressBar.setProgress(0);
					break;
				case 101:
					holder.statusText.setText(progress + "%");
					holder.progressBar.setProgress(progress);
					break;
				case 102: {
					holder.downloadLayout.setVisibility(View.GONE);
					ImageView updateMark = holder.updateMark;
					holder.updateMark.setVisibility(View.GONE);
					break;
				}
				case 103: {
					int screenWidth = BaseApplication.mScreenWidth;
					holder.downloadIcon.setBackgroundResource(R.drawable.icon_m_pause_ls);
					holder.statusText.setText("");
					break;
				}
				case 104:
					DebugTool.warn(TAG, "[tipBarHandle] STATE_ON_DOWNLOAD_WAIT");
					holder.downloadIcon.setBackgroundResource(R.drawable.icon_m_play_ls);
					holder.statusText.setText(R.string.state_download_waiting);
					holder.progressBar.setProgress(0);
					holder.downloadLayout.setVisibility(View.VISIBLE);
					break;
				case 106:
					holder.statusText.setText("");
					if (BaseApplication.mScreenWidth == 1280) {
						holder.downloadIcon.setBackgroundResource(R.drawable.icon_m_downstory_ls);
						break;
					}
					holder.downloadIcon.setBackgroundResource(R.drawable.icon_m_downstory_ls);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Creates a new ZipUtils for each call and hands that same instance to the UnzipListener,
	 * together with extra, the package name and the label.
	 */
	void unzipApk(String zipPath, String destPath, String packageName, String label, String extra) {
		ZipUtils utils = new ZipUtils();
		utils.unZipApk(context, zipPath, destPath, packageName, label,
				new UnzipListener(this, utils, extra, packageName, label));
	}

	/**
	 * When no download is running for this game, a FileDownInfo is queued carrying the name as
	 * extra data and the game as its object. Otherwise the running download is stopped, so
	 * repeated calls alternate between start and stop.
	 */
	private void toggleDownload(final MyGameInfo game) {
		if (!downloadTask.isDownloading(game.getGameId())) {
			// The full state is compared here, so only exactly 4 is reset to 0. It is persisted
			// before the download is queued.
			if (game.getState() == 4) {
				game.setState(0);
				PersistentSynUtils.update(game);
			}

			DownloadTask downloadTask = this.downloadTask;
			FileDownInfo fileDownInfo = new FileDownInfo(game.getGameId(), game.getDownUrl(), game.getLocalDir(),
					game.getLocalFilename());
			fileDownInfo.setExtraData(game.getName());
			fileDownInfo.setObject(game);

			// For any token other than DOWN_FROM_THIRD, the URL is set again from the game. The
			// token is then passed along to download.
			if (game.getDownToken().intValue() != Constant.DOWN_FROM_THIRD) {
				fileDownInfo.setDownUrl(game.getDownUrl());
			}
			downloadTask.download(fileDownInfo, game.getDownToken());
		}
		else {
			downloadTask.setDownloadStop(game.getGameId());
		}
	}

	/**
	 * Reapplies the play drawable only on tiles that already show it. Tiles with any other icon
	 * are left untouched.
	 */
	void refreshPlayingIcons() {
		for (Map.Entry<String, View> entry : gameViews.entrySet()) {
			View value = entry.getValue();
			if (value != null) {
				GameViewHolder holder = (GameViewHolder) value.getTag();
				if (((DownloadingImageView) holder.downloadIcon).getBackgroundResId() == R.drawable.icon_m_play_ls) {
					holder.downloadIcon.setBackgroundResource(R.drawable.icon_m_play_ls);
				}
			}
		}
	}

	void refreshEditMarks() {
		// Reads the flag once, so every tile in this pass sees the same value.
		boolean editMode = isEditMode;
		for (Map.Entry<String, View> entry : gameViews.entrySet()) {
			View value = entry.getValue();
			if (value != null) {
				GameViewHolder holder = (GameViewHolder) value.getTag();
				if (editMode) {
					holder.selectedMark.setVisibility(View.VISIBLE);
					continue;
				}
				holder.selectedMark.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Example: the game at index 3 goes from 4 runs to 5, and the game at index 2 has 5 runs.
	 * Since 5 >= 5, the previous game drops to 4, the two tiles are rebound with each other's
	 * game, and gameGroup swaps them, so the clicked game now sorts ahead. With the previous game
	 * at 7 runs, nothing moves. Index 0, or a tile without an index tag, never swaps.
	 */
	void increaseRunCounts(View view, MyGameInfo game) {
		int counts = game.getRunCounts() + 1;
		game.setRunCounts(counts);
		Integer position = (Integer) view.getTag(R.id.tv_item);
		MyGameInfo previous;
		boolean swapped;
		if (position != null && position.intValue() > 0) {
			previous = gameGroup.get(position.intValue() - 1);
			if (previous != null) {
				int previousCounts = previous.getRunCounts();
				// Move the game one place ahead when it has been run as often as the one before it
				if (counts >= previousCounts) {
					View previousView = gameViews.get(previous.getGameId());
					previousCounts--;
					previous.setRunCounts(previousCounts);
					// Each tile keeps its index tag while its game changes. After the swap in
					// gameGroup, the index tags still match.
					bindGameView(previousView, game);
					bindGameView(view, previous);
					gameGroup.set(position.intValue() - 1, game);
					gameGroup.set(position.intValue(), previous);
					swapped = true;
				}
				else {
					swapped = false;
				}
			}
			else {
				swapped = false;
			}
		}
		else {
			swapped = false;
			previous = null;
		}
		// The clicked game's count is always persisted. The previous game's lowered count is
		// persisted only after a swap.
		updateRunCounts(game.getAutoIncrementId(), game.getRunCounts());
		if (swapped) {
			updateRunCounts(previous.getAutoIncrementId(), previous.getRunCounts());
		}
	}

	/**
	 * The order matters. pageCount must be set before populatePages and refreshIndicators read it,
	 * and pageViews must be filled before the adapter wraps them. populatePages(0) binds every
	 * tile.
	 */
	void initViews() {
		injectKeyCode(gameGroup.size());
		populatePages(0);
		refreshIndicators();
		viewPager = (ViewPager) findViewById(2131427835);
		pageAdapter = new MainPageAdapter(pageViews);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		viewPager.setNextFocusUpId(2131427902);
		DebugTool.warn("MyTest", "[initViews] viewpage isInTouchMode:" + viewPager.isInTouchMode());
		DebugTool.warn("MyTest", "[initViews] viewPager request focus result:" + viewPager.requestFocusFromTouch());
	}

	/**
	 * 初始化的代码
	 * 
	 * @param context
	 */
	public void init(Context context) {
		// Must run before anything that reads these fields. onCreate calls it before starting
		// initRunnable on its own thread.
		this.context = context;
		inflater = LayoutInflater.from(context);
		pageViews = new ArrayList<View>();
		pageIndicators = new ArrayList<ImageView>();
		gameGroup = new Group<MyGameInfo>();
		downloadTask = DownloadTask.getInstance(LandMyGameActivity.this);
		gameViews = new HashMap<String, View>();
		packageMgr = context.getPackageManager();
		mImageFetcher.setLoadingImage(R.drawable.default_game_icon_ls);
		workerHandler = ((ApkDownListenner) downloadTask.getListenner()).getmWorketHandler();
		setNotCloseImageCache(true);
		this.pkgManager = this.getPackageManager();

		// The debug add button always gets its click listener; Constant.IsDebugAddMyGame only
		// decides whether it is visible.
		debugAddButton = (Button) findViewById(R.id.btn_debug_mygame_add);
		if (Constant.IsDebugAddMyGame) {
			debugAddButton.setVisibility(View.VISIBLE);
		}
		else {
			debugAddButton.setVisibility(View.GONE);
		}
		debugAddButton.setOnClickListener(new DebugAddClickListener(this));
	}

	/**
	 * onDestroy unregisters this receiver through downloadTask.
	 */
	BroadcastReceiver installReceiver = new InstallReceiver(this);

	/**
	 * updateView, uninstallApk and the delayed post after a launch all go through this handler.
	 */
	Handler uiHandler = new UiHandler(this);

	private int lastKeyCode = 0;

	/**
	 * Records every key code and plays the click sound only on ACTION_DOWN, so each press sounds
	 * once. The event still reaches super for normal handling.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		DebugTool.info("MyTest", "activity [dispatchKeyEvent] event:" + event.toString());

		lastKeyCode = event.getKeyCode();
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			playClickSound();
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 安装函数
	 * 
	 * @param context
	 * @param location
	 * @param packageName
	 * @param packageLabel
	 * @param dialog
	 */
	public void installApk(Context context, final String location, final String packageName,
			final String packageLabel, final ProgressDialog dialog) {
		DebugTool.info(TAG, "[installApk2] ");
		Uri packageURI = Uri.fromFile(new File(location));

		int installFlags = 0;
		try {
			final PackageInfo pkgInfo = pkgManager.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			if (pkgInfo != null) {
				installFlags |= PackageManager.INSTALL_REPLACE_EXISTING;
			}
		}
		catch (NameNotFoundException e) {
		}
		catch (Exception e) {
			installFlags = 0;
		}
		if ((installFlags & PackageManager.INSTALL_REPLACE_EXISTING) != 0) {
			DebugTool.warn(TAG, "[installApk2] Replacing package:" + packageName);
		}
		PackageInstallObserver2 observer = new PackageInstallObserver2(this);
		observer.setPackageLabel(packageLabel);
		observer.setProgressDialog(dialog);

		try {
			pkgManager.installPackage(packageURI, observer, installFlags, packageName);
		}
		catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, packageLabel + getText(R.string.tip_error), Toast.LENGTH_SHORT).show();
			dismissDialogs();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private SharedPreferences countPrefs;
	SharedPreferences versionPrefs;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		setContentView(R.layout.activity_mygame_landscape);
		 // The first launch opens LandMyGameLeadActivity and stores false synchronously with
		 // commit, so later launches skip it.
		 countPrefs = getSharedPreferences("mygame_count",  MODE_WORLD_READABLE);
		 	boolean isFirst = countPrefs.getBoolean("mygame_count", true);
	        if (isFirst) {
	            Intent i = new Intent(this, LandMyGameLeadActivity.class);
	            startActivity(i);
	            SharedPreferences.Editor editor = countPrefs.edit();
	          	editor.putBoolean("mygame_count", false);
	          	editor.commit();
	        }
		// init must finish before initRunnable starts, since the runnable's work depends on the
		// fields that init creates.
		init(this);
		new Thread(initRunnable).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DebugTool.debug(TAG, "onDestroy");
		isDestroyed = true;
		downloadTask.unregBrocastReceiver(installReceiver);// 销毁时接触绑定
		dismissDialogs();
		DialogUtil.getInstanse().dismiss();
		// Clears BReceiver's shared uninstallPackageName and commits the editor that onStart
		// created.
		BReceiver.uninstallPackageName = "";
		prefsEditor.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean state = true;
		if (event.getRepeatCount() > 0) {
			state = true;// 长按左右键的处理
		}
		else {
			switch (keyCode) {
				case KeyEvent.KEYCODE_S:
				case KeyEvent.KEYCODE_BUTTON_L2:// 向左滑动的处理
					MotionEvent motionEventLeft = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
					if (leftButton != null) {
						leftButton.onTouchEvent(motionEventLeft);
						return true;
					}
					state = super.onKeyDown(keyCode, event);
					break;
				case KeyEvent.KEYCODE_T:
				case KeyEvent.KEYCODE_BUTTON_R2:// 向右滑动的处理
					MotionEvent motionEventRight = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
					if (rightButton != null) {
						rightButton.onTouchEvent(motionEventRight);
						return true;
					}
					state = super.onKeyDown(keyCode, event);
					break;
				default:
					state = super.onKeyDown(keyCode, event);
			}
		}

		return state;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_S:
			case KeyEvent.KEYCODE_BUTTON_L2:
				MotionEvent motionEventLeft = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
				if (leftButton != null) {
					leftButton.onTouchEvent(motionEventLeft);
					return true;
				}
				break;
			case KeyEvent.KEYCODE_T:
			case KeyEvent.KEYCODE_BUTTON_R2:
				MotionEvent motionEventRight = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
				if (rightButton != null) {
					rightButton.onTouchEvent(motionEventRight);
					return true;
				}
				break;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		// Item 88 exists only when onPrepareOptionsMenu added it in debug mode.
		if (item.getItemId() == 88) {
			startActivity(new Intent(this, AddAppActivity.class));
			result = true;
		}
		else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (Constant.IsDebugAddMyGame) {
			menu.clear();
			menu.add(0, 88, 0, "").setIcon(android.R.drawable.ic_menu_add);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	Button leftButton;
	Button rightButton;

	View.OnTouchListener touchListener = new ItemTouchListener(this);

	FocusListener focusListener = new FocusListener(this);

	/**
	 * Adding 0.5 before truncation rounds positive values to the nearest pixel. For example, 12 sp
	 * at scaledDensity 1.5 gives 18.5, which becomes 18.
	 */
	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * Brings the indicator count to pageCount, either by removing from the end or by adding dots
	 * with a 12 dp left margin. It then highlights currentPage. Only currentPage is set here;
	 * other indicators are not reset. Any exception, such as currentPage beyond the list, is
	 * printed and swallowed.
	 */
	final void refreshIndicators() {
		try {
			LinearLayout layout = (LinearLayout) findViewById(R.id.layout_mygame_page);
			if (pageIndicators.size() > pageCount) {
				for (int i = pageIndicators.size() - 1; i >= pageCount; --i) {
					layout.removeView(pageIndicators.remove(i));
				}
			}
			else {
				int offset = dip2px(this, 12);
				for (int i = pageIndicators.size(); i < pageCount; ++i) {
					ImageView imgView = new ImageView(context);
					imgView.setFocusable(false);
					imgView.setFocusableInTouchMode(false);
					imgView.setBackgroundResource(R.drawable.indexselect_dis_ls);

					pageIndicators.add(imgView);

					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(offset, 0, 0, 0);
					layout.addView(imgView, layoutParams);
				}
			}

			pageIndicators.get(currentPage).setBackgroundResource(R.drawable.indexselect_ls);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void injectKeyCode(int appSize) {
		DebugTool.info(TAG, "appSizes:" + appSize);
		// 每页10个游戏，至少一页

		this.pageCount = appSize / 10;
		this.pageCount = (appSize % 10 > 0) ? pageCount + 1 : pageCount;

		this.pageCount = (this.pageCount == 0) ? 1 : this.pageCount;
	}

	// 界面初始化

	final void populatePages(int startIndex) {
		try {
			int[] itemIds = { R.id.layout_running, R.id.layout_top, R.id.layout_left, R.id.layout_right,
					R.id.layout_bottom };
			int[] layoutIds = { R.id.split_top, R.id.split_bottom };
			int[] bgIds = { 2130837941, 2130837942, 2130837943, 2130837944, 2130837945 };
			int[] img = { 2130838260, 2130838261, 2130838262, 2130838263, 2130838264 };

			DebugTool.info(TAG, "layouts size:" + pageViews.size() + " pageSize:" + pageCount);
			// Remove extra view pages.
			if (pageViews.size() > pageCount) {
				for (int i = pageViews.size() - 1; i >= pageCount; --i) {
					pageViews.remove(i);
				}
			}

			int currentIndex;
			int appSize = gameGroup.size();
			for (int i = 0; i < pageCount; ++i) {
				View layoutMain;
				if (pageViews.size() < i + 1) {
					layoutMain = (View) inflater.inflate(R.layout.activity_mygame_page_landscape, null);
					pageViews.add(layoutMain);
				}
				else {
					layoutMain = pageViews.get(i);
				}

				for (int j = 0; j < layoutIds.length; ++j) {
					View layoutSecond = layoutMain.findViewById(layoutIds[j]);
					for (int k = 0; k < itemIds.length; ++k) {
						currentIndex = i * 10 + j * 5 + k;
						if (currentIndex < startIndex) {
							// Pass those bound views
							continue;
						}

						View view = layoutSecond.findViewById(itemIds[k]);
						if (currentIndex < appSize) {
							MyGameInfo game = gameGroup.get(currentIndex);
							GameViewHolder holder = (GameViewHolder) view.getTag();
							// The holder, the background chosen by k, and the add image are set up
							// only once per tile. Rebinding reuses them.
							if (null == holder) {
								holder = new GameViewHolder(this);
								holder.iconView = (ImageView) view.findViewById(R.id.img_item);
								holder.nameText = (TextView) view.findViewById(R.id.tv_item);
								holder.downloadLayout = (RelativeLayout) view.findViewById(R.id.layout_download);
								holder.progressBar = (ProgressBar) view.findViewById(R.id.pgb_download);
								holder.downloadIcon = (ImageView) view.findViewById(R.id.img_download);
								holder.installText = (TextView) view.findViewById(R.id.install_text);
								holder.statusText = (TextView) view.findViewById(R.id.install_status_text);
								holder.selectedMark = (ImageView) view.findViewById(R.id.stat_img);
								holder.updateMark = (ImageView) view.findViewById(R.id.tv_item_update);

								// The download icon's tag holds the tile's tv_pause view.
								holder.downloadIcon.setTag(view.findViewById(R.id.tv_pause));
								view.setBackgroundResource(bgIds[k]);
								ImageView addView = (ImageView) view.findViewById(R.id.add_image);
								addView.setImageResource(img[k]);
								view.setTag(holder);
							}

							bindGameView(view, game);
							// handleItemClick and increaseRunCounts read this index to find the
							// game in gameGroup.
							view.setTag(R.id.tv_item, currentIndex);
							view.setOnClickListener(itemClickListener);
							view.setFocusableInTouchMode(true);
							view.setOnTouchListener(touchListener);
							view.setOnFocusChangeListener(focusListener);
							if (!view.isShown()) {
								view.setVisibility(ImageView.VISIBLE);
							}
						}
						else {
							view.setVisibility(ImageView.INVISIBLE);
						}
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	final Comparator<MyGameInfo> gameComparator = new GameComparator(this);
	/**
	 * Passed to every alert dialog this activity builds.
	 */
	DialogInterface.OnKeyListener dialogKeyListener = new DialogKeyListener(this);

	/**
	 * A dialog is dismissed and its field cleared only while it is showing. A dialog that is no
	 * longer showing keeps its reference until it is replaced.
	 */
	final void dismissDialogs() {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
			alertDialog = null;
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		sIsVisible = true;
		ApkDownListenner.cancelNF(this, R.drawable.error_notification_ls);
		ApkDownListenner.cancelNF(this, R.drawable.success_notification_ls);
		if (!isDecompressing && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		sIsVisible = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
		DebugTool.debug(TAG, "onStart");
		// Creates a fresh editor on every start, and onDestroy commits it.
		versionPrefs = this.getSharedPreferences("newVersionCode", Context.MODE_PRIVATE);
		prefsEditor = versionPrefs.edit();
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 更新view
	 */
	public void updateView(int type) {
		DebugTool.info("MyGameLandscape", "updateView()");
		uiHandler.post(new UpdateViewRunnable(this, type));
	}

	/**
	 * UninstallRunnable takes the label before the package name, the reverse of this method's
	 * parameters.
	 */
	public void uninstallApk(Context context, final String packageName, final String packageLabel) {
		uiHandler.post(new UninstallRunnable(this, context, packageLabel, packageName));
	}
}
