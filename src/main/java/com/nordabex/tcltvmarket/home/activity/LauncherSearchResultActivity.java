/*
 * Shows one searched game's details and its download sources as a row of overlapping tiles, and on
 * choosing a tile asks the user to confirm adding the game to My Games. onCreate shows the loading
 * panel and starts a thread whose runnable hops back to the UI thread to read the SearchGameInfo
 * extra and request download addresses (task 7001). DownloadAddressListener merges the returned
 * download list into searchGameInfo and calls showGameDetail, which fills the text fields and
 * builds tiles through fillDownloadItems; failures switch to the no-network or load-failed panel.
 * A tile click builds gameInfo, which the dialog's clickOk later hands to MyGameActivity.
 */
package com.nordabex.tcltvmarket.home.activity;

import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.app.UrlConstant;
import android.view.MotionEvent;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordabex.statistics.model.CollectGameInfo;
import com.nordabex.statistics.utils.GameCollectHelper;
import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.control.manage.activity.MyGameActivity;
import com.nordabex.tcltvmarket.model.entity.DownloadAddressInfo;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.SearchGameInfo;
import com.nordabex.tcltvmarket.model.net.http.download.DownloadTask;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.utils.CommonDialogHelper;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.ImageReflectUtil;
import com.nordabex.tcltvmarket.utils.NetUtil;
import com.nordabex.tcltvmarket.utils.StringTool;
import com.nordabex.tcltvmarket.view.costom.CloseAcceTextView;
import com.nordabex.tcltvmarket.view.costom.MyCloudFramLayout;
import com.nordabex.tcltvmarket.view.costom.MyDownInfoCellContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果显示与处理
 */
