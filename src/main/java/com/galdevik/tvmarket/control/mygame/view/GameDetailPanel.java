/*
 * Shows one game's details as a three-tab panel. The summary, rating and recommendation pages are
 * all inflated once in the constructor, and TabCheckListener swaps them into one FrameLayout.
 * setGameInfo fills the summary page, requests related games, starts a QR-code thread when the
 * game has a file, and hides the rating controls if the logged-in user already rated the game.
 * rateGame sends the score for the gameId stored by setGameInfo, so it must run after setGameInfo.
 * Explicit next-focus ids keep remote-control navigation inside the tabs, submit button and six
 * recommendation items.
 */
package com.galdevik.tvmarket.control.mygame.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdevik.tvmarket.Dimensions;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.appicon.loader.AppIconLoader;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.mygame.download.MyGameHoverHolder;
import com.galdevik.tvmarket.entity.RateGameReq;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.DaoManager;
import com.galdevik.tvmarket.model.RequestConfig;
import com.galdevik.tvmarket.util.GameIdUtil;
import com.galdevik.tvmarket.util.NetworkUtils;
import com.galdevik.tvmarket.view.CustomToast;
import com.galdevik.tvmarket.view.DialogBuilder;
import com.galdevik.tvmarket.view.FullScreenDialog;
import com.galdevik.tvmarket.view.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

