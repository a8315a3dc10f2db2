/*
 * Shows two entries, gift packs and notices, in a GameGiftViewGroup and marks each entry with a
 * new-item tip. onActivityCreated starts a thread that builds the ClickInfo group. That thread
 * then posts to the fragment's handler, where the view group is found, wired to this fragment's
 * key callbacks, bound to the group and given its tips. The shared rootView must be set by
 * onCreateView before that posted step, which gives up if it is null. onResume and onHiddenChanged
 * keep the tips and the MainActivity tab marker in line with the BaseApplication flags.
 */
package com.nordabex.tcltvmarket.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.home.activity.MainActivity;
import com.nordabex.tcltvmarket.model.entity.ClickInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.task.TaskManager;
import com.nordabex.tcltvmarket.utils.DebugTool;
import com.nordabex.tcltvmarket.view.costom.GameGiftViewGroup;
import com.nordabex.tcltvmarket.view.costom.GameGiftViewGroup.OnItemKeyLeftClickCallBack;
import com.nordabex.tcltvmarket.view.costom.GameGiftViewGroup.OnItemKeyRightClickCallBack;
import com.nordabex.tcltvmarket.view.costom.GameGiftViewGroup.OnItemKeyUpClickCallBack;

public class GameGiftFragment extends TabBaseFragment implements OnItemKeyLeftClickCallBack, OnItemKeyRightClickCallBack,
		                                                         OnItemKeyUpClickCallBack {
	private static final String TAG = "GameGiftFragment";
	
	private TaskManager taskManager = new TaskManager(getActivity());
    
	View rootView;
	
	GameGiftViewGroup giftViewGroup;

	/**
	 * Bound to the looper of the thread that constructs the fragment; InitGiftDataRunnable posts
	 * its view work through it.
	 */
	Handler handler = new Handler();
    
	private final String noticeInfoKey = "Get_NOTICE_INFO";

	private final String lastNoticeTimeKey = "LAST_GET_NOTICE_TIME";

	private final String unreadNoticeKey = "IS_HAVE_UNREAD_NOTICE";
	
	Group<ClickInfo> clickInfoGroup;
	
	public GameGiftFragment(int clickCount) {
		super(clickCount);
	}
	public GameGiftFragment() {
	}
	
	public static GameGiftFragment getInstance() {
		GameGiftFragment giftFragment = new GameGiftFragment(); 
		return giftFragment;
	}

	/**
	 * Builds the entries shown on this page: gift packs and notices.
	 */
	void initClickInfos() {
		// Insertion order sets the positions: gift packs at 0 and notices at 1, which
		// showNoticeTips relies on.
		clickInfoGroup = new Group<ClickInfo>();
		ClickInfo giftInfo = new ClickInfo();
		giftInfo.setItemName(getResources().getString(2131231341));
		giftInfo.setIntentAction("com.nordabex.tcltvmarket.home.activity.GiftPacksActivity");
		giftInfo.setDrawableId(2130838092);
		giftInfo.setFlagDrawableId(2130837758);
		clickInfoGroup.add(giftInfo);
		ClickInfo noticeInfo = new ClickInfo();
		noticeInfo.setItemName(getResources().getString(2131231342));
		noticeInfo.setIntentAction("com.nordabex.tcltvmarket.NOTICES");
		noticeInfo.setDrawableId(2130838116);
		noticeInfo.setFlagDrawableId(2130837758);
		clickInfoGroup.add(noticeInfo);
	}

	void initGiftViewGroup() {
		// Needs rootView from onCreateView; this fragment receives the up, left and right key
		// callbacks, but only up does anything.
		giftViewGroup = (GameGiftViewGroup) rootView.findViewById(2131428026);
		giftViewGroup.setOnItemKeyUpClickCallBack(this);
		giftViewGroup.setOnItemKeyLeftClickCallBack(this);
		giftViewGroup.setOnItemKeyRightClickCallBack(this);
	}

	void bindGiftGroup() {
		giftViewGroup.setGroup(clickInfoGroup);
	}
	
	@Override
	public void notifyFragmentFoucusDown() {
		super.notifyFragmentFoucusDown();
		DebugTool.debug(TAG, "notifyFragmentFoucusDown");
		// Focus can arrive before the posted binding step has run, while the view group is still
		// null.
		if(giftViewGroup != null){
			giftViewGroup.setCurrentScreenFocus();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.tab_fragment_page, container , false);
		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		DebugTool.info(TAG, "onActivityCreated..."); 
 		new Thread(new InitGiftDataRunnable(this)).start();
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onItemKeyUp() {
		// getActivity is null once the fragment is detached; otherwise the host is cast to
		// MainActivity and asked to move focus to a tab.
		if(getActivity() != null){
			((MainActivity)getActivity()).forceFocusTab(6, 0);
		}
		
	}
	@Override
    public void onResume() {
		// On an early resume the view group may still be null, so only the tab marker can change;
		// the posted binding step repeats this call afterwards.
		showNoticeTips(BaseApplication.isHasGiftUpdate, BaseApplication.isHasNewNotice);
		super.onResume();
	}
	
	
	@Override
	public void onItemKeyRight() {
	}
	
	@Override
	public void onItemKeyLeft() {
	}
	
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		DebugTool.info(TAG, "onHiddenChanged hidden=" + hidden);
		super.onHiddenChanged(hidden);
		if (!hidden) {
			((MainActivity) getActivity()).notifyTabUpdate(6, false);
		}
	}
	
	final void showNoticeTips(boolean isHaveUnReadGift, boolean isHaveUnreadNotice){
		// The tab marker is set only while this page is hidden, e.g. gift true and notice false
		// gives notifyTabUpdate(6, true); while visible, only the item tips change.
		if(isHidden()){
			((MainActivity) getActivity()).notifyTabUpdate(6, isHaveUnReadGift || isHaveUnreadNotice);
		 }
		
		if(giftViewGroup != null){
			giftViewGroup.showNoticeNewTip(0, isHaveUnReadGift);
			giftViewGroup.showNoticeNewTip(1, isHaveUnreadNotice);
		}
	}

	/** 后台构建两个入口, 回到界面线程显示 */
	private static class InitGiftDataRunnable implements Runnable {
		private final GameGiftFragment fragment;

		InitGiftDataRunnable(GameGiftFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// Stops if the fragment is detached before the thread runs, since initClickInfos reads
			// resources.
			if (fragment.getActivity() == null) {
				return;
			}
			fragment.initClickInfos();
			fragment.handler.post(new Runnable() {
				@Override
				public void run() {
					// Without a view there is nothing to bind, so the tips are left unchanged.
					if (fragment.rootView == null) {
						return;
					}
					fragment.initGiftViewGroup();
					fragment.bindGiftGroup();
					fragment.showNoticeTips(BaseApplication.isHasGiftUpdate, BaseApplication.isHasNewNotice);
				}
			});
		}
	}
}
