/*
 * Shows a full-screen menu with two entries, gift packs and notices, in a GameGiftViewGroup.
 * onCreate shows a loading layout and starts a thread that builds the entry list. The thread posts
 * back through handler to register key callbacks, bind the entries, hide the loading layout and
 * set the "new" markers from BaseApplication flags. onResume refreshes those markers each time the
 * screen returns.
 */
package com.nordabex.tcltvmarket.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.land.activity.LandControllerKeyActivity;
import com.nordabex.tcltvmarket.model.entity.ClickInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.view.costom.GameGiftViewGroup;
import com.nordabex.tcltvmarket.view.costom.GameGiftViewGroup.OnItemKeyLeftClickCallBack;
import com.nordabex.tcltvmarket.view.costom.GameGiftViewGroup.OnItemKeyRightClickCallBack;
import com.nordabex.tcltvmarket.view.costom.GameGiftViewGroup.OnItemKeyUpClickCallBack;

public class NoticeAreaActivity extends LandControllerKeyActivity implements
		GameGiftViewGroup.OnItemKeyLeftClickCallBack, GameGiftViewGroup.OnItemKeyRightClickCallBack,
		GameGiftViewGroup.OnItemKeyUpClickCallBack {

	private RelativeLayout loadingLayout;
	/**
	 * Created on the main thread when the activity is built, so runnables posted to it run on the
	 * UI thread.
	 */
	Handler handler = new Handler();
	GameGiftViewGroup giftView;
	private final String noticePrefsName = "Get_NOTICE_INFO";// 请求公告信息的时间的表
	private final String lastNoticeTimeKey = "LAST_GET_NOTICE_TIME";// 上次获取公告的时间
	private final String unreadNoticeKey = "IS_HAVE_UNREAD_NOTICE";// 是否有未读公告字段

	static void hideLoading(NoticeAreaActivity activity) {
		activity.showLoading(false);
	}

	// 构建礼包和公告两个入口项
	static void initClickInfos(NoticeAreaActivity activity) {
		// Entry order matters: index 0 is gift packs and index 1 is notices, matching the indices
		// in showNewTips; names and images come from fixed resource ids.
		activity.clickInfos = new Group<ClickInfo>();
		ClickInfo giftInfo = new ClickInfo();
		giftInfo.setItemName(activity.getResources().getString(2131231341));
		// Each entry is opened through an intent action string rather than a class.
		giftInfo.setIntentAction("com.nordabex.tcltvmarket.home.activity.GiftPacksActivity");
		giftInfo.setDrawableId(2130838092);
		giftInfo.setFlagDrawableId(2130837758);
		activity.clickInfos.add(giftInfo);
		ClickInfo noticeInfo = new ClickInfo();
		noticeInfo.setItemName(activity.getResources().getString(2131231342));
		noticeInfo.setIntentAction("com.nordabex.tcltvmarket.NOTICES");
		noticeInfo.setDrawableId(2130838116);
		noticeInfo.setFlagDrawableId(2130837758);
		activity.clickInfos.add(noticeInfo);
	}

	static void registerItemCallbacks(NoticeAreaActivity activity) {
		// The activity itself implements all three key callbacks.
		activity.giftView.setOnItemKeyUpClickCallBack(activity);
		activity.giftView.setOnItemKeyLeftClickCallBack(activity);
		activity.giftView.setOnItemKeyRightClickCallBack(activity);
	}

	static void bindClickInfos(NoticeAreaActivity activity) {
		activity.giftView.setGroup(activity.clickInfos);
	}

	final void showNewTips(boolean newGift, boolean newNotice) {//显示新公告游戏礼包提示
		// Index 0 carries the gift marker and index 1 the notice marker; the null check covers
		// calls made before initFirstView.
		if (giftView != null) {
			giftView.showNoticeNewTip(0, newGift);
			giftView.showNoticeNewTip(1, newNotice);
		}
	}

	/**
	 * Must run after initFirstView, since it dereferences both loadingLayout and giftView.
	 */
	final void showLoading(boolean show) {//显示或不显示加载数据
		if (show) {
			loadingLayout.setVisibility(View.VISIBLE);
			giftView.setVisibility(View.INVISIBLE);
			loadingLayout.findViewById(R.id.loading).setVisibility(
					View.VISIBLE);
		} else {
			loadingLayout.setVisibility(View.INVISIBLE);
			giftView.setVisibility(View.VISIBLE);
		}

	}

	public void initFirstView() {//加载View
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		giftView = (GameGiftViewGroup) findViewById(R.id.gift_view);
	}
	/**
	 * Written on the background thread in initClickInfos and read only inside the runnable that
	 * thread posts.
	 */
	Group<ClickInfo> clickInfos;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		setContentView(R.layout.discovery_gift_layout);
		initFirstView();
		showLoading(true);
		// Building the entries is handed to a plain thread; the views are touched only after its
		// post back to handler.
		new Thread(new ItemDataRunnable(this)).start();
		
	}

	@Override
	public void onResume() {
		// Refreshes the markers on every resume, for example after returning from the notices
		// screen, which clears isHasNewNotice.
		showNewTips(BaseApplication.isHasGiftUpdate,
				BaseApplication.isHasNewNotice);
		super.onResume();
	}

	@Override
	public void onItemKeyRight() {

	}

	@Override
	public void onItemKeyUp() {

	}

	@Override
	public void onItemKeyLeft() {

	}

	/** 后台构建两个入口, 回到界面线程显示 */
	private static class ItemDataRunnable implements Runnable {
		private final NoticeAreaActivity activity;

		ItemDataRunnable(NoticeAreaActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			initClickInfos(activity);
			// View work is posted to the main thread, and the markers are set last so they apply
			// to the entries already bound.
			activity.handler.post(new Runnable() {
				@Override
				public void run() {
					registerItemCallbacks(activity);
					bindClickInfos(activity);
					hideLoading(activity);
					activity.showNewTips(BaseApplication.isHasGiftUpdate, BaseApplication.isHasNewNotice);
				}
			});
		}
	}
}