public final class GameDetailPanel extends LinearLayout implements
		View.OnFocusChangeListener {
	private TextView downloadCountText;
	private TextView nameText;
	private TextView remarkText;
	private RadioGroup tabGroup;
	private RadioButton summaryTab;
	private TextView sizeText;
	private MyRatingBar ratingBar;
	private TextView versionText;
	private TextView handleTypeText;
	/**
	 * The package-private fields from here on are shared with helper classes in this package;
	 * TabCheckListener, for one, swaps detailView, markView and moreView into contentContainer.
	 */
	ImageView iconView;
	FrameLayout contentContainer;
	Button submitButton;
	ScoreRatingBar scoreBar;
	TextView markText;
	private RadioButton moreTab;
	AppIconLoader imageLoader;
	// 游戏详情界面
	View detailView;
	// 我要评分界面
	View markView;
	// 更多推荐界面
	View moreView;
	private View moreItemOne;
	private View moreItemTwo;
	private View moreItemThree;
	private View moreItemFour;
	private View moreItemFive;
	private View moreItemSix;

	// 用来保持更多页面六个item的焦点状态
	ArrayList<View> focusViews = new ArrayList<View>();
	// 相关推荐获得的结果
	Context context;
	List<GameInfo> games = new ArrayList<GameInfo>();
	/**
	 * TabCheckListener sets each of these to 1 the first time its page is shown, so that page is
	 * detached from an earlier parent only once.
	 */
	int moreInflated;
	int markInflated;

	MyGameHoverHolder hoverListener = new MyGameHoverHolder();
	RadioButton markTab;
	// 布局参数
	LinearLayout.LayoutParams matchParams;
	// 注册的handler
	Handler handler = new GameDetailHandler(this);
	/**
	 * Stored by setGameInfo and sent with each rating in rateGame; null until setGameInfo has run.
	 */
	private String gameId;

	public GameDetailPanel(Context con) {
		super(con);
		// The image loader is taken by casting con to BaseActivity, so any other kind of Context
		// throws ClassCastException here.
		this.context = con;
		// 得到图像加载器
		imageLoader = ((BaseActivity) con).getImageLoader();
		// 初始化View
		View view = LayoutInflater.from(con).inflate(
				ResourceIds.game_detail_panel, this,
				true);
		// 布局参数
		matchParams = new LinearLayout.LayoutParams(-1, -1);
		// The panel layout was inflated with attachToRoot true, so view is this panel itself and
		// its children hold the container and tabs. matchParams, -1 by -1, fills the container
		// both ways.
		contentContainer = (FrameLayout) view
				.findViewById(ViewIds.content_container);
		// The pages are inflated without a parent so they can be added to and removed from
		// contentContainer freely. Their own root layout params are not applied, which is why
		// matchParams is passed whenever one is added.
		detailView = LayoutInflater.from(context).inflate(
				ResourceIds.game_detail_summary, null);
		markView = LayoutInflater.from(context).inflate(
				ResourceIds.game_detail_mark, null);
		moreView = LayoutInflater.from(context).inflate(
				ResourceIds.game_detail_more, null);
		// 游戏详情面板控件初始化
		nameText = (TextView) detailView
				.findViewById(ViewIds.game_name);
		ratingBar = (MyRatingBar) detailView
				.findViewById(ViewIds.rating_bar);
		downloadCountText = (TextView) detailView
				.findViewById(ViewIds.download_count);
		sizeText = (TextView) detailView
				.findViewById(ViewIds.game_size);
		versionText = (TextView) detailView
				.findViewById(ViewIds.game_version);
		handleTypeText = (TextView) detailView
				.findViewById(ViewIds.handle_type);
		remarkText = (TextView) detailView
				.findViewById(ViewIds.game_remark);
		// 评分控件初始化
		markText = (TextView) markView
				.findViewById(ViewIds.mark_text);
		submitButton = (Button) markView.findViewById(ViewIds.submit_button);
		// This shares the rating_bar id with ratingBar, but each lookup searches a different page.
		scoreBar = (ScoreRatingBar) markView
				.findViewById(ViewIds.rating_bar);
		// 图标控件
		iconView = (ImageView) detailView.findViewById(ViewIds.game_icon);
		// 显示相应的内容
		tabGroup = (RadioGroup) view
				.findViewById(ViewIds.tab_group);
		summaryTab = (RadioButton) view
				.findViewById(ViewIds.summary_tab);
		markTab = (RadioButton) view.findViewById(ViewIds.mark_tab);
		moreTab = (RadioButton) view.findViewById(ViewIds.more_tab);
		// clickListener and keyListener are field initializers declared further down, yet they run
		// before this constructor body, so they are already set here.
		summaryTab.setOnClickListener(clickListener);
		markTab.setOnClickListener(clickListener);
		moreTab.setOnClickListener(clickListener);
		markTab.setOnKeyListener(keyListener);
		submitButton.setOnKeyListener(keyListener);
		// This is checked before the checked-change listener is attached, so no TabCheckListener
		// callback fires; the summary page is added by hand below instead.
		summaryTab.setChecked(true);
		// 不拦截touch事件
		scoreBar.setFocusable(false);
		scoreBar.setFocusableInTouchMode(false);
		// 设置事件监听器
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
		submitButton.setOnTouchListener(new FocusTouchListener(this));
		submitButton.setOnHoverListener(hoverListener);
		// 默认是游戏详情界面
		contentContainer.addView(detailView, matchParams);
		ScrollView scrollView = (ScrollView) detailView
				.findViewById(ViewIds.summary_scroll);
		
		// Right from the summary scroll goes to the mark tab and up goes to the summary tab;
		// pointing summaryTab's down move at itself keeps focus there.
		scrollView.setNextFocusRightId(ViewIds.mark_tab);
		scrollView.setNextFocusUpId(ViewIds.summary_tab);
		summaryTab.setNextFocusDownId(ViewIds.summary_tab);
		// A self-target blocks focus from leaving the button that way. The left and right targets
		// are replaced at the end of the constructor, so only down stays blocked.
		submitButton.setNextFocusLeftId(ViewIds.submit_button);
		submitButton.setNextFocusRightId(ViewIds.submit_button);
		submitButton.setNextFocusDownId(ViewIds.submit_button);
		// 初始化相关推荐中的六个ITEM
		moreItemOne = moreView.findViewById(ViewIds.more_item_one);
		moreItemTwo = moreView.findViewById(ViewIds.more_item_two);
		moreItemThree = moreView.findViewById(ViewIds.more_item_three);
		moreItemFour = moreView.findViewById(ViewIds.more_item_four);
		moreItemFive = moreView.findViewById(ViewIds.more_item_five);
		moreItemSix = moreView.findViewById(ViewIds.more_item_six);
		// 设置焦点移动方向
		moreItemOne.setNextFocusUpId(ViewIds.more_tab);
		moreItemTwo.setNextFocusUpId(ViewIds.more_tab);
		moreItemThree.setNextFocusUpId(ViewIds.more_tab);
		moreItemFour.setNextFocusDownId(ViewIds.more_item_four);
		moreItemFive.setNextFocusDownId(ViewIds.more_item_five);
		moreItemSix.setNextFocusDownId(ViewIds.more_item_six);
		// 向左移动到评分tab
		moreItemOne.setNextFocusLeftId(ViewIds.mark_tab);
		moreItemFour.setNextFocusLeftId(ViewIds.mark_tab);
		// 设置焦点监听
		moreItemOne.setOnFocusChangeListener(this);
		moreItemTwo.setOnFocusChangeListener(this);
		moreItemThree.setOnFocusChangeListener(this);
		moreItemFour.setOnFocusChangeListener(this);
		moreItemFive.setOnFocusChangeListener(this);
		moreItemSix.setOnFocusChangeListener(this);
		focusViews.add(moreItemOne);
		focusViews.add(moreItemTwo);
		focusViews.add(moreItemThree);
		focusViews.add(moreItemFour);
		focusViews.add(moreItemFive);
		focusViews.add(moreItemSix);
		// These override the earlier self-targets, so left and right from the submit button reach
		// the summary and more tabs.
		submitButton.setNextFocusLeftId(ViewIds.summary_tab);
		submitButton.setNextFocusRightId(ViewIds.more_tab);
	}

	// 显示相关推荐中的一个游戏
	static void showRecommendItem(GameDetailPanel panel, View view,
			GameInfo info) {
		// Makes the slot visible, sets the game name, and asks the panel's image loader to put the
		// getMinPhoto image into the slot icon, passing default_icon as its default drawable.
		view.setVisibility(View.VISIBLE);
		ImageView icon = (ImageView) view.findViewById(ViewIds.item_icon);
		((TextView) view.findViewById(ViewIds.item_name)).setText(info
				.getGameName());
		panel.imageLoader.displayImage(info.getMinPhoto(), icon, 15.0F,
				DrawableIds.default_icon);
	}

	/**
	 * 得到游戏详情tab
	 */
	public RadioButton getSummaryTab() {
		return summaryTab;
	}

	/**
	 * 设置游戏详情界面的信息
	 * 
	 * @param info
	 */
	public void setGameInfo(GameInfo info) {
		// 游戏id
		gameId = info.getGameId();
		// 游戏名称
		nameText.setText(info.getGameName());
		// 游戏下载次数
		downloadCountText.setText("下载次数：" + info.getGameDownCount());
		// 游戏大小
		sizeText.setText("大小：" + GameIdUtil.formatSize(info.getGameSize() + "")
				+ "MB");
		// 游戏版本
		versionText.setText("版本：" + info.getVersionName());
		// 游戏描述
		remarkText.setText("    " + info.getRemark());
		// 游戏评分条初始化
		Double rating = info.getStartLevel();
		// A null star level shows zero stars; otherwise the level is rounded to the nearest whole
		// star, so 3.5 shows 4 and 3.4 shows 3.
		if (null == rating) {
			ratingBar.setRating(0);
		} else {
			ratingBar.setRating(Math.round((rating.floatValue())));
		}
		// The switch unboxes the handle type, so null throws NullPointerException, and values
		// outside 1 to 15 leave the old text in place. Each case appends input names after the
		// operation label, joined by semicolons; 9, for example, gives
		// keyboard_mouse;body_feeling.
		Integer type = info.getHandleType();
		switch (type) {
		case 1:
			handleTypeText.setText(getResources().getString(
					R.string.details_operation)
					+ getResources().getString(R.string.keyboard_mouse));
			break;
		case 2:
			handleTypeText.setText(getResources().getString(
					R.string.details_operation)
					+ getResources().getString(R.string.keyboard_mouse));
			break;
		case 3:
			handleTypeText.setText(getResources().getString(
					R.string.details_operation)
					+ getResources().getString(R.string.keyboard_mouse));
			break;
		case 4:
			handleTypeText.setText(getResources().getString(
					R.string.details_operation)
					+ getResources().getString(R.string.gamepad));
			break;
		case 5:
			handleTypeText.setText(getResources().getString(
					R.string.details_operation)
					+ getResources().getString(R.string.keyboard_mouse)
					+ ";"
					+ getResources().getString(R.string.gamepad));
			break;
		case 6:
			handleTypeText.setText(getResources().getString(
					R.string.details_operation)
					+ getResources().getString(R.string.keyboard_mouse)
					+ ";"
					+ getResources().getString(R.string.gamepad));
			break;
		case 7:
			handleTypeText.setText(getResources().getString(
					R.string.details_operation)
					+ getResources().getString(R.string.keyboard_mouse)
					+ ";"
					+ getResources().getString(R.string.gamepad));
			break;
		case 8:
			handleTypeText.setText(getResources().getString(
					R.string.details_operation)
					+ getResources().getString(R.string.body_feeling));
			break;
		case 9:
			handleTypeText.setText(getResources().getString(
					R.string.details_operation)
					+ getResources().getString(R.string.keyboard_mouse)
					+ ";" + getResources().getString(R.string.body_feeling));
			break;
		case 10:
			handleTypeText.setText(getResources().getString(
					R.string.details_operation)
					+ getResources().getString(R.string.keyboard_mouse)
					+ ";" + getResources().getString(R.string.body_feeling));
			break;
		case 11:
			handleTypeText.setText(getResources().getString(
					R.string.details_operation)
					+ getResources().getString(R.string.keyboard_mouse)
					+ ";" + getResources().getString(R.string.body_feeling));
			break;
		case 12:
			handleTypeText.setText(getResources().getString(
					R.string.details_operation)
					+ getResources().getString(R.string.gamepad)
					+ ";" + getResources().getString(R.string.body_feeling));
			break;
		case 13:
			handleTypeText.setText(getResources().getString(
					R.string.details_operation)
					+ getResources().getString(R.string.keyboard_mouse)
					+ ";"
					+ getResources().getString(R.string.body_feeling)
					+ ";"
					+ getResources().getString(R.string.gamepad));
			break;
		case 14:
			handleTypeText.setText(getResources().getString(
					R.string.details_operation)
					+ getResources().getString(R.string.keyboard_mouse)
					+ ";"
					+ getResources().getString(R.string.body_feeling)
					+ ";"
					+ getResources().getString(R.string.gamepad));
			break;
		case 15:
			handleTypeText.setText(getResources().getString(
					R.string.details_operation)
					+ getResources().getString(R.string.keyboard_mouse)
					+ ";"
					+ getResources().getString(R.string.body_feeling)
					+ ";"
					+ getResources().getString(R.string.gamepad));
			break;
		}
		// 获得相关推荐
		String gameId = info.getGameId();
		// Request 23 fetches games related to this id and hands the result to
		// GameListResultCallback; setGameInfo does not wait for it.
		CacheStore.request(RequestConfig.create(23,
				new GameListResultCallback(this), gameId, false)).prepare()
				.execute(getContext());
		// The QR-code work runs on its own thread, and only when the game has a file.
		if (info.getFile() != null) {
			Thread qrThread = new Thread(new QrCodeRunnable(this, info));
			qrThread.start();
		}
		// 如果用户已经登录并且已经评过分
		if (ApiRequests.isLoggedIn()) {
			String userId = ApiRequests.getUserIdString();
			boolean isRecord = DaoManager.isGameRecorded(getContext(),
					info.getGameId(), userId);
			if (isRecord) {
				// 改变焦点下移焦点
				markTab.setNextFocusDownId(ViewIds.mark_tab);
				// 隐藏控件
				scoreBar.setVisibility(View.INVISIBLE);
				submitButton.setVisibility(View.INVISIBLE);
				markText.setVisibility(View.INVISIBLE);
				// 显示已经评分的文字
				TextView rated = (TextView) markView
						.findViewById(ViewIds.rated_text);
				rated.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Created during field initialization, before the constructor body registers them on the tabs
	 * and submit button.
	 */
	private View.OnClickListener clickListener = new RadioCheckListener(this);

	private View.OnKeyListener keyListener = new NavKeyListener(this);

	/**
	 * 设置游戏评分，如果成功则返回true，否则返回false
	 * 
	 * @param score
	 * @return
	 */
	public boolean rateGame(int score) {
		// 判断网络是否连接
		if (!NetworkUtils.isNetworkAvailable(getContext())) {
			// Without a network the user gets a toast and false, and no request is made.
			CustomToast.makeText(context, R.string.network_error,
					Toast.LENGTH_LONG).show();
			return false;
		} else {
			// 判断是否已经登录成功
			boolean isLogin = ApiRequests.isLoggedIn();
			// A logged-out user gets a dialog whose OK button is handled by
			// LoginDialogClickListener; false is returned and nothing is sent.
			if (!isLogin) {
				// 弹出Dialog
				FullScreenDialog dialog = new DialogBuilder(getContext())
						.setMessage(R.string.not_login_note)
						.setPositiveButton(R.string.ok,
								new LoginDialogClickListener(this))
						.setNegativeButton(R.string.cancel, null).create();
				dialog.setDialogSize(dialog);
				dialog.show();
				return false;
			} else {
				// 获取用户id
				submitButton.setClickable(false);
				submitButton.setText("正在提交");
				String userId = ApiRequests.getUserIdString();
				// Request 20 carries the gameId kept from setGameInfo, and
				// GameDetailResultCallback handles the reply.
				RateGameReq req = new RateGameReq();
				req.setUserId(userId);
				req.setGameId(gameId);
				req.setScore(score);
				CacheStore
						.request(
								RequestConfig.create(20,
										new GameDetailResultCallback(this),
										req,
										false)).execute(getContext());
				return true;
			}
		}
	}

	public RadioButton getMarkTab() {
		return markTab;
	}

	public View getMoreFirstItem() {
		return moreItemOne;
	}

	public RadioButton getMoreTab() {
		return moreTab;
	}
	
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Registered on the six recommendation items. A focused item grows to 1.2 times its size
		// and gets the focused background on its item_background child; losing focus restores
		// scale 1 and the normal background.
		ImageView content = (ImageView) v.findViewById(ViewIds.item_background);
		if (hasFocus) {
			v.setScaleX(1.2f);
			v.setScaleY(1.2f);
			content.setBackgroundResource(DrawableIds.item_focused);
		} else {
			v.setScaleX(1.0f);
			v.setScaleY(1.0f);
			content.setBackgroundResource(Dimensions.item_normal);
		}
	}
}
