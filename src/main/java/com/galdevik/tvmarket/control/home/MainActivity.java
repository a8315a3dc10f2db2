/*
 * Runs the home screen of a TV game market, with a startup ad, four tabs that share one fragment
 * container, a scrolling notice bar and "new" badges on the tabs. onCreate shows the startup ad
 * first. An image ad goes up as a full-screen overlay window. A video ad plays in
 * PlayVideoActivity2, which calls back through onPlaybackTick to openGameCenter. The tab buttons
 * carry the integer tags 2 to 5, and switchTab, updateTabState, requestTabFocus and
 * setNextFocusDown all take those tags. switchTab creates each fragment lazily and only hides or
 * shows it later. Fragments register one-shot focus targets through the pending-view setters, and
 * dispatchKeyEvent uses them when the D-pad down key leaves a tab.
 */
package com.galdevik.tvmarket.control.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemProperties;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.galdevik.logging.AppLogger;
import com.galdevik.statistics.helper.AlarmScheduler;
import com.galdevik.tvmarket.Animations;
import com.galdevik.tvmarket.Dimensions;
import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.Ids;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.app.FeatureFlags;
import com.galdevik.tvmarket.control.classify.ClassifyController;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.common.BaseFragment;
import com.galdevik.tvmarket.control.home.gamecenter.GameCenterFragment;
import com.galdevik.tvmarket.control.home.listener.HoverListener;
import com.galdevik.tvmarket.control.home.view.GameCenterSecondPanel;
import com.galdevik.tvmarket.control.home.view.GameCenterThirdPanel;
import com.galdevik.tvmarket.control.home.view.GameCenterfifthPanel;
import com.galdevik.tvmarket.control.home.view.GameCenterfourthPanel;
import com.galdevik.tvmarket.control.mine.AccountSettingsActivity;
import com.galdevik.tvmarket.control.mygame.UpdateGameService;
import com.galdevik.tvmarket.control.promotion.fragment.PromotionFragment;
import com.galdevik.tvmarket.control.promotion.panel.PromotionFourthPanel;
import com.galdevik.tvmarket.control.video.PlayVideoActivity2;
import com.galdevik.tvmarket.control.video.PlaybackCallback;
import com.galdevik.tvmarket.entity.AppConfig;
import com.galdevik.tvmarket.entity.CurrentTimeAdInfo;
import com.galdevik.tvmarket.entity.RewardInfoResp;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.BitmapDecoder;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.RequestConfig;
import com.galdevik.tvmarket.model.dataupdate.DataUpdateService;
import com.galdevik.tvmarket.model.net.http.download.DownloadManager;
import com.galdevik.tvmarket.util.AppFileUtils;
import com.galdevik.tvmarket.util.IoUtils;
import com.galdevik.tvmarket.util.KeyCodes;
import com.galdevik.tvmarket.util.TimeUtils;
import com.galdevik.tvmarket.util.ViewUtils;
import com.galdevik.tvmarket.view.CloseAcceTextView;
import com.galdevik.tvmarket.view.DialogBuilder;
import com.galdevik.tvmarket.view.FooterView;
import com.galdevik.tvmarket.view.FullScreenDialog;
import com.obbetia.framework.skysdk.logger.SkyLogger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主页面
 * 
 */
public class MainActivity extends BaseActivity implements PlaybackCallback {
	/**
	 * Assigned in showImageAd, where it adds adImageView as an overlay window.
	 */
	WindowManager windowManager;
	/**
	 * Created again on each showStartupAd call; it holds either the decoded ad bitmap or the
	 * default startup drawable.
	 */
	ImageView adImageView;

	/**
	 * Holds the ad path when the cached ad has type 2; while it stays empty, showStartupAd falls
	 * back to the image overlay.
	 */
	private String videoUrl = "";

	TextView marqueeText;
	/**
	 * Created in onCreate and cancelled in onDestroy; refreshTask runs on it first after 1000 ms,
	 * then every 8000 ms.
	 */
	private Timer refreshTimer;
	private TimerTask refreshTask;

	/**
	 * Visible only while tab 5 is selected; switchTab swaps it with footerView, which is shown for
	 * every other tab.
	 */
	private FooterView gameFooter;

	private FooterView footerView;
	/* tag position */
	public int defaultTab = 2;
	int currentIndex = 0;
	/**
	 * Filled in onCreate in tab order (game center, classify, promotion, mine); updateTabState
	 * walks it to restyle checked and unchecked tabs.
	 */
	private LinkedList<RadioButton> tabButtons;

	/**
	 * Tagged 2, 3, 4 and 5 in onCreate, in the order declared here.
	 */
	RadioButton gameCenterButton;
	RadioButton classifyButton;
	RadioButton promotionButton;
	RadioButton mineButton;

	/**
	 * The badges are shown by updateBadges and hidden again by updateTabState when their tab is
	 * checked.
	 */
	private ImageView gameCenterBadge;
	ImageView classifyBadge;
	ImageView promotionBadge;
	private ImageView unusedBadge;

	/**
	 * Both notice views are looked up in showNotice each time it runs.
	 */
	HorizontalScrollView noticeScrollView;
	LinearLayout noticeContainer;
	String noticeText = "";
	/* 公告全文，逐条追加 */
	String lastMessage = "";
	/* 轮播到第几条公告 */
	int sessionFlag;

