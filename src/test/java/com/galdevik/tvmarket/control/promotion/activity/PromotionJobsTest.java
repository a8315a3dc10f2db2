package com.galdevik.tvmarket.control.promotion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galdevik.tvmarket.Launch;
import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.home.MainActivity;
import com.galdevik.tvmarket.control.promotion.fragment.PromotionFragment;
import com.galdevik.tvmarket.control.promotion.holder.GiftItemViewHolder;
import com.galdevik.tvmarket.control.promotion.holder.GiftViewHolder;
import com.galdevik.tvmarket.control.promotion.holder.GiftViewHolder2;
import com.galdevik.tvmarket.control.promotion.holder.UserGiftHolder;
import com.galdevik.tvmarket.entity.UserGetCaptchaReq;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.entity.UserLoginRegisterReq;
import com.galdevik.tvmarket.entity.dao.GameGiftInfo;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.AccountRoutes;
import standin.StandInServer;
import standin.UserCentreRoutes;

/** The promotion tab and its screens (gifts, integral shop) on the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobsTest {

	/**
	 * Shared by all tests in the JVM, so two logIn calls in the same millisecond still get
	 * different phone numbers.
	 */
	private static final AtomicInteger PHONES = new AtomicInteger();

	private Context context;

	@Before
	public void setUp() {
		StandInServer.start();
		System.setProperty(StandInServer.PROPERTY, StandInServer.get().baseUrl());
		// the image loader is one per JVM: a test of the other program may have set it up with its own resources
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		context = RuntimeEnvironment.getApplication();
		// The user is static application state, so a login from an earlier test would otherwise
		// still count here.
		BaseApplication.currentUser = null;
	}

	/**
	 * Reads the text view inside the latest custom toast; gives null when no toast was shown yet.
	 */
	static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(ViewIds.toastText)).getText().toString();
	}

	static void waitFor(BooleanSupplier condition) {
		// The deadline is 60 s of wall-clock time. On timeout the assertion message carries the
		// last toast, which often holds the server's error.
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out, last toast: " + toastText(), System.currentTimeMillis() < end);
			// frames (layouts) are due a little later on the main looper's clock
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interruption fails the test instead of being swallowed.
				throw new AssertionError(e);
			}
		}
	}

	/** Opens the screen that the given one started last. */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity consumes the intent, so each started screen can be taken once; a
		// second call for the same start fails the assertNotNull.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() runs create, start and resume, so the returned screen has its views and has
		// issued its first requests.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
		// position counts attached children, not adapter items, so only rows already laid out on
		// screen can be reached.
		waitFor(() -> list.getChildCount() > position);
		return list.getChildViewHolder(list.getChildAt(position));
	}

	/** Registers a phone account with its SMS code and makes it the market's user (as the Mine tab's login does). */
	private UserInfo logIn() {
		// Builds an 11-digit number from "137" and eight digits. For example, millis 1000 and
		// counter 1 give 100001, so the phone is "13700100001". The modulo keeps eight digits, and
		// %08d pads short values with zeros.
		String phone = String.format("137%08d", (System.currentTimeMillis() * 100 + PHONES.incrementAndGet()) % 100000000L);
		// The callback writes into one-element arrays because lambdas and anonymous classes can
		// only capture effectively final locals; -1 means no answer yet.
		int[] sent = {-1};
		UserGetCaptchaReq code = new UserGetCaptchaReq();
		code.setPhoneNum(phone);
		code.setType(1);
		ApiRequests.requestCaptcha(context, new ModelCallback<Void>() {
			@Override
			public void onResult(TaskResult<Void> result) {
				sent[0] = result.getCode();
			}
		}, code, false).execute(context);
		waitFor(() -> sent[0] != -1);
		UserLoginRegisterReq req = new UserLoginRegisterReq();
		req.setPhoneNum(phone);
		req.setPassword("123456");
		req.setCaptcha(UserCentreRoutes.smsCode(phone));
		TaskResult<UserInfo>[] login = new TaskResult[1];
		ApiRequests.requestLogin(context, new ModelCallback<UserInfo>() {
			@Override
			public void onResult(TaskResult<UserInfo> result) {
				login[0] = result;
			}
		}, req, false).execute(context);
		waitFor(() -> login[0] != null);
		// A code of 0 means the login succeeded; otherwise the server's message becomes the
		// assertion text.
		assertEquals(login[0].getMessage(), 0, login[0].getCode());
		// Returns the static user that the login request is expected to set; it was null after
		// setUp.
		return BaseApplication.currentUser;
	}

	/** Opens the home's promotion tab; gives its panel list. */
	private static RecyclerView promotionTab(MainActivity home) throws Exception {
		// Two presses of the right shoulder key move two tabs right. The idle lets the switch
		// settle, and the assert on the radio button confirms the promotion tab was reached.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R2));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R2));
		Launch.idle(100);
		assertTrue(((android.widget.RadioButton) home.findViewById(R.id.tab_promotion)).isChecked());
		PromotionFragment tab = null;
		// Keeps the last PromotionFragment found among the attached fragments.
		for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (f instanceof PromotionFragment) {
				tab = (PromotionFragment) f;
			}
		}
		assertNotNull(tab);
		RecyclerView panels = tab.getRecyclerView();
		// At least two panels must be laid out before callers click into the first ones.
		waitFor(() -> panels.getChildCount() >= 2);
		return panels;
	}

	/** From the home's promotion tab: the panels show, the promotion area lists the server's activities. */
	@Test
	public void promotionTabOpensPromotionArea() throws Exception {
		MainActivity home = (MainActivity) Launch.home();
		RecyclerView panels = promotionTab(home);

		// The first panel's content opens the promotion area.
		panels.getChildAt(0).findViewById(ViewIds.first_panel_content).performClick();
		PromotionAreaActivity area = next(home, PromotionAreaActivity.class);
		RecyclerView acts = area.findViewById(ViewIds.promotion_recycler);
		waitFor(() -> acts.getChildCount() == 1);
		TextView title = acts.getChildAt(0).findViewById(ViewIds.banner_title);
		assertEquals("周末活动", title.getText().toString());
		acts.getChildAt(0).findViewById(ViewIds.banner_scale_view).performClick();
		PromotionDetailsActivity details = next(area, PromotionDetailsActivity.class);
		assertEquals("act1", details.actInfo.getActivityId());
	}

	/** From the promotion tab's gift panel: a gift code needs a login; the received code is then in the gift box, and the pack has one code fewer. */
	@Test
	public void receiveGiftCodeAndFindItInGiftBox() throws Exception {
		MainActivity home = (MainActivity) Launch.home();
		RecyclerView panels = promotionTab(home);
		// the fourth panel is the new-game gifts
		panels.scrollToPosition(3);
		waitFor(() -> panels.getLayoutManager().findViewByPosition(3) != null);
		panels.getLayoutManager().findViewByPosition(3).findViewById(ViewIds.panel_item_layout).performClick();
		GiftActivity gifts = next(home, GiftActivity.class);
		GiftItemViewHolder game = (GiftItemViewHolder) row(gifts.recyclerView, 0);
		assertEquals("飞车", game.panel.getTextView().getText().toString());
		game.panel.getButton().performClick();
		GiftDetailActivity detail = next(gifts, GiftDetailActivity.class);

		GiftViewHolder pack = (GiftViewHolder) row(detail.recyclerView, 0);
		// The remaining-count text is read before receiving, to compare with the refreshed pack at
		// the end.
		String number = pack.numberText.getText().toString();
		pack.actionButton.performClick();
		// Without a user, the click shows a dialog asking for a login instead of receiving a code.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("请先登录游戏大厅", ((TextView) dialog.findViewById(R.id.messageText)).getText().toString());
		dialog.dismiss();

		UserInfo user = logIn();
		pack.actionButton.performClick();
		// peek does not consume the intent, so next() below can still take it.
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		GiftReceivedSucActivity received = next(detail, GiftReceivedSucActivity.class);
		String code = received.getIntent().getStringExtra("giftCode");
		assertTrue(code != null && code.length() > 0);
		assertEquals("新手礼包", received.getIntent().getStringExtra("giftName"));

		gifts.findViewById(ViewIds.gift_box_button).performClick();
		DepositActivity box = next(gifts, DepositActivity.class);
		GiftViewHolder2 boxGame = (GiftViewHolder2) row(box.findViewById(ViewIds.deposit_recycler_view), 0);
		assertEquals("飞车", boxGame.nameText.getText().toString());
		boxGame.itemLayout.performClick();
		DepositBoxActivity codes = next(box, DepositBoxActivity.class);
		UserGiftHolder gift = (UserGiftHolder) row(codes.recyclerView, 0);
		// The code view may carry a label before the code, so only the ending is compared.
		assertTrue(gift.codeView.getText().toString().endsWith(code));
		assertTrue(user.getUserId() > 0);

		// the pack has one code fewer: the market's data update fetches the packs again (the gift screens show them)
		List<GameGiftInfo>[] packs = new List[1];
		ApiRequests.requestGameGifts(context, new ModelCallback<List<GameGiftInfo>>() {
			@Override
			public void onResult(TaskResult<List<GameGiftInfo>> result) {
				packs[0] = result.getData();
			}
		}, false).refresh(context);
		waitFor(() -> packs[0] != null);
		// Keeps digits only. For example, a text of "x12" gives "12", and the refreshed first pack
		// must then report 11.
		String left = number.replaceAll("\\D", "");
		assertEquals(Integer.parseInt(left) - 1, packs[0].get(0).getGiftData().get(0).getNumber().intValue());
	}

	/** A logged-in user receives a gift code and comes back to the gift list: it shows the games again. */
	@Test
	public void giftListShowsAgainAfterReceiving() throws Exception {
		// Logs in before the home opens, so the gift screens start with a user.
		logIn();
		MainActivity home = (MainActivity) Launch.home();
		RecyclerView panels = promotionTab(home);
		panels.scrollToPosition(3);
		waitFor(() -> panels.getLayoutManager().findViewByPosition(3) != null);
		panels.getLayoutManager().findViewByPosition(3).findViewById(ViewIds.panel_item_layout).performClick();
		// Keeps the controller so the gift screen's lifecycle can be driven after receiving.
		ActivityController<GiftActivity> giftsScreen = Robolectric.buildActivity(GiftActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		GiftActivity gifts = giftsScreen.get();
		((GiftItemViewHolder) row(gifts.recyclerView, 0)).panel.getButton().performClick();
		GiftDetailActivity detail = next(gifts, GiftDetailActivity.class);
		((GiftViewHolder) row(detail.recyclerView, 0)).actionButton.performClick();
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);

		// Pauses and resumes the gift screen, as coming back to it does. The test then waits for
		// its userGiftList field to be filled before reading the rows.
		giftsScreen.pause().resume();
		waitFor(() -> gifts.userGiftList != null && !gifts.userGiftList.isEmpty());
		GiftItemViewHolder game = (GiftItemViewHolder) row(gifts.recyclerView, 0);
		assertEquals("飞车", game.panel.getTextView().getText().toString());
	}
}