public class LauncherSearchResultActivity extends LandControllerKeyActivity
		implements View.OnClickListener, CommonDialogHelper.Callbacks {

	/**
	 * Intent extra key under which the search screen puts the SearchGameInfo this screen reads in
	 * loadSearchGameInfo.
	 */
	public static final String SEARCH_GAME_INFO = "searchGameInfo";

	private static final String TAG = "LandSearchResultActivity";
	
	View headerView;
	private LayoutInflater inflater;

	private TextView headerText;
	/**
	 * Set on the UI thread by loadSearchGameInfo and read on the background thread when the
	 * address request is built.
	 */
	String gameId;
	private Button actionButton;
	SearchGameInfo searchGameInfo;
	private GameInfo gameInfo;
	private DownloadAddressInfo selectedAddress;
	private SharedPreferences sharedPrefs;
	private List<BitmapDrawable> bitmapDrawables;
	/**
	 * Index-aligned with itemViews: tile i was built from element i, and onClick relies on that to
	 * pick the clicked address.
	 */
	Group<DownloadAddressInfo> downloadInfos;
	/**
	 * Holds each tile's inner cloud frame, not the inflated outer tile; these frames are the
	 * focus, click and reflection targets.
	 */
	private List<View> itemViews = new ArrayList<View>();
	private List<ImageView> itemImages = new ArrayList<ImageView>();
	private DownloadTask downloadTask;
	AlertDialog alertDialog;
	private Dialog confirmDialog;
	
	// UI数据相关变量
	CloseAcceTextView nameText;
	CloseAcceTextView sizeText;
	CloseAcceTextView handleTypeText;
	ImageView iconImage;
	CloseAcceTextView remarkText;
	MyDownInfoCellContainer downloadContainer;
	
	private FrameLayout emptyFrame;
	FrameLayout contentFrame;
	
	RelativeLayout progressLayout;
	LinearLayout progressContainer;
	LinearLayout noNetLayout;
	private TextView retryText;

	// 线程数据相关变量
	private Runnable dataRunnable;
	private Thread loadThread;
	private boolean clickCounted = false;
	private Toast toast = null;
	// 标识网络状态
	boolean netUnavailable = false;
	
	private boolean isLoaded = false;
	
	private MyCloudFramLayout cloudLayout;
	private ImageView logoImage;
	private CloseAcceTextView itemTitleText;
	private ImageView reflectImage;
	private ImageView cloudImage;
	Handler handler = new Handler();
	private List<Bitmap> bitmaps;
	/**
	 * 异步任务侦听器，请求下载地址之后处理数据
	 */
	AsynTaskListener<Group<SearchGameInfo>> downloadAddressListener = new DownloadAddressListener(
			this);

	/**
	 * 单元项触摸侦听器
	 */

	private View.OnTouchListener itemTouchListener = new ItemTouchListener(this);
	/**
	 * 单元项焦点改变侦听器
	 */
	private ItemFocusListener itemFocusListener = new ItemFocusListener(this);
	/**
	 * 对话框取消按钮事件侦听器
	 */
	DialogInterface.OnClickListener dialogCloseListener = new DialogCloseListener(this);
	/**
	 * 对话框确认按钮事件侦听器
	 */
	DialogInterface.OnClickListener dialogOkListener = new DialogOkListener(this);

	/**
	 * 确认对话框按键监听
	 */
	private DialogInterface.OnKeyListener dialogKeyListener = new DialogKeyListener(this);

	/*
	 * 将选择的应用添加到我的游戏
	 */
	final void addToMyGame() {
		// Reads gameInfo, which is only filled in onClick, so this is meaningful only after a tile
		// has been chosen.
		MyGameActivity.addToMyGameList(BaseApplication.m_appContext, gameInfo);

	}
	
	/*
	 * 显示加载中
	 */
	final void showProgress() {
		progressLayout.setVisibility(View.VISIBLE);
		progressContainer.setVisibility(View.VISIBLE);
		noNetLayout.setVisibility(View.INVISIBLE);
		contentFrame.setVisibility(View.VISIBLE);
	}
	/*
	 * 设置焦点改变的处理
	 */
	private void setupItemFocus() {
		// A lone tile points right and up at the header and keeps left and down on itself, so the
		// D-pad cannot leave the header-and-tile pair.
		if (itemViews.size() > 0) {
			if (itemViews.size() == 1) {
				itemViews.get(0).setNextFocusRightId(
						headerText.getId());
				itemViews.get(0).setNextFocusLeftId(
						itemViews.get(0).getId());
				itemViews.get(0).setNextFocusUpId(
						headerText.getId());
				itemViews.get(0).setNextFocusDownId(
						itemViews.get(0).getId());
				return;
			}
			
			// With several tiles, left and right links chain neighbours and clamp at the ends; for
			// three tiles with ids 20000 to 20002, tile 0 goes left to itself and right to 20001,
			// and tile 2 goes right to itself.
			for (int i = 0; i < itemViews.size(); i++) {
				if (i == 0) {
					itemViews.get(i).setNextFocusRightId(
							itemViews.get(i + 1).getId());
					itemViews.get(i).setNextFocusLeftId(
							itemViews.get(i).getId());
				} else if (i == itemViews.size() - 1) {
					itemViews.get(i).setNextFocusRightId(
							itemViews.get(i).getId());
					itemViews.get(i).setNextFocusLeftId(
							itemViews.get(i - 1).getId());
				} else {
					itemViews.get(i).setNextFocusRightId(
							itemViews.get(i + 1).getId());
					itemViews.get(i).setNextFocusLeftId(
							itemViews.get(i - 1).getId());
				}
			}
		}
	}

	final void requestDownloadAddresses() {
		// 发起下载地址请求
		if (NetUtil.isNetworkAvailable(BaseApplication.context, true)) {
			// The previous address request is cancelled before a new one starts, so retries and
			// key refreshes do not leave two requests running.
			taskManager.cancelTask(7001);
			taskManager.startTask(downloadAddressListener,
					7001);
		} else {
			netUnavailable = true;
			
			// Without a network no request is made and the retry panel is shown instead.
			showNetworkError();
		}
	}

	/**
	 * 填充数据
	 */
	final void fillDownloadItems() {

		// With no download list the container keeps whatever tiles it already has.
		if (downloadInfos == null) {
			return;
		}
		
		downloadContainer = (MyDownInfoCellContainer) findViewById(R.id.cloud_download_container);
		FrameLayout.LayoutParams lParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lParam.gravity = Gravity.CENTER;
		
		// Clearing both the container and itemViews first lets a refresh rebuild tiles without
		// duplicating them.
		downloadContainer.removeAllViews();
		itemViews.clear();
		
		// Fewer than five tiles get a centred wrap-content layout; five or more keep the layout
		// set in the XML.
		if (downloadInfos.size() < 5) {
			downloadContainer.setLayoutParams(lParam);
		}
		
		// The image fetcher is shared with the game icon, so its placeholder is switched to the
		// cloud icon before tile logos load.
		mImageFetcher.setLoadingImage(R.drawable.cloud_icon_default);
		
		for (int i = 0; i < downloadInfos.size(); i++) {
			final RelativeLayout downLoadInfoItem = (RelativeLayout) (inflater
					.inflate(R.layout.downloadinfocell, null));

			logoImage = (ImageView) downLoadInfoItem
					.findViewById(R.id.cloud_download_item_portrait);
			itemTitleText = (CloseAcceTextView) downLoadInfoItem
					.findViewById(R.id.cloud_download_item_title);

			mImageFetcher.loadImage(downloadInfos.get(i)
					.getLogoUrl(), logoImage);
			itemTitleText.setText(downloadInfos.get(i)
					.getRemark());

			cloudLayout = (MyCloudFramLayout) downLoadInfoItem
					.findViewById(R.id.cloud_item_frame_cloud);
			cloudImage = (ImageView) downLoadInfoItem
					.findViewById(R.id.cloud_item_img_bottom_cloud);
			reflectImage = (ImageView) downLoadInfoItem
					.findViewById(R.id.cloud_item_img_reflect);
			
			// 设置背景
			cloudLayout.setCloudView(cloudImage);
			// Backgrounds cycle through five drawables by index; for example tile 6 gives 6 % 5 =
			// 1 and gets cloud_bg_2.
			switch (i % 5) {
			case 0:
				cloudLayout.setBackgroundResource(R.drawable.cloud_bg_1);
				break;
			case 1:
				cloudLayout.setBackgroundResource(R.drawable.cloud_bg_2);
				break;
			case 2:
				cloudLayout.setBackgroundResource(R.drawable.cloud_bg_3);
				break;
			case 3:
				cloudLayout.setBackgroundResource(R.drawable.cloud_bg_4);
				break;
			case 4:
				cloudLayout.setBackgroundResource(R.drawable.cloud_bg_5);
				break;

			default:
				break;
			}
			
			// The outer tile id (200000 + i) anchors the next tile's RIGHT_OF rule, while the
			// cloud frame id (20000 + i) is what the focus links point to.
			downLoadInfoItem.setId(200000 + i);
			cloudLayout.setId(20000 + i);
			itemViews.add(cloudLayout);
			itemImages.add(reflectImage);

			
			// Each tile after the first is placed right of the previous tile (its id minus one)
			// with a negative left margin of 190 scaled by the screen width zoom, so tiles
			// overlap; at a zoom of 1.5 the margin is -285 px.
			if (i > 0) {
				RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
				Params.addRule(RelativeLayout.RIGHT_OF, downLoadInfoItem.getId() - 1);
				Params.setMargins((int) (- 190 * BaseApplication.sScreenWZoom), 0, 0, 0);
				downLoadInfoItem.setLayoutParams(Params);
			}
			
			// The outer tile is not focusable, so focus lands on the inner cloud frame stored in
			// itemViews.
			downLoadInfoItem.setFocusable(false);
			
			downloadContainer.addView(downLoadInfoItem);
		}
		// Reflections are drawn from the built frames, then listeners are bound, and focus links
		// are set last; for a single tile setupItemFocus also adds the right-to-header link that
		// bindItemListeners does not set.
		applyReflections();
		bindItemListeners();
		setupItemFocus();
	}

	/*
	 * 显示搜索到的游戏信息并隐藏加载界面
	 */
	final void showGameDetail() {
		if (searchGameInfo != null) {
			nameText.setText(searchGameInfo.getGameName());
			// The size label joins a prefix string, the game size passed through
			// StringTool.StringToFloat, and a suffix string.
			sizeText.setText(getIdToString(2131231149)
					+ StringTool.StringToFloat("" + searchGameInfo.getGameSize())
					+ getString(2131231075));
			mImageFetcher.loadImage(searchGameInfo.getMinPhoto(), iconImage, 20.0F);
			remarkText.setText(Html.fromHtml("\t\t" + searchGameInfo.getRemark()));
			// Handle types 1, 2 and 4 produce the same label, 8 produces another, and any other
			// value leaves the field's current text unchanged.
			switch (searchGameInfo.getHandleType()) {
			case 1:
				handleTypeText.setText(getString(2131231151) + getString(2131231152));
				break;
			case 2:
				handleTypeText.setText(getString(2131231151) + getString(2131231152));
				break;
			case 4:
				handleTypeText.setText(getString(2131231151) + getString(2131231152));
				break;
			case 8:
				handleTypeText.setText(getString(2131231151) + getString(2131231153));
				break;
			default:
				break;
			}
			// Uses the download list that DownloadAddressListener may just have replaced with the
			// server's list.
			downloadInfos = searchGameInfo.getDownloadInfo();
			fillDownloadItems();
			DebugTool.debug(TAG, "隐藏显示加载界面");
			// The loading and error panels are hidden only after the content and tiles are built.
			progressLayout.setVisibility(View.INVISIBLE);
			progressContainer.setVisibility(View.INVISIBLE);
			noNetLayout.setVisibility(View.INVISIBLE);
			contentFrame.setVisibility(View.VISIBLE);
		}
	}

	/*
	 * 从Intent中读取搜索到的游戏信息
	 */
	final void loadSearchGameInfo() {
		// Requires the launching intent to carry a SearchGameInfo under SEARCH_GAME_INFO; its game
		// id becomes the key of the address request.
		searchGameInfo = (SearchGameInfo) getIntent().getExtras().getSerializable(SEARCH_GAME_INFO);
		DebugTool.debug(TAG, "getSearchGameInfo = " + searchGameInfo);
		gameId = searchGameInfo.getGameId();
	}

	/*
	 * 打开免责声明页面
	 */
	final void openDutyPage() {
		// Opens NewsDetailActivity with a title string and a fixed page address passed as extras.
		Intent intent = new Intent(this, NewsDetailActivity.class);
		intent.putExtra("title", getResources().getString(2131231365));
		intent.putExtra("NoticeDetail", "http://www.market.example/duty/");
		startActivity(intent);
	}
	
	/*
	 * 对图片的下边添加倒影
	 */
	
	private void applyReflections() {
		// For each tile, the cloud frame is rendered to a bitmap and a reflected copy is set on
		// the reflection image at the same index; an exception is printed, and the remaining tiles
		// keep no reflection.
		try {
			if (itemImages.size() > 0 && itemViews.size() > 0) {
				for (int i = 0; i < itemViews.size();++i) {
					itemImages.get(i).setImageBitmap(ImageReflectUtil.createCutReflectedImage(ImageReflectUtil.convertViewToBitmap(itemViews.get(i)), 0, true));
				} 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/*
	 * 显示加载失败提示
	 */
	final void showLoadFailed() {
		// Unlike showNetworkError, this hides the retry button and shows a separate child view of
		// the no-network panel instead.
		progressContainer.setVisibility(View.INVISIBLE);
		noNetLayout.setVisibility(View.VISIBLE);
		noNetLayout.findViewById(R.id.no_network_retry).setVisibility(View.GONE);
		noNetLayout.findViewById(2131428156).setVisibility(View.VISIBLE);
	}

	/*
	 * 显示没有网络连接
	 */
	final void showNetworkError() {
		// Makes the whole progress area visible but swaps the spinner for the no-network panel,
		// whose retry button calls RetryClickListener.
		progressLayout.setVisibility(View.VISIBLE);
		progressContainer.setVisibility(View.INVISIBLE);
		noNetLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 绑定每个单元的触摸和焦点改变侦听器
	 */
	private void bindItemListeners() {
		// The action button is made non-focusable so D-pad focus moves only among the tiles and
		// the header. The header's down and left links go to the first tile, and its up and right
		// links stay on itself. The first tile then takes focus.
		if (itemViews.size() > 0) {
			actionButton.setFocusable(false);
			for (int i = 0; i < itemViews.size(); i++) {
				itemViews.get(i).setOnTouchListener(itemTouchListener);
				itemViews.get(i).setOnFocusChangeListener(itemFocusListener);
				itemViews.get(i).setOnClickListener(this);
		
				itemViews.get(i).setNextFocusDownId(itemViews.get(i).getId());
				itemViews.get(i).setNextFocusUpId(
						headerText.getId());
			}
			headerText.setNextFocusDownId(
					itemViews.get(0).getId());
			headerText
					.setNextFocusUpId(headerText.getId());
			headerText.setNextFocusLeftId(itemViews.get(0)
					.getId());
			headerText.setNextFocusRightId(headerText.getId());
			itemViews.get(0).requestFocusFromTouch();
		}
	}

	@Override
	public void clickCancle() {

	}

	@Override
	public void clickOk() {
		// 用户操作时，将搜索到的游戏信息添加到我的游戏
		addToMyGame();
		// The screen closes right after the game is added.
		finish();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		DebugTool.debug(TAG, "focusView = " + getCurrentFocus());
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {
		// A fresh GameInfo is built on each click; tile i maps to downloadInfos element i by
		// position in itemViews.
		gameInfo = new GameInfo();
		for (int i = 0; i < itemViews.size(); i++) {
			if (v == itemViews.get(i)) {
				DebugTool.debug(TAG, "onCLick = size =" + itemViews.size());
				DebugTool.debug(TAG, "onClick =" + downloadInfos);
				selectedAddress = downloadInfos.get(i);
				DebugTool.debug(TAG, "onClick addressInfo=" + selectedAddress);
				// A missing or blank download URL only shows a toast, and no dialog opens.
				if (selectedAddress.getUrl() == null
						|| "".equals(selectedAddress.getUrl().trim())) {
					Toast.makeText(this,
							getResources().getString(R.string.cant_download),
							Toast.LENGTH_SHORT).show();
					return;
				}
				gameInfo.setDownToken(selectedAddress.getDownToken());
				gameInfo.setFile(selectedAddress.getUrl());
				gameInfo.setGameId(searchGameInfo.getGameId());
				gameInfo.setGameSize(searchGameInfo.getGameSize());
				gameInfo.setGameName(searchGameInfo.getGameName());
				gameInfo.setPackageName(searchGameInfo.getPackageName());
				gameInfo.setMinPhoto(searchGameInfo.getMinPhoto());
				gameInfo.setVersionCode(searchGameInfo.getVersionCode());
				gameInfo.setVersionName(searchGameInfo.getVersionName());
				gameInfo.setTypeName(searchGameInfo.getTypeName());
				// Fixed cpId and game type values are written with each entry added from this
				// screen.
				gameInfo.setCpId("2");
				gameInfo.setGameType(1);

				
				// This activity is passed as the dialog's callbacks, so confirming leads to
				// clickOk; the prompt wraps the chosen source's remark between two strings.
				confirmDialog = CommonDialogHelper.openDialog(this,
						getResources().getString(R.string.search_result_header_title),
						getResources().getString(R.string.search_confirm_prompt)
						+ selectedAddress.getRemark()
						+ getResources().getString(R.string.search_confirm_bugle), this);
				confirmDialog.setOnKeyListener(dialogKeyListener);
			}
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		setContentView(R.layout.land_activity_search_result);

		mImageFetcher.setLoadingImage(R.drawable.game_icon_default);
		headerText = (TextView) findViewById(R.id.localsearch_result_header);
		headerText.setOnClickListener(new TitleClickListener(this));
		sharedPrefs = getSharedPreferences("account", Context.MODE_PRIVATE);
		emptyFrame = (FrameLayout) findViewById(R.id.localsearch_result_empty);
		contentFrame = (FrameLayout) findViewById(R.id.localsearch_result_content);
		nameText = (CloseAcceTextView) findViewById(R.id.localsearch_result_name);
		sizeText = (CloseAcceTextView) findViewById(R.id.localsearch_result_size);
		handleTypeText = (CloseAcceTextView) findViewById(R.id.localsearch_result_handle_type);
		iconImage = (ImageView) findViewById(R.id.localsearch_result_portrait);
		remarkText = (CloseAcceTextView) findViewById(R.id.localsearch_result_remark);

		inflater = LayoutInflater.from(BaseApplication.m_appContext);

		actionButton = (Button) findViewById(R.id.localsearch_result_add_mygame);
		downloadTask = DownloadTask
				.getInstance(BaseApplication.m_appContext);
		
		progressLayout = (RelativeLayout) findViewById(R.id.localsearch_result_progress);
		progressContainer = (LinearLayout)findViewById(R.id.progress_container);
		noNetLayout = (LinearLayout)findViewById(R.id.no_network_container);
		retryText = (TextView) findViewById(R.id.no_network_retry);
		retryText.setOnClickListener(new RetryClickListener(this));
		// 创建数据加载线程，开始UI变化，启动线程
		dataRunnable = new DataLoadRunnable(this);
		loadThread = new Thread(dataRunnable);
		// The loading panel is shown before the thread starts, so it is visible while the address
		// request runs.
		showProgress();
		loadThread.start();
	}

	@Override
	protected void onDestroy() {
		// 销毁对话框
		if (confirmDialog != null && confirmDialog.isShowing())
			confirmDialog.dismiss();

		// Pending handler work is dropped, and the task manager is asked to cancel the address
		// request before the views go away.
		handler.removeCallbacksAndMessages(null);
		// 取出当前任务，并且取消
		taskManager.cancelTask(7001);
		// 关闭已启动的线程
		if (loadThread != null) {
			// The field is cleared before the interrupt, so a later destroy pass sees no thread to
			// stop.
			Thread tmp = loadThread;
			loadThread = null;
			tmp.interrupt();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The four listed key codes are consumed on key down so that only their key up acts, as a
		// reload; other keys go to the parent class.
		boolean handled = true;
		switch (event.getKeyCode()) {
		case 52:
		case 53:
		case 99://x
		case 100:
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Each of these keys reloads the screen: it shows the loading panel and re-requests the
		// download addresses.
		switch (event.getKeyCode()) {
		case 52:
			showProgress();
			requestDownloadAddresses();
			break;
		case 53:
			showProgress();
			requestDownloadAddresses();
			break;
		case 99:
			showProgress();
			requestDownloadAddresses();
			break;
		case 100:
			showProgress();
			requestDownloadAddresses();
			break;
		default:
			handled = super.onKeyUp(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		handler.removeCallbacks(dataRunnable);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	public void recyleBitmap() {
		DebugTool.debug(TAG, "recyleBitmap");
		// The loops dereference both lists, so they must be non-null when this is called; already
		// recycled bitmaps are skipped.
		for (Bitmap bm : bitmaps) {
			if ((bm != null) && !bm.isRecycled()) {
				bm.recycle();
			}
		}
		for (BitmapDrawable bd : bitmapDrawables) {
			if ((bd != null) && !bd.getBitmap().isRecycled()) {
				bd.getBitmap().recycle();
			}
		}
		bitmaps = null;
		bitmapDrawables = null;
		System.gc();
	}

	public void updateClickCount(SearchGameInfo gameinfo) {

		// Records one click and zero downloads for the game, with the user id read from the
		// "account" preferences (0 if absent), through GameCollectHelper.
		if (!clickCounted) {

			CollectGameInfo info = new CollectGameInfo();

			info.setPackageName(gameinfo.getPackageName());
			info.setCpId("2");
			info.setGameName(gameinfo.getGameName());
			info.setClickCount(1);
			info.setDownCount(0);
			info.setGameType(gameinfo.getTypeName());
			info.setUserId(sharedPrefs.getInt("LOGIN_USER_ID", 0));
			info.setGameId(gameinfo.getGameId());
			info.setRecordTime(System.currentTimeMillis());
			info.setCopyRight(2);
			info.setAdClick(0);
			GameCollectHelper.addGameCollectInfo(info, 1);
		}
	}

	/** 读取游戏信息后请求它的下载地址 */
	private static class DataLoadRunnable implements Runnable {
		private final LauncherSearchResultActivity activity;

		DataLoadRunnable(LauncherSearchResultActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// The runnable only posts back to the UI thread, because reading the intent and
			// starting a task both touch the activity.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.loadSearchGameInfo();
					activity.requestDownloadAddresses();
				}
			});
		}
	}

	/** 下载地址请求: 显示游戏和它的下载地址 */
	private static class DownloadAddressListener implements AsynTaskListener<Group<SearchGameInfo>> {
		private final LauncherSearchResultActivity activity;

		DownloadAddressListener(LauncherSearchResultActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<Group<SearchGameInfo>> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<Group<SearchGameInfo>> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			// Runs off the UI thread and reads gameId, which loadSearchGameInfo set before the
			// task started.
			params.setGameId(activity.gameId);
			return HttpApi.getList(UrlConstant.HTTP_GAME_BOX_SEARCH_RESULT, UrlConstant.HTTP_GAME_BOX_SEARCH_RESULT2,
					UrlConstant.HTTP_GAME_BOX_SEARCH_RESULT3, SearchGameInfo.class, params.toJsonParam());
		}

		@Override
		public void onResult(Integer taskType, TaskResult<Group<SearchGameInfo>> result) {
			// The outcome is chosen in this order: success with data uses the first item's
			// download list if it has one. Otherwise, downloads already in the intent are shown.
			// Otherwise an exception means a network error, and anything else is a load failure.
			// For example, a non-zero code with two addresses already in the intent still shows
			// those two tiles.
			if (result.getCode() == 0 && result.getData() != null && !result.getData().isEmpty()) {
				SearchGameInfo info = result.getData().get(0);
				if (info.getDownloadInfo() != null) {
					activity.searchGameInfo.setDownloadInfo(info.getDownloadInfo());
				}
				activity.showGameDetail();
			} else if (activity.searchGameInfo.getDownloadInfo() != null
					&& !activity.searchGameInfo.getDownloadInfo().isEmpty()) {
				activity.showGameDetail();
			} else if (result.getException() != null) {
				activity.showNetworkError();
			} else {
				activity.showLoadFailed();
			}
		}
	}

	/** 下载地址格子得到焦点: 显示光效 */
	private static class ItemFocusListener implements View.OnFocusChangeListener {
		private final LauncherSearchResultActivity activity;

		ItemFocusListener(LauncherSearchResultActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// The focused tile is enlarged to 110% and restored to 100% when focus leaves.
			float scale = hasFocus ? 1.1f : 1.0f;
			v.setScaleX(scale);
			v.setScaleY(scale);
		}
	}

	/** 触摸格子时让它得到焦点, 触摸事件继续传递 */
	private static class ItemTouchListener implements View.OnTouchListener {
		private final LauncherSearchResultActivity activity;

		ItemTouchListener(LauncherSearchResultActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Returning false lets the touch continue, so the tile's click listener still
				// fires after it takes focus.
				v.requestFocusFromTouch();
			}
			return false;
		}
	}

	/** 对话框"关闭" */
	private static class DialogCloseListener implements DialogInterface.OnClickListener {
		private final LauncherSearchResultActivity activity;

		DialogCloseListener(LauncherSearchResultActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/** 对话框"确定": 加入我的游戏 */
	private static class DialogOkListener implements DialogInterface.OnClickListener {
		private final LauncherSearchResultActivity activity;

		DialogOkListener(LauncherSearchResultActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			activity.clickOk();
		}
	}

	/** 对话框上按返回键关闭 */
	private static class DialogKeyListener implements DialogInterface.OnKeyListener {
		private final LauncherSearchResultActivity activity;

		DialogKeyListener(LauncherSearchResultActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Acts only on release of the back key or the gamepad B key; all other keys pass
			// through to the dialog.
			if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK
					|| keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
				dialog.dismiss();
				return true;
			}
			return false;
		}
	}

	/** 标题: 打开免责声明 */
	private static class TitleClickListener implements View.OnClickListener {
		private final LauncherSearchResultActivity activity;

		TitleClickListener(LauncherSearchResultActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.openDutyPage();
		}
	}

	/** 重试 */
	private static class RetryClickListener implements View.OnClickListener {
		private final LauncherSearchResultActivity activity;

		RetryClickListener(LauncherSearchResultActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// The loading panel is shown again before the request, replacing the no-network panel
			// while the request runs.
			activity.showProgress();
			activity.requestDownloadAddresses();
		}
	}
}