	/**
	 * Read from the launching intent, with 6001 as the default; in onCreate it picks which tab
	 * takes focus first, and any value outside 6001, 6002, 6004 and 6011 focuses no tab.
	 */
	private int actionToJump;

	/**
	 * One instance of each listener is shared by all four tab buttons through setFocusListeners.
	 */
	private FocusOnClickListener clickListener;
	private TabFocusChangeListener focusListener2;
	private HoverListener hoverListener;

	/**
	 * Each fragment stays null until switchTab first selects its tab, so code that reads these
	 * fields must allow for null.
	 */
	private GameCenterFragment gameCenterFragment;
	private ClassifyController classifyFragment;
	private PromotionFragment promotionFragment;
	private AccountSettingsActivity mineFragment;
	/**
	 * switchTab starts a new transaction on every call and commits it with
	 * commitAllowingStateLoss.
	 */
	private FragmentTransaction transaction;

	private FragmentManager fragmentManager;
	/**
	 * Holds every fragment added so far; switchTab hides all of them before it shows one, so only
	 * one is visible at a time.
	 */
	private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
	/**
	 * Time of the last refresh press that was accepted; a press less than 1000 ms later is
	 * consumed without a refresh.
	 */
	private long lastBackKeyTime = 0;

	/**
	 * Stays hidden until showContent makes it visible.
	 */
	private RelativeLayout contentLayout;

	/**
	 * Loaded in onCreate with a linear interpolator, so the scroll speed stays constant.
	 */
	Animation marqueeAnimation;

	/**
	 * Created empty in onCreate.
	 */
	ArrayList<String> tagList;


	RewardInfoResp rewardInfo;

	/**
	 * Builds a request for the current user id and runs it through CacheStore; RewardInfoCallback,
	 * which holds this activity, handles the reply.
	 */
	private void fetchLuckyInfo() {
		int userId = ApiRequests.getUserId();
		RequestConfig config = RequestConfig.create(32,
				new RewardInfoCallback(this), userId, false);
		CacheStore.getInstance(config).execute(this);
	}

