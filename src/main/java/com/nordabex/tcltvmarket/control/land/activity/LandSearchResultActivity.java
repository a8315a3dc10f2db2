/*
 * Shows one searched game's details and the download addresses offered for it on a full-screen,
 * remote-driven screen. onCreate builds the views, fills the header from a matching database row
 * if one exists, then starts request 7001, run by SearchTaskListener. On success the listener
 * replaces the saved row, builds one tile per address and links D-pad focus between the tiles.
 * Picking a tile stores that address on gameInfo and asks for confirmation, and confirming adds
 * the game to the My Game list unless DownloadTask already reports it downloading. gameInfo,
 * downloadAddressList, itemViews and isDialogShowing are shared by the activity and its listener
 * classes.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.Constant;
import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.control.manage.activity.MyGameActivity;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.DownloadAddressInfo;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.SearchGameInfo;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.net.http.download.DownloadTask;
import com.nordabex.tcltvmarket.model.task.AsynTaskListener;
import com.nordabex.tcltvmarket.model.task.BaseTask;
import com.nordabex.tcltvmarket.model.task.TaskResult;
import com.nordabex.tcltvmarket.utils.AppUtil;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.utils.DeviceInfoUtil;
import com.nordabex.tcltvmarket.utils.StringTool;
import com.nordabex.tcltvmarket.view.costom.MyDownInfoCellContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果界面
 */