	/**
	 * Reads lucky.txt, where each line is "userId:timestampMillis". A matching line younger than a
	 * day posts the game-center message at once, and a stale line fetches fresh reward info. A
	 * missing file also leads to a fetch.
	 */
	private void checkLuckyDraw() {
		String path = AppFileUtils.getAppDirectory("lucky") + "lucky.txt";
		boolean isLucky = true;
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(
					new FileInputStream(path)));
			String line = null;
			while ((line = br.readLine()) != null) {
				String[] cur = line.split(":");
				String userId = String.valueOf(ApiRequests.getUserId());
				if (userId.equals(cur[0])) {
					isLucky = true;
					Long time = Long.valueOf(cur[1]);
					// 24 * 60 * 60 * 1000 = 86,400,000 ms. For example, a line stamped at T and
					// read at T + 90,000,000 is stale and triggers fetchLuckyInfo.
					if (time + 24 * 60 * 60 * 1000 < System.currentTimeMillis()) {
						fetchLuckyInfo();
					} else {
						/* 缓存中有值 */
						postTabSwitch(0);
					}
					break;
				}
				// A matching line breaks out before this step, so isLucky is false here only for
				// lines that did not match.
				isLucky = false;
			}
			if (!isLucky) {
				fetchLuckyInfo();
			} else {
				postTabSwitch(0);
			}
		} catch (FileNotFoundException e) {
			fetchLuckyInfo();
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(br);
		}
	}

	/**
	 * Splits the notice into chunks of at most 50 characters and appends each chunk as its own
	 * single-line marquee TextView. The views are not focusable, so D-pad focus stays on the tabs.
	 * For example, a 120-character notice gives 3 views covering 0–50, 50–100 and 100–120, and an
	 * empty notice gives none.
	 */
	static void showNotice(MainActivity activity, String notice) {
		activity.noticeScrollView = (HorizontalScrollView) activity.findViewById(ViewIds.notice_scroll);
		activity.noticeContainer = (LinearLayout) activity.findViewById(ViewIds.notice_container);
		activity.noticeScrollView.setFocusable(false);
		activity.noticeScrollView.setFocusableInTouchMode(false);
		int length = notice.length();
		// one text view per 50 characters of the notice
		int lineCount;
		if (length % 50 == 0) {
			lineCount = length / 50;
		} else {
			lineCount = length / 50 + 1;
		}
		// Each chunk starts at i * 50; only the last chunk runs to the end of the string, so it
		// may be shorter than 50.
		for (int i = 0; i < lineCount; i++) {
			CloseAcceTextView textView = new CloseAcceTextView(activity.getApplicationContext());
			if (i == lineCount - 1) {
				textView.setText(notice.substring(i * 50, notice.length()));
			} else {
				textView.setText(notice.substring(i * 50, (i + 1) * 50));
			}
			int sizeId = Ids.notice_text_size;
			textView.setTextSize(ViewUtils.toTextSize(BaseApplication.getContext().getResources().getDimension(sizeId)));
			int colorId = Dimensions.notice_text;
			textView.setTextColor(BaseApplication.getContext().getResources().getColor(colorId));
			textView.setFocusable(false);
			textView.setFocusableInTouchMode(false);
			textView.setSingleLine();
			textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			activity.noticeContainer.addView(textView);
		}
		// new Handler() binds to the calling thread's looper, so MarqueeStartRunnable runs 500 ms
		// later on that thread, after the new views are added.
		new Handler().postDelayed(new MarqueeStartRunnable(activity), 500L);
	}

    /**
     * Maps update tags to tabs: "topiclist" or "typelist" mark classify; "newuploaded" or a new
     * game in my games marks the game center; the activity, goods, gift and task tags mark
     * promotion. A badge is shown only if its tab is not checked, and classify and promotion also
     * need their button on screen, so a tab hidden by applyTabConfig gets no badge. This method
     * only ever shows badges.
     */
    private void updateBadges(List<String> tabs) {
        if (tabs.contains("topiclist") || tabs.contains("typelist")) {
            if (classifyButton.isShown() && !classifyButton.isChecked()) {
                classifyBadge.setVisibility(View.VISIBLE);
            }
        }
        if (tabs.contains("newuploaded") || ApiRequests.isNewMyGameExist()) {
            if (!gameCenterButton.isChecked()) {
                gameCenterBadge.setVisibility(View.VISIBLE);
            }
        }
        if (tabs.contains("activitylist") || tabs.contains("goodslist") || tabs.contains("newgamegift") || tabs.contains("usertask")) {
            if (promotionButton.isShown() && !promotionButton.isChecked()) {
                promotionBadge.setVisibility(View.VISIBLE);
            }
        }
    }

	/**
	 * In offline mode, when the test flag, the promo period and the device-model list all match,
	 * it opens an external activity with request code 9999, and onActivityResult continues from
	 * there. Otherwise offline mode goes through checkLuckyDraw, and online mode posts message 0
	 * directly.
	 */
	final void openGameCenter() {
		if (FeatureFlags.offlineMode) {
			if (FeatureFlags.testMode && TimeUtils.isInPromoPeriod() &&
					AppFileUtils.isDeviceInTclList(CacheStore.getInstance().getDeviceModel(), this)) {
				startActivityForResult(new Intent("com.ralsadex.gamecenter.lotto.lib.MainActivity1"), 9999);
				return;
			}
			checkLuckyDraw();
		} else {
			postTabSwitch(0);
		}
	}

	AppLogger logger4 = AppLogger.getLogger(MainActivity.class);
	/**
	 * Created in onCreate before applyTabConfig reads its visibility flags, which would fail on a
	 * null config.
	 */
	AppConfig appConfig;

	/**
	 * Created while the activity is constructed, so it posts to that thread's looper. It carries
	 * postTabSwitch messages and the startup-ad runnables.
	 */
	Handler handler = new MainHandler(this);

	/**
	 * Hides tabs that AppConfig turns off and redirects left and right focus past them. Later
	 * blocks overwrite earlier nextFocusRight values, so the order of the blocks decides the final
	 * target. For example, with classify and promotion hidden and mine visible, the game center's
	 * right neighbour ends up as mine. A non-empty hitdeviceprefix system property swaps the
	 * game-center title.
	 */
	static void applyTabConfig(MainActivity activity) {
		activity.applyScaledDensity();
		boolean gameTypeVisible = activity.appConfig.isGameTypeVisible();
		boolean activityVisible = activity.appConfig.isActivityVisible();
		boolean mineVisible = activity.appConfig.isMineVisible();
		String prefix = SystemProperties.get("ro.product.hitdeviceprefix");
		if (prefix != null && !prefix.isEmpty()) {
			int titleId = Layouts.tab_gamecenter_hit;
			activity.gameCenterButton.setText(BaseApplication.getContext().getResources().getString(titleId));
		}
		// The game-center tab gets the checked style here, before any tab change has run
		// updateTabState.
		activity.gameCenterButton.setTextSize(ViewUtils.toTextSize(activity.getResources()
				.getDimension(Ids.tab_text_size_checked)));
		int colorId = Dimensions.tab_text_checked;
		activity.gameCenterButton.setTextColor(BaseApplication.getContext().getResources().getColor(colorId));
		new LinearLayout.LayoutParams(-1, -1);
		if (!gameTypeVisible && !activityVisible && !mineVisible) {
			activity.gameCenterButton.setNextFocusRightId(activity.gameCenterButton.getId());
		}
		if (!gameTypeVisible) {
			activity.classifyButton.setVisibility(View.GONE);
			activity.classifyBadge.setVisibility(View.GONE);
			activity.gameCenterButton.setNextFocusRightId(activity.promotionButton.getId());
			activity.promotionButton.setNextFocusLeftId(activity.gameCenterButton.getId());
		}
		if (!activityVisible) {
			activity.promotionButton.setVisibility(View.GONE);
			activity.promotionBadge.setVisibility(View.GONE);
			activity.gameCenterButton.setNextFocusRightId(activity.mineButton.getId());
		}
		if (!mineVisible) {
			activity.mineButton.setVisibility(View.GONE);
			activity.promotionButton.setNextFocusRightId(activity.gameCenterButton.getId());
			activity.gameCenterButton.setNextFocusLeftId(activity.promotionButton.getId());
		}
	}

	/**
	 * Sets DisplayMetrics.scaledDensity to 1.0 through reflection, so a size passed to
	 * TextView.setTextSize, which uses sp units, equals that many pixels. Any failure is printed
	 * and the density is left unchanged.
	 */
	final void applyScaledDensity() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		try {
			Field filed = dm.getClass().getDeclaredField("scaledDensity");
			filed.set(dm, 1.0F);
			filed.setAccessible(false);
			logger4.debug("scaledDensity ========="
					+ dm.scaledDensity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setFocusListeners(View view) {
		view.setOnClickListener(clickListener);
		view.setOnFocusChangeListener(focusListener2);
		view.setOnHoverListener(hoverListener);
	}

	/**
	 * Looks up the cached ad for the startup slot. Type 1 decodes an image, and type 2 stores a
	 * video path. With no bitmap, a video path starts PlayVideoActivity2 with this activity as its
	 * static playback callback; otherwise the default drawable is shown as an overlay. An image
	 * that fails to decode leaves the bitmap null and videoUrl empty, so it falls back to the
	 * default image.
	 */
	private void showStartupAd() {
		adImageView = new ImageView(this);
		adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		CurrentTimeAdInfo info = CacheStore.getCurrentAdInfo(
				getApplicationContext(), "A0A8A2000");
		Bitmap bitmap = null;
		if (info != null) {
			if (info.getAdType() == 1) {
				getApplicationContext();
				bitmap = BitmapDecoder.decode(info.getPath());
				logger4.info("bitmap:" + bitmap);
			} else if (info.getAdType() == 2) {
				videoUrl = info.getPath();
			}
		}
		if (bitmap == null) {
			if (videoUrl != "" && videoUrl != null) {
				PlayVideoActivity2.setPlaybackCallback(this);
				Intent intent = new Intent(this, PlayVideoActivity2.class);
				intent.putExtra("videoUrl", videoUrl);
				startActivity(intent);
			} else {
				adImageView.setBackgroundResource(DrawableIds.startup_ad_default);
				showImageAd();

			}

		} else {
			adImageView.setImageBitmap(bitmap);
			showImageAd();
		}
	}

	/**
	 * Adds the ad as a full-screen overlay window sized to the display. After 3000 ms the ad is
	 * removed and the game center opens; after 8000 ms StartupTasksRunnable runs, whether or not
	 * addView succeeded.
	 */
	private void showImageAd() {
		windowManager = this.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
		wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		wmParams.format = 1;
		wmParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		// The display's width and height are used, so the overlay covers the whole screen and
		// hides contentLayout beneath it.
		wmParams.width = display.getWidth();
		wmParams.height = display.getHeight();
		try {
			windowManager.addView(adImageView, wmParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.postDelayed(new SendRemoveMessageRunnable(this), 3000);
		handler.postDelayed(new StartupTasksRunnable(this), 8000);
	}

	/**
	 * Checks the tabs in tab order; it returns null when no tab is checked, and dispatchKeyEvent
	 * then matches no branch and simply consumes the shoulder key.
	 */
	private View getCheckedTabView() {
        if (gameCenterButton.isChecked()) {
            return gameCenterButton;
        }
        if (classifyButton.isChecked()) {
            return classifyButton;
        }
        if (promotionButton.isChecked()) {
            return promotionButton;
        }
        if (mineButton.isChecked()) {
            return mineButton;
        }
        return null;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
        int keyCode = event.getKeyCode();
        int visibility;

        // Action 0 is KeyEvent.ACTION_DOWN, so key-up events always go straight to the default
        // dispatch.
        if (action == 0) {
			// The left shoulder moves focus to the previous visible tab, wrapping from the game
			// center to mine; the key is consumed whether or not focus moved.
			if (KeyCodes.isLeftShoulder(keyCode)) {
                View view = getCheckedTabView();
                if (view == gameCenterButton)
				{
					mineButton.requestFocusFromTouch();
				}
                if (view == classifyButton)
				{
					gameCenterButton.requestFocusFromTouch();
				}
                if (view == promotionButton)
				{
					visibility = classifyButton.isShown() ? 1 : 0;
					if (visibility != 0)
					{
						classifyButton.requestFocusFromTouch();
					}
					else
					{
						gameCenterButton.requestFocusFromTouch();
					}
				}
                if (view == mineButton)
				{
					visibility = promotionButton.isShown() ? 1 : 0;
					if (visibility != 0)
					{
						promotionButton.requestFocusFromTouch();
					}
					else
					{
						visibility = classifyButton.isShown() ? 1 : 0;
						if (visibility != 0)
						{
							classifyButton.requestFocusFromTouch();
						}
						else
						{
							gameCenterButton.requestFocusFromTouch();
						}
					}
				}
				return true;
			}

			// The right shoulder moves focus to the next tab, wrapping from mine back to the game
			// center; from the game center it skips any hidden classify or promotion tab.
			if (KeyCodes.isRightShoulder(keyCode)) {
                View checkedTab = getCheckedTabView();
                if (checkedTab == gameCenterButton)
				{
					visibility = classifyButton.isShown() ? 1 : 0;
					if (visibility != 0)
					{
						classifyButton.requestFocusFromTouch();
					} 
					else 
					{
						visibility = promotionButton.isShown() ? 1 : 0;
						if (visibility != 0)
						{
							promotionButton.requestFocusFromTouch();
						}
						else
						{
							mineButton.requestFocusFromTouch();
						}
					}
				}
                if (checkedTab == classifyButton)
				{
					promotionButton.requestFocusFromTouch();
				}
                if (checkedTab == promotionButton)
				{
					mineButton.requestFocusFromTouch();
				}
                if (checkedTab == mineButton)
				{
					gameCenterButton.requestFocusFromTouch();
				}
				return true;
			}

			// 82 is KeyEvent.KEYCODE_MENU; auto-repeats are ignored. For example, a press at
			// t=5000 refreshes the data, and a second press at t=5600 (600 ms later) is consumed
			// without a refresh.
			if ((KeyCodes.isButtonX(keyCode) || keyCode == 82) && event.getRepeatCount() == 0) {
				visibility = System.currentTimeMillis() - lastBackKeyTime >= 1000 ? 1 : 0;
                if (visibility != 0)
				{
					lastBackKeyTime = System.currentTimeMillis();
					// Compares by reference with currentFragment, which updateTabState sets.
					if (currentFragment == gameCenterFragment)
					{
						gameCenterFragment.loadAds(true);
						gameCenterButton.requestFocus();
					} else if (currentFragment == promotionFragment)
					{
						promotionFragment.loadActs(true);
						promotionFragment.loadGoods(true);
						promotionButton.requestFocus();
					} else if (currentFragment == classifyFragment)
					{
						classifyFragment.refresh(0, true);
						classifyButton.requestFocus();
					}
				}
				return true;
			}
			View currentFocus = getCurrentFocus();
			// 20 is KeyEvent.KEYCODE_DPAD_DOWN; this branch moves focus from a tab into its
			// content.
			if (currentFocus != null && keyCode == 20) {
                if (currentFocus.getId() == gameCenterButton.getId()) {
					// A target the fragment registered earlier takes priority and is cleared after
					// use, so the next press goes to the list.
					if (pendingFocusView != null) {
						pendingFocusView.requestFocus();
						pendingFocusView = null;
						return true;
					}
					RecyclerView gameCenterList = gameCenterFragment.getRecyclerView();
					View firstChild = null;
					if (gameCenterList != null) {
						firstChild = gameCenterList.getChildAt(0);
					}
					// The class of the list's first child decides which inner view gets focus; any
					// other child type falls through to the checks below.
					if ((firstChild instanceof GameCenterSecondPanel)) {
						GameCenterSecondPanel panel = (GameCenterSecondPanel) firstChild;
						RelativeLayout listLayout = panel.getListLayout();
						listLayout.requestFocus();
						return true;
					} else if ((firstChild instanceof GameCenterThirdPanel)) {
						((GameCenterThirdPanel) firstChild).getRootLayout().requestFocus();
						return true;
					} else if ((firstChild instanceof GameCenterfourthPanel)) {
						((GameCenterfourthPanel) firstChild).getRootLayout().requestFocus();
						return true;
					} else if ((firstChild instanceof GameCenterfifthPanel)) {
						((GameCenterfifthPanel) firstChild).getRootLayout().requestFocus();
						return true;
					}
				}
				// Unlike the other tabs, this test uses pendingClassifyView's id rather than the
				// focused view's, and it does not clear the field; clearPendingClassifyView resets
				// it.
				if (pendingClassifyView != null && pendingClassifyView.getId() == classifyButton.getId())
					{
					if (classifyFragment != null)
					{
						classifyFragment.requestContentFocus();
					}
					return true;
				}
				if (currentFocus.getId() == promotionButton.getId())
					{
					if (pendingPromotionView != null)
					{
						pendingPromotionView.requestFocus();
						pendingPromotionView = null;
						return true;
					}
					// A promotion tab without a fragment, list or first child still consumes the
					// key, so focus stays on the tab.
					if (promotionFragment == null || promotionFragment.getRecyclerView() == null)
					{
						return true;
					}
					View firstChild = promotionFragment.getRecyclerView()
						.getChildAt(0);
					if (firstChild == null)
					{
						return true;
					}
					// The first panel is recognised by its view id, and the fourth panel by its
					// class.
					if (firstChild.getId() == ViewIds.promotion_first_panel)
					{
						firstChild.findViewById(ViewIds.promotion_first_panel_item).requestFocus();
						return true;
					}
					else if (firstChild.getId() == ViewIds.promotion_second_panel)
					{
						firstChild.findViewById(ViewIds.promotion_second_panel_item).requestFocus();
						return true;
					}
					else if ((firstChild instanceof PromotionFourthPanel))
					{
						((PromotionFourthPanel) firstChild).getContentLayout().requestFocus();
						return true;
					}
				}
				// The mine tab redirects only when a one-shot target is set, and that target is
				// cleared after use.
				if (pendingRecyclerFocus != null && currentFocus.getId() == mineButton.getId())
					{
					pendingRecyclerFocus.requestFocus();
					pendingRecyclerFocus = null;
					return true;
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * The null check in clearAndAddBanners skips badge updates when no tags are cached.
	 */
	public final void showContent() {
		contentLayout.setVisibility(View.VISIBLE);
		// the tags that came while the content was hidden under the startup ad
		clearAndAddBanners(CacheStore.getUpdateTags());
	}

	/**
	 * Hides every known fragment, then adds the fragment for the tag on its first visit or shows
	 * it again later, and logs a statistics event. Each case commits its own transaction, so an
	 * index outside 2–5 commits nothing and only the footers change. commitAllowingStateLoss
	 * avoids the exception a commit throws after the state is saved. fragmentManager must already
	 * be set, as onCreate does.
	 */
	public final void switchTab(int index) {
		transaction = this.fragmentManager.beginTransaction();
		for (BaseFragment fragment : fragments) {
			transaction.hide(fragment);
		}
		// Both footers are reset first, and only case 5 swaps them.
		gameFooter.setVisibility(View.INVISIBLE);
		footerView.setVisibility(View.VISIBLE);
		switch (index) {
		case 2:
			if (gameCenterFragment == null) {
			    gameCenterFragment = new GameCenterFragment();
				fragments.add(gameCenterFragment);
				transaction.add(ViewIds.fragment_container, gameCenterFragment).commitAllowingStateLoss();
			} else {
				transaction.show(gameCenterFragment).commitAllowingStateLoss();
			}
			StatisticsAgent.onEvent(this,
					"1gamecenter_fragment");
			break;
		case 3:
			if (classifyFragment == null) {
                new ClassifyController();
                classifyFragment = ClassifyController.newInstance();
                fragments.add(classifyFragment);
				transaction.add(ViewIds.fragment_container, classifyFragment).commitAllowingStateLoss();
			} else {
				transaction.show(classifyFragment).commitAllowingStateLoss();
			}
			StatisticsAgent.onEvent(this,
					"2gameclassify_fragment");
			break;
		case 4:
			if (promotionFragment == null) {
				promotionFragment = new PromotionFragment();
				fragments.add(promotionFragment);
				transaction.add(ViewIds.fragment_container, promotionFragment).commitAllowingStateLoss();
			} else {
				transaction.show(promotionFragment).commitAllowingStateLoss();
			}
			StatisticsAgent.onEvent(this,
					"3promotion_fragment");
			break;
		case 5:
			gameFooter.setVisibility(View.VISIBLE);
			footerView.setVisibility(View.INVISIBLE);
			if (mineFragment == null) {
                new AccountSettingsActivity();
                mineFragment = AccountSettingsActivity.newInstance();
                fragments.add(mineFragment);
				transaction.add(ViewIds.fragment_container, mineFragment).commitAllowingStateLoss();
			} else {
				transaction.show(mineFragment).commitAllowingStateLoss();
			}
			StatisticsAgent.onEvent(this,
					"4mine_fragment");
			break;
		}

	}

	/**
	 * Moves focus to the tab with the given tag; other values are ignored.
	 */
	public final void requestTabFocus(int tab, int pn) {
		switch (tab) {
		case 2:
			gameCenterButton.requestFocusFromTouch();
			break;
		case 3:
			classifyButton.requestFocusFromTouch();
			break;
		case 4:
			promotionButton.requestFocusFromTouch();
			break;
		case 5:
			mineButton.requestFocusFromTouch();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 9999 matches the request code used in openGameCenter; the result code and data are
		// ignored, so any return continues to the game center.
		if (requestCode == 9999) {
			postTabSwitch(0);
		}
	}

	@Override
	public void onBackPressed() {
		Set<String> tasks = DownloadManager.getInstance(
				getApplicationContext()).getTaskIds();
		if (tasks != null && tasks.size() != 0) {
			FullScreenDialog dialog = new DialogBuilder(MainActivity.this)
					.setMessage(
							BaseApplication.getContext().getResources()
									.getString(Layouts.exit_downloading_tip))
					.setPositiveButton(Layouts.exit_confirm, new ExitCancelListener(this))
					.setNeutralButton(Layouts.dialog_neutral, new ExitNeutralListener(this))
					.setNegativeButton(Layouts.dialog_cancel, null).create();
			dialog.setDialogSize(dialog);
			dialog.show();
		} else {
			FullScreenDialog dialog = new DialogBuilder(MainActivity.this)
					.setMessage(
							BaseApplication.getContext().getResources()
									.getString(Layouts.exit_tip))
					.setPositiveButton(Layouts.exit_confirm, new ExitConfirmListener(this))
					.setNegativeButton(Layouts.dialog_cancel, null, true).create();
			dialog.setDialogSize(dialog);
			dialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ad starts before setContentView because the image ad goes to a separate overlay
		// window and the video ad to another activity.
		showStartupAd();
		if (BaseApplication.currentUser == null) {
			ApiRequests.requestUserInfoAlt(MainActivity.this,
					new UserLoginCallback(MainActivity.this), false).execute(this);
		}
		final UserInfoCallback callback = new UserInfoCallback(this);
        ApiRequests.requestUserInfo(this.getApplicationContext(), callback, false)
				.execute(this.getApplicationContext());
		// A second ad slot is read here; an image is decoded into
		// BaseApplication.placeholderBitmap, and for a video only the path is stored, in
		// BaseApplication.defaultTitle.
		final CurrentTimeAdInfo info = CacheStore.getCurrentAdInfo(
				this, "A0A8A3000");
		if (info != null) {
			if (info.getAdType() == 1) {
				BaseApplication.placeholderBitmap = BitmapDecoder
						.decode(info.getPath());
			} else if (info.getAdType() == 2) {
				logger4.info("video local path:" + info.getPath());
				BaseApplication.defaultTitle = info.getPath();
			}
		} else {
			SkyLogger.i("life", "没有广告或广告文件没下载");
		}
		// requestWindowFeature must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceIds.activity_main);

		// initScale runs before scaleView, which applies that scale to the whole decor view tree.
		ViewUtils.initScale(MainActivity.this);
		ViewUtils.scaleView(this.getWindow().getDecorView());

		contentLayout = (RelativeLayout) findViewById(ViewIds.content_layout);

		tabButtons = new LinkedList<RadioButton>();
		refreshTimer = new Timer();
		tagList = new ArrayList<String>();
		gameCenterBadge = (ImageView) findViewById(ViewIds.gamecenter_badge);
		classifyBadge = (ImageView) findViewById(ViewIds.classify_badge);
		promotionBadge = (ImageView) findViewById(ViewIds.promotion_badge);
		unusedBadge = (ImageView) findViewById(ViewIds.mine_badge);
		
		gameCenterButton = (RadioButton)findViewById(ViewIds.tab_gamecenter);
		gameCenterButton.setTag(Integer.valueOf(2));
		// Each tab's up neighbour is itself, so focus cannot move upward out of the tab row. Game
		// center left to mine and mine right to game center make the row wrap.
		gameCenterButton.setNextFocusUpId(ViewIds.tab_gamecenter);
		gameCenterButton.setNextFocusLeftId(ViewIds.tab_mine);
		gameCenterButton.setNextFocusDownId(ViewIds.tab_gamecenter);
		tabButtons.add(gameCenterButton);
		
		classifyButton = (RadioButton)findViewById(ViewIds.tab_classify);
		classifyButton.setTag(Integer.valueOf(3));
		classifyButton.setNextFocusUpId(ViewIds.tab_classify);
		tabButtons.add(classifyButton);

		promotionButton = (RadioButton)findViewById(ViewIds.tab_promotion);
		promotionButton.setTag(Integer.valueOf(4));
		promotionButton.setNextFocusUpId(ViewIds.tab_promotion);
		promotionButton.setNextFocusDownId(ViewIds.tab_promotion);
		tabButtons.add(promotionButton);

		mineButton = (RadioButton)findViewById(ViewIds.tab_mine);
		mineButton.setTag(Integer.valueOf(5));
		mineButton.setNextFocusUpId(ViewIds.tab_mine);
		mineButton.setNextFocusRightId(ViewIds.tab_gamecenter);
		mineButton.setNextFocusDownId(ViewIds.mine_content);
		tabButtons.add(mineButton);

		clickListener = new FocusOnClickListener(this);
		focusListener2 = new TabFocusChangeListener(this);
		hoverListener = new HoverListener();
		setFocusListeners(gameCenterButton);
		setFocusListeners(classifyButton);
		setFocusListeners(promotionButton);
		setFocusListeners(mineButton);

		gameFooter = (FooterView) findViewById(ViewIds.footer_mine);
		footerView = (FooterView) findViewById(ViewIds.footer_default);
		// gameCenterFragment is still null at this point, so currentFragment stays null until
		// updateTabState sets it.
		currentFragment = gameCenterFragment;
		final NoticeTextCallback listCb = new NoticeTextCallback(this);
        ApiRequests.requestNoticeList(this.getApplicationContext(), 2, listCb, false)
				.prepare()
				.execute(this.getApplicationContext());

		final NoticeListCallback listCb2 = new NoticeListCallback(this);
        ApiRequests.requestNoticeList(this.getApplicationContext(), 1, listCb2, false)
				.prepare()
				.execute(this.getApplicationContext());
		// With no cached update tags, the tags are requested and BannerListCallback handles them;
		// otherwise the badges are applied at once.
		List<String> tabList = CacheStore.getUpdateTags();
		if (tabList == null) {
			BannerListCallback listCb3 = new BannerListCallback(this);
            ApiRequests.requestStringList(this.getApplicationContext(), listCb3, true);
		} else {
            updateBadges(tabList);
        }
		this.applyViewState(true);
		actionToJump = this.getIntent().getIntExtra("ACTION_TO_JUMP",
				6001);

		// switchTab reads this manager, so it has to be set before any tab switch.
		fragmentManager = getSupportFragmentManager();
		appConfig = new AppConfig();
		// Runs after appConfig is created, because it reads the config's visibility flags.
		applyTabConfig(this);
		switch (actionToJump) {
		case 6001:
			gameCenterButton.requestFocusFromTouch();
			break;
		case 6002:
			mineButton.requestFocusFromTouch();
			break;
		case 6004:
			classifyButton.requestFocusFromTouch();
			break;
		case 6011:
			promotionButton.requestFocusFromTouch();
			break;
		}
		marqueeText = (TextView) findViewById(ViewIds.marquee_text);

		marqueeAnimation = AnimationUtils.loadAnimation(this,
				Animations.marquee);
		LinearInterpolator lin = new LinearInterpolator();
		marqueeAnimation.setInterpolator(lin);

		refreshTask = new BannerTimerTask(this);
		// java.util.Timer runs the task on its own background thread, not on the UI thread.
		refreshTimer.schedule(refreshTask, 1000, 8000);
		
		Intent intent = new Intent(MainActivity.this, UpdateGameService.class);
		startService(intent);
		AlarmScheduler.getInstance(getApplicationContext()).startAlarms();
		DataUpdateService.startDataUpdate(getApplicationContext(), true);
		com.galdevik.tvmarket.model.CacheStore2.scheduleRepeatingAlarm(getApplicationContext(), com.galdevik.tvmarket.model.CacheConfig.CACHE_DURATION_MS);
	}

	/**
	 * The empty override skips super, so neither fragments nor view state are saved; this is also
	 * why switchTab commits with commitAllowingStateLoss.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
	}

	/**
	 * The argument is ignored; the method only clears the pending classify target.
	 */
	public final void clearPendingClassifyView(View view)
	{
		pendingClassifyView = null;
	}

	@Override
	public final void onPlaybackTick()
	{
		// Called by PlayVideoActivity2 through the callback registered in showStartupAd.
		openGameCenter();
	}

	/**
	 * Checks the tab's button, hides its badge (mine has none) and sets currentFragment. That
	 * fragment is null unless switchTab already created it, so this must run after switchTab for
	 * the key handling to see it. All tabs are then restyled, with scaledDensity reset first so
	 * the sizes are in pixels.
	 */
	protected final void updateTabState(int tab) {
		switch (tab) {
		case 2:
			gameCenterButton.setChecked(true);
			gameCenterBadge.setVisibility(View.INVISIBLE);
			currentFragment = gameCenterFragment;
			break;
		case 3:
			classifyButton.setChecked(true);
			classifyBadge.setVisibility(View.INVISIBLE);
			currentFragment = classifyFragment;
			break;
		case 4:
			promotionButton.setChecked(true);
			promotionBadge.setVisibility(View.INVISIBLE);
			currentFragment = promotionFragment;
			break;
		case 5:
			mineButton.setChecked(true);
			currentFragment = mineFragment;
			break;
		}
		this.applyScaledDensity();
		for (int i = 0; i < tabButtons.size(); i++) {
			if (tabButtons.get(i).isChecked()) {
				tabButtons.get(i).setTextSize(
						ViewUtils.toTextSize(getResources()
								.getDimension(Ids.tab_text_size_checked)));
				int colorId = Dimensions.tab_text_checked;
				tabButtons.get(i).setTextColor(
						BaseApplication.getContext().getResources()
								.getColor(colorId));
			} else {
				int colorId = Dimensions.tab_text_normal;
				tabButtons.get(i).setTextColor(
						BaseApplication.getContext().getResources()
								.getColor(colorId));
				tabButtons.get(i).setTextSize(
						ViewUtils.toTextSize(getResources()
								.getDimension(Ids.tab_text_size_normal)));
			}
		}
		logger4.debug("textSize------" + classifyButton.getTextSize());
	}

	/**
	 * Updated by updateTabState and compared by reference in dispatchKeyEvent to pick which
	 * fragment to refresh.
	 */
	private Fragment currentFragment;
	/**
	 * Set outside this file and cleared only by clearPendingClassifyView.
	 */
	View pendingClassifyView;
	/**
	 * One-shot focus targets registered by the fragments; dispatchKeyEvent moves focus to one on
	 * D-pad down and then clears it.
	 */
	private View pendingFocusView;
	private View pendingRecyclerFocus;

	private View pendingPromotionView;

	public final void setPendingFocusView(View view)
	{
		pendingFocusView = view;
	}

	/**
	 * Only tags 2 and 4 are handled; other tags leave the focus wiring unchanged.
	 */
	public final void setNextFocusDown(int tag)
	{
		switch (tag)
		{
		case 2:
			gameCenterButton.setNextFocusDownId(ViewIds.gamecenter_content);
			break;
		case 4: 
			promotionButton.setNextFocusDownId(ViewIds.promotion_content);
			break;
		}
	}

	/**
	 * Sends the tag as a message to the handler, so it runs after the current message finishes;
	 * 0 focuses the game-center tab and shows the content.
	 */
	public final void postTabSwitch(int tag) {
		// The tag becomes the message's what value, which is why handlerSwitcher can cancel tag 0
		// by value.
		handler.sendEmptyMessage(tag);
	}

	/**
	 * Rebuilds the notice bar from the whole notice text.
	 */
	final void initMarqueeText(String message) {
		((LinearLayout) findViewById(ViewIds.notice_container)).removeAllViews();
		// Old views are removed first because showNotice only appends.
		showNotice(this, message);
	}

	/**
	 * Shows the tabs' "new" badges for the update tags the server returned.
	 */
	final void clearAndAddBanners(List<String> tags) {
		if (tags != null) {
			updateBadges(tags);
		}
	}

	/**
	 * Drops a pending focus move to the game-center tab, so it does not take the focus back from
	 * the tab just chosen.
	 */
	final void handlerSwitcher() {
		// This removes only what == 0 messages that have not yet been delivered.
		handler.removeMessages(0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with StatisticsAgent.onResume in onResume.
		StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// User info is refreshed on every return to this screen, not only at creation.
		refreshUserInfo();
		StatisticsAgent.onResume(this);
	}
	
	@Override
	protected void onDestroy() {
		// The timer is cancelled first so BannerTimerTask stops being scheduled.
		refreshTimer.cancel();
		currentFragment = null;
		StatisticsAgent.onKillProcess(this);
		// killProcess ends the whole app process, including the services started in onCreate if
		// they run in it.
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onDestroy();
	}

	/**
	 * Read on D-pad down from the promotion tab and cleared after use.
	 */
	public final void setPendingPromotionView(View view)
	{
		pendingPromotionView = view;
	}
}