public class LandSearchResultActivity extends LandControllerKeyActivity
		implements View.OnClickListener {

	/**
	 * Sent as the game id of the background request. onCreate sets it from the "gameId" intent
	 * extra, or to "2" when useDefaultGameId is true.
	 */
	String gameId;
	// debug代码
	private boolean useDefaultGameId = false;

	/* ------start------初始化界面用到的控件 */
	private Button focusButton;
	/**
	 * Shown with a text by showMessage when the request fails, and hidden again by mainButton
	 * before a retry.
	 */
	RelativeLayout messageLayout;
	TextView messageText;

	/* ------start------详情界面标题控件 */
	private TextView titleText;
	private TextView sizeText;
	private TextView statusText;
	private ImageView gameIcon;
	private TextView remarkText;

	/* ------start------加载网络数据状态提示界面 */
	LinearLayout loadingLayout;
	/**
	 * Made visible only by showDownloadLayout after a successful result. Both this and
	 * loadingLayout are hidden on failure.
	 */
	LinearLayout downloadLayout;

	/* ------start------主要下载地址 */
	private TextView mainButton;
	/**
	 * Database rows for the game whose downToken differs from DOWN_FROM_LOCAL. Only the first row
	 * is used.
	 */
	private Group<GameInfo> gameList;

	/* ------start------辅助下载地址 */
	List<View> itemViews = new ArrayList<View>();

	/* ------start------选中的下载地址对象 */
	private DownloadAddressInfo selectedAddress;
	/**
	 * Null until a request succeeds. Index i matches index i of itemViews, which onClick relies on
	 * to map a tile to its address.
	 */
	Group<DownloadAddressInfo> downloadAddressList;
	LayoutInflater layoutInflater;
	RelativeLayout itemFocusLayout;
	RelativeLayout itemBackgroundLayout;
	ImageView addressLogo;
	TextView addressRemark;
	ImageView addressBadge;
	MyDownInfoCellContainer cellContainer;
	AlertDialog downloadDialog;
	DownloadTask downloadTask;
	View rootView;
	/* ------end------ */

	GameInfo gameInfo;

	/**
	 * 显示下载地址列表界面
	 */
	static void showDownloadLayout(LandSearchResultActivity activity) {
		// The helpers are static and take the activity explicitly, so the static listener classes
		// below can call them.
		activity.loadingLayout.setVisibility(View.INVISIBLE);
		activity.downloadLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏加载界面和下载地址列表界面
	 */
	static void hideLayouts(LandSearchResultActivity activity) {
		activity.loadingLayout.setVisibility(View.INVISIBLE);
		activity.downloadLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * 删除数据库中保存的非本地游戏信息
	 */
	static void deleteSavedGameInfo(LandSearchResultActivity activity) {
		// Removes every saved row for this game id except those marked DOWN_FROM_LOCAL, so the
		// addModel that follows in onResult leaves one network-sourced row. gameInfo must be
		// non-null.
		PersistentSynUtils.execDeleteData(GameInfo.class,
				"WHERE gameId=" + activity.gameInfo.getGameId()
						+ " AND downToken!=" + Constant.DOWN_FROM_LOCAL);
	}

	/**
	 * 显示信息提示
	 */
	static void showMessage(LandSearchResultActivity activity, String message) {
		activity.messageLayout.setVisibility(View.VISIBLE);
		activity.messageText.setText(message);
	}

	/**
	 * 加入我的游戏并开始下载
	 */
	static void startDownload(LandSearchResultActivity activity) {
		// The check is by game id. A toast appears only when addToMyGameList returns true, so a
		// false return shows nothing.
		if (!activity.downloadTask.isDownloading(activity.gameInfo.getGameId())) {
			if (MyGameActivity.addToMyGameList(activity, activity.gameInfo)) {
				Toast.makeText(activity, "开始下载", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "游戏正在下载中", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 根据下载地址列表生成各下载地址项
	 */
	static void showDownloadAddresses(LandSearchResultActivity activity) {
		if (activity.downloadAddressList != null) {
			// With fewer than five addresses the container gets wrap-content, centred params, so a
			// short row sits in the middle. Five or more keep the layout's own params.
			activity.cellContainer = (MyDownInfoCellContainer) activity.findViewById(2131427767);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			if (activity.downloadAddressList.size() < 5) {
				activity.cellContainer.setLayoutParams(params);
			}
			for (int i = 0; i < activity.downloadAddressList.size(); i++) {
				// Each tile is inflated without a parent. Every tile after the first gets its
				// RelativeLayout params below.
				RelativeLayout itemLayout = (RelativeLayout) activity.layoutInflater
						.inflate(2130903151, null);
				// These activity fields are overwritten on each pass, so after the loop they refer
				// to the last tile only.
				activity.addressLogo = (ImageView) itemLayout.findViewById(2131427954);
				activity.addressRemark = (TextView) itemLayout.findViewById(2131427955);
				activity.addressBadge = (ImageView) itemLayout.findViewById(2131427951);
				activity.mImageFetcher.loadImage(activity.downloadAddressList.get(i)
						.getLogoUrl(), activity.addressLogo);
				activity.addressRemark.setText(activity.downloadAddressList.get(i).getRemark());
				activity.itemBackgroundLayout = (RelativeLayout) itemLayout.findViewById(2131427953);
				activity.itemFocusLayout = (RelativeLayout) itemLayout.findViewById(2131427952);
				// 五种背景样式循环使用
				switch (i % 5) {
				case 0:
					activity.itemBackgroundLayout.setBackgroundResource(2130838002);
					activity.addressBadge.setBackgroundResource(2130837882);
					break;
				case 1:
					activity.itemBackgroundLayout.setBackgroundResource(2130838003);
					activity.addressBadge.setBackgroundResource(2130837883);
					break;
				case 2:
					activity.itemBackgroundLayout.setBackgroundResource(2130838004);
					activity.addressBadge.setBackgroundResource(2130837884);
					break;
				case 3:
					activity.itemBackgroundLayout.setBackgroundResource(2130838005);
					activity.addressBadge.setBackgroundResource(2130837885);
					break;
				case 4:
					activity.itemBackgroundLayout.setBackgroundResource(2130838006);
					activity.addressBadge.setBackgroundResource(2130837886);
					break;
				default:
					break;
				}
				// 每项的id从200000起依次递增，后一项排在前一项右边
				itemLayout.setId(200000 + i);
				// itemViews stores the inner focus layouts, not the outer tiles. These
				// 300000-based ids are the ones setupFocusChain uses as focus targets.
				activity.itemFocusLayout.setId(300000 + i);
				activity.itemViews.add(activity.itemFocusLayout);
				if (i > 0) {
					RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					// For example, tile 2 is placed right of id 200001. The -40 left margin pulls
					// it over its neighbour by 40 pixels.
					itemParams.addRule(RelativeLayout.RIGHT_OF, 200000 + i - 1);
					itemParams.setMargins(-40, 0, 0, 0);
					itemLayout.setLayoutParams(itemParams);
				}
				activity.cellContainer.addView(itemLayout);
			}
			// Runs only after every tile is added, since it wires focus between neighbours.
			activity.setupFocusChain();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		setContentView(2130903141);
		// Placeholder used by mImageFetcher while an image loads, for the game icon and the
		// address logos alike.
		mImageFetcher.setLoadingImage(2130837537);

		/* 初始化界面用到的控件 */
		titleText = (TextView) findViewById(R.id.titleText);
		sizeText = (TextView) findViewById(R.id.sizeText);
		statusText = (TextView) findViewById(R.id.statusText);
		gameIcon = (ImageView) findViewById(R.id.gameIconImg);
		remarkText = (TextView) findViewById(R.id.remarkText);
		layoutInflater = LayoutInflater.from(this);
		focusButton = (Button) findViewById(R.id.focus_button);
		downloadTask = DownloadTask.getInstance(this);
		/* 加载网络数据状态提示界面 */
		loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
		downloadLayout = (LinearLayout) findViewById(R.id.downloadLayout);
		/* 主要下载按钮 */
		mainButton = (TextView) findViewById(R.id.mainButton);
		mainButton.setOnClickListener(new ButtonClickListener(this));
		/* 信息提示 */
		messageLayout = (RelativeLayout) findViewById(R.id.messageLayout);
		messageText = (TextView) messageLayout.findViewById(R.id.messageText);

		// Loading is shown until onResult switches to the address list or to the failure message.
		loadingLayout.setVisibility(View.VISIBLE);
		downloadLayout.setVisibility(View.INVISIBLE);

		// This cached row lets the header show before the network reply arrives. If several rows
		// match, only the first is shown.
		gameList = PersistentSynUtils.getModelList(GameInfo.class, "gameId= "
				+ gameId + " AND downToken!=" + Constant.DOWN_FROM_LOCAL);
		if (gameList.size() > 0) {
			DebugTool.debug("LandSearchResultActivity", "getDatabaseData="
					+ String.valueOf(gameList.get(0)));
			gameInfo = gameList.get(0);
		}
		// Does nothing when no cached row was found, leaving the header empty until the request
		// returns.
		showGameInfo();

		if (useDefaultGameId) {
			gameId = "2";
		} else {
			gameId = getIntent().getStringExtra("gameId");
		}

		startSearchTask();
	}

	final void startSearchTask() {
		// The task type doubles as the request id, so cancelling 7001 first keeps a retry from
		// mainButton from running two searches of the same type.
		taskManager.cancelTask(7001);// 取消之前的请求
		taskManager.startTask(taskListener, Integer.valueOf(7001));
	}

	private Handler handler = new Handler();

	@Override
	public void onClick(View v) {
		// Finds the clicked view's index in itemViews and takes the address at the same index.
		for (int i = 0; i < itemViews.size(); i++) {
			if (v == itemViews.get(i)) {
				selectedAddress = downloadAddressList.get(i);
				// The chosen URL and downToken are written and persisted before the dialog opens,
				// so they stay saved even if the user then cancels.
				gameInfo.setMidDownAdress(downloadAddressList.get(i).getUrl());
				gameInfo.setDownToken(downloadAddressList.get(i).getDownToken());
				PersistentSynUtils.update(gameInfo);
				downloadDialog = new AlertDialog.Builder(LandSearchResultActivity.this)
				.setTitle("下载游戏")
				.setMessage("亲！确定从 " + selectedAddress.getRemark() + " 下载？")
				.setPositiveButton("下载", downloadClickListener)
				.setNegativeButton("取消", cancelClickListener)
				.setOnKeyListener(keyListener)
				.show();
				// Applied after show(), once the dialog's window exists.
				AppUtil.setDialogAlpha(downloadDialog, Constant.DIALOG_BACKGROUND_ALPHA);
			}
		}
	}

	/**
	 * Cleared by each dialog listener. While true, onKeyDown swallows the X/Y keys and onKeyUp
	 * turns them into a mainButton click.
	 */
	boolean isDialogShowing = false;
	/**
	 * These listeners are built at field initialisation and hold a reference to this activity.
	 */
	AsynTaskListener<GameInfo> taskListener = new SearchTaskListener(this);
	DialogInterface.OnClickListener downloadClickListener = new DownloadConfirmListener(this);
	DialogInterface.OnClickListener cancelClickListener = new CancelClickListener(this);

	private DialogInterface.OnKeyListener keyListener = new DialogKeyListener2(LandSearchResultActivity.this);

	/**
	 * 显示游戏信息
	 */
	final void showGameInfo() {
		if (gameInfo != null) {
			titleText.setText(gameInfo.getGameName());
			// The size text is two string resources placed around the size converted by
			// StringTool.StringToFloat.
			sizeText.setText(getIdToString(2131231149)
					+ StringTool.StringToFloat("" + gameInfo.getGameSize())
					+ getString(2131231075));
			mImageFetcher.loadImage(gameInfo.getMinPhoto(), gameIcon, 20.0F);
			// The leading spaces indent the first line of the remark.
			remarkText.setText("          " + gameInfo.getRemark());
			// handleType 1, 2 and 4 share one status text and 8 gets another. Any other value
			// leaves statusText as it was.
			switch (gameInfo.getHandleType()) {
			case 1:
				statusText.setText(getString(2131231151)
						+ getString(2131231152));
				break;
			case 2:
				statusText.setText(getString(2131231151)
						+ getString(2131231152));
				break;
			case 4:
				statusText.setText(getString(2131231151)
						+ getString(2131231152));
				break;
			case 8:
				statusText.setText(getString(2131231151)
						+ getString(2131231153));
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Switches on event.getKeyCode(), not the keyCode argument. Every key that is not
		// swallowed still reaches super.onKeyDown.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_X:
		case KeyEvent.KEYCODE_Y:
			if (isDialogShowing) {
				return true;
			}
			break;
		case KeyEvent.KEYCODE_BUTTON_X:
		case KeyEvent.KEYCODE_BUTTON_Y:
			if (isDialogShowing) {
				return true;
			}
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// When isDialogShowing is false, each case falls through to the next and finally to
		// default. For example, KEYCODE_Y with no dialog skips the X/Y checks and returns whatever
		// super.onKeyUp returns.
		boolean handled = true;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_X:
			if (isDialogShowing) {
				mainButton.performClick();
				break;
			}
		case KeyEvent.KEYCODE_Y:
			if (isDialogShowing) {
				mainButton.performClick();
				break;
			}
		case KeyEvent.KEYCODE_BUTTON_X:
			if (isDialogShowing) {
				mainButton.performClick();
				break;
			}
		case KeyEvent.KEYCODE_BUTTON_Y:
			if (isDialogShowing) {
				mainButton.performClick();
				break;
			}
		default:
			handled = super.onKeyUp(keyCode, event);
			break;
		}
		return handled;
	}

	/**
	 * 下载的触摸监听
	 */
	private View.OnTouchListener touchListener = new TouchListener(LandSearchResultActivity.this);
	/**
	 * 监听部分的焦点改变事件
	 */
	private FocusChangeListener focusListener = new FocusChangeListener(LandSearchResultActivity.this);

	/**
	 * 设置各布局之间的焦点关系
	 */
	final void setupFocusChain() {

		if (itemViews.size() > 0) {
			// requestFocusFromTouch takes the window out of touch mode, so the focus given to the
			// first tile just after is visible.
			focusButton.requestFocusFromTouch();
			for (int i = 0; i < itemViews.size(); i++) {
				itemViews.get(i).setOnTouchListener(touchListener);
				itemViews.get(i).setOnFocusChangeListener(focusListener);
				itemViews.get(i).setOnClickListener(this);
			}
			itemViews.get(0).requestFocus();

			if (itemViews.size() > 0) {
				// A single tile points all four directions at itself, so the D-pad cannot move
				// focus off the row.
				if (itemViews.size() == 1) {
					itemViews.get(0).setNextFocusRightId(
							itemViews.get(0).getId());
					itemViews.get(0)
							.setNextFocusLeftId(itemViews.get(0).getId());
					itemViews.get(0).setNextFocusUpId(itemViews.get(0).getId());
					itemViews.get(0).setNextFocusDownId(
							itemViews.get(0).getId());
				} else {

					// For three tiles with ids 300000 to 300002, the first goes left to itself and
					// right to 300001. The middle one goes left to 300000 and right to 300002. The
					// last goes right to itself.
					for (int i = 0; i < itemViews.size(); i++) {

						if (i == 0) {

							itemViews.get(i).setNextFocusRightId(
									itemViews.get(i + 1).getId());
							itemViews.get(i).setNextFocusLeftId(
									itemViews.get(i).getId());// 如果左右 没有，焦点则为当前的焦点,防止界面焦点消失

						} else if (i == itemViews.size() - 1) {

							itemViews.get(i).setNextFocusRightId(
									itemViews.get(i).getId());// 如果左右 没有，焦点则为当前的焦点,防止界面焦点消失
							itemViews.get(i).setNextFocusLeftId(
									itemViews.get(i - 1).getId());

						} else {
							itemViews.get(i).setNextFocusRightId(
									itemViews.get(i + 1).getId());
							itemViews.get(i).setNextFocusLeftId(
									itemViews.get(i - 1).getId());
						}
						itemViews.get(i).setNextFocusUpId(
								itemViews.get(i).getId());// 如果上下 没有，焦点则为当前的焦点
						itemViews.get(i).setNextFocusDownId(
								itemViews.get(i).getId());// 如果上下 没有，焦点则为当前的焦点
					}
				}
			}
		}
	}

	/** 主要下载按钮: 有下载地址时选第一个, 否则重新加载 */
	private static class ButtonClickListener implements View.OnClickListener {
		private final LandSearchResultActivity activity;

		ButtonClickListener(LandSearchResultActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// With tiles present this acts like selecting the first address and opens its
			// confirmation dialog. Otherwise it hides the message and runs the search again.
			if (!activity.itemViews.isEmpty()) {
				activity.onClick(activity.itemViews.get(0));
			} else {
				activity.messageLayout.setVisibility(View.GONE);
				activity.loadingLayout.setVisibility(View.VISIBLE);
				activity.startSearchTask();
			}
		}
	}

	/** 搜索结果请求: 游戏信息和它的下载地址 */
	private static class SearchTaskListener implements AsynTaskListener<GameInfo> {
		private final LandSearchResultActivity activity;
		/**
		 * Written on the background thread in doTaskInBackground and read on the UI thread in
		 * onResult. volatile makes the write visible across the two threads.
		 */
		private volatile Group<DownloadAddressInfo> addresses;

		SearchTaskListener(LandSearchResultActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean preExecute(BaseTask<GameInfo> task, Integer taskType) {
			return true;
		}

		@Override
		public TaskResult<GameInfo> doTaskInBackground(Integer taskType) {
			HttpReqParams params = new HttpReqParams();
			params.setDeviceId(DeviceInfoUtil.getDeviceId(activity));
			params.setGameId(activity.gameId);
			// Returns a list of SearchGameInfo entries along with a result code and any exception.
			TaskResult<Group<SearchGameInfo>> found = HttpApi.getList(UrlConstant.HTTP_GAME_BOX_SEARCH_RESULT,
					UrlConstant.HTTP_GAME_BOX_SEARCH_RESULT2, UrlConstant.HTTP_GAME_BOX_SEARCH_RESULT3,
					SearchGameInfo.class, params.toJsonParam());
			TaskResult<GameInfo> result = new TaskResult<GameInfo>();
			result.setCode(found.getCode());
			result.setException(found.getException());
			// Only the first entry is used. Code 0 with an empty or null list becomes
			// TaskResult.FAILED, so onResult shows the failure message. Non-zero codes pass
			// through unchanged with their exception.
			if (found.getCode() == 0 && found.getData() != null && !found.getData().isEmpty()) {
				SearchGameInfo info = found.getData().get(0);
				// Copies only the listed fields into a new GameInfo. The download address and
				// token are filled in later, when a tile is chosen in onClick.
				GameInfo game = new GameInfo();
				game.setGameId(info.getGameId());
				game.setGameName(info.getGameName());
				game.setGameSize(info.getGameSize());
				game.setPackageName(info.getPackageName());
				game.setMinPhoto(info.getMinPhoto());
				game.setRemark(info.getRemark());
				game.setHandleType(info.getHandleType());
				game.setVersionCode(info.getVersionCode());
				game.setVersionName(info.getVersionName());
				game.setTypeName(info.getTypeName());
				addresses = info.getDownloadInfo();
				result.setData(game);
			} else if (found.getCode() == 0) {
				result.setCode(TaskResult.FAILED);
			}
			return result;
		}

		@Override
		public void onResult(Integer taskType, TaskResult<GameInfo> result) {
			// A result that arrives after the activity starts finishing is dropped without
			// touching views or the database.
			if (activity.isFinishing()) {
				return;
			}
			if (result.getCode() == 0 && result.getData() != null) {
				activity.gameInfo = result.getData();
				// Old rows are deleted before the new one is added. downloadAddressList is
				// assigned before showDownloadAddresses, which reads it; a null list builds no
				// tiles, but the download layout is still shown.
				deleteSavedGameInfo(activity);
				PersistentSynUtils.addModel(activity.gameInfo);
				activity.showGameInfo();
				activity.downloadAddressList = addresses;
				showDownloadAddresses(activity);
				showDownloadLayout(activity);
			} else {
				// On failure both panels are hidden and the message shown, and mainButton can then
				// retry.
				hideLayouts(activity);
				showMessage(activity, activity.getString(R.string.search_result_failed_tclland));
			}
		}
	}

	/** 下载确认对话框"下载" */
	private static class DownloadConfirmListener implements DialogInterface.OnClickListener {
		private final LandSearchResultActivity activity;

		DownloadConfirmListener(LandSearchResultActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The flag is cleared first; AlertDialog's positive button dismisses the dialog on its
			// own.
			activity.isDialogShowing = false;
			startDownload(activity);
		}
	}

	/** 下载确认对话框"取消" */
	private static class CancelClickListener implements DialogInterface.OnClickListener {
		private final LandSearchResultActivity activity;

		CancelClickListener(LandSearchResultActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.isDialogShowing = false;
			// Explicit dismiss after clearing the flag.
			dialog.dismiss();
		}
	}

	/** 对话框上按返回键关闭 */
	private static class DialogKeyListener2 implements DialogInterface.OnKeyListener {
		private final LandSearchResultActivity activity;

		DialogKeyListener2(LandSearchResultActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Acts only on the key-up of Back or B and consumes it. Any other key returns false
			// and gets the dialog's default handling.
			if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK
					|| keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
				activity.isDialogShowing = false;
				dialog.dismiss();
				return true;
			}
			return false;
		}
	}

	/** 触摸下载地址时让它得到焦点, 触摸事件继续传递 */
	private static class TouchListener implements View.OnTouchListener {
		private final LandSearchResultActivity activity;

		TouchListener(LandSearchResultActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.requestFocusFromTouch();
			}
			// Returning false lets the touch carry on to the tile's click listener.
			return false;
		}
	}

	/** 下载地址得到焦点时放大 */
	private static class FocusChangeListener implements View.OnFocusChangeListener {
		private final LandSearchResultActivity activity;

		FocusChangeListener(LandSearchResultActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// The focused tile is drawn at 110% of its size, scaled about its default pivot at the
			// centre, and returns to 100% when focus leaves.
			float scale = hasFocus ? 1.1f : 1.0f;
			v.setScaleX(scale);
			v.setScaleY(scale);
		}
	}
}
