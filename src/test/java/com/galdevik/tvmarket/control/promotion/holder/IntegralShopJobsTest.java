package com.galdevik.tvmarket.control.promotion.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.galdevik.tvmarket.Launch;
import com.galdevik.tvmarket.Layouts;
import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.control.home.MainActivity;
import com.galdevik.tvmarket.control.promotion.activity.IntegralDetailsActivity;
import com.galdevik.tvmarket.control.promotion.activity.IntegralExchangeSucActivity;
import com.galdevik.tvmarket.control.promotion.fragment.PromotionFragment;
import com.galdevik.tvmarket.entity.UserGetCaptchaReq;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.entity.UserLoginRegisterReq;
import com.galdevik.tvmarket.entity.dao.GoodsInfo;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import standin.AccountRoutes;
import standin.StandInServer;
import standin.UserCentreRoutes;

/** The integral shop on the stand-in: a logged-in user exchanges goods for points and finds the order; short points are refused. */
@RunWith(RobolectricTestRunner.class)
public class IntegralShopJobsTest {

	/**
	 * Set in setUp before any helper sends a request.
	 */
	private Context context;

	/**
	 * Reads the custom toast's text view; null when no toast has appeared yet.
	 */
	private static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(ViewIds.toastText)).getText().toString();
	}

	/**
	 * Times out after 60 s of wall-clock time with the last toast in the message. Each round
	 * advances the main looper 20 ms and sleeps 10 ms so background responses can arrive.
	 */
	private static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out, last toast: " + toastText(), System.currentTimeMillis() < end);
			// advances the main looper clock too, so layout frames run
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * The supplier is called again after the wait, so it must keep returning non-null once it has
	 * done so.
	 */
	private static <T> T result(Supplier<T> value) {
		waitFor(() -> value.get() != null);
		return value.get();
	}

	/** Registers a phone account with its SMS code through the market's requests and makes it the user. */
	private UserInfo register(String phone) {
		UserGetCaptchaReq code = new UserGetCaptchaReq();
		code.setPhoneNum(phone);
		code.setType(1);
		ApiRequests.requestCaptcha(context, new ModelCallback<Void>() {
			@Override
			public void onResult(TaskResult<Void> result) {
			}
		}, code, false).execute(context);
		waitFor(() -> UserCentreRoutes.smsCode(phone) != null);
		return logIn(phone, UserCentreRoutes.smsCode(phone));
	}

	/** Logs the account in (with a code: registers it) and makes it the user. */
	private UserInfo logIn(String phone, String captcha) {
		UserLoginRegisterReq req = new UserLoginRegisterReq();
		req.setPhoneNum(phone);
		req.setPassword("123456");
		req.setCaptcha(captcha);
		TaskResult<UserInfo>[] login = new TaskResult[1];
		ApiRequests.requestLogin(context, new ModelCallback<UserInfo>() {
			@Override
			public void onResult(TaskResult<UserInfo> r) {
				login[0] = r;
			}
		}, req, false).execute(context);
		// Sets the static user from the login's data so later screens see this account and its
		// points.
		BaseApplication.currentUser = result(() -> login[0]).getData();
		return BaseApplication.currentUser;
	}

	/** The goods of the promotion tab's goods row, as the tab loads them. */
	private GoodsInfo goods(String goodsId) {
		List<GoodsInfo>[] list = new List[1];
		// Loads page 1 of the goods list; refresh() forces a fetch, so surplus values are current.
		ApiRequests.requestGoodsList(context, 1, new ModelCallback<List<GoodsInfo>>() {
			@Override
			public void onResult(TaskResult<List<GoodsInfo>> r) {
				list[0] = r.getData();
			}
		}, false).getRequest().refresh(context);
		for (GoodsInfo goods : result(() -> list[0])) {
			if (goodsId.equals(goods.getGoodsId())) {
				return goods;
			}
		}
		// Throws when the list has no goods with that id, instead of returning null.
		throw new AssertionError("no goods " + goodsId);
	}

	/** Opens the goods' detail screen the way a click on the goods row does. */
	private IntegralDetailsActivity openDetails(GoodsInfo goods) {
		// Builds the extras that the goods row's click passes: the goods under "goodsInfo" and
		// "seckill" set to false.
		Intent intent = new Intent(context, IntegralDetailsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("goodsInfo", goods);
		bundle.putSerializable("seckill", false);
		intent.putExtras(bundle);
		return Robolectric.buildActivity(IntegralDetailsActivity.class, intent).setup().get();
	}

	/** Clicks the goods' exchange button and confirms the dialog it opens. */
	private static void exchange(Activity activity) {
		// Waits until the button exists. The confirmation dialog must be the latest one shown.
		View button = result(() -> activity.findViewById(ViewIds.btn_exchange));
		button.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(ViewIds.positiveButton).performClick();
	}

	/** The order ids the order row lists, once it shows rows (the user moves right to it). */
	private static String orderIds(Activity activity) {
		((RecyclerView) activity.findViewById(ViewIds.details_recycler)).scrollToPosition(1);
		return result(() -> {
			RecyclerView orders = (RecyclerView) activity.findViewById(ViewIds.orderRecyclerView);
			if (orders == null || orders.getChildCount() == 0) {
				return null;
			}
			StringBuilder ids = new StringBuilder();
			for (int i = 0; i < orders.getChildCount(); i++) {
				ids.append(((TextView) orders.getChildAt(i).findViewById(ViewIds.orderIdTextId)).getText()).append('\n');
			}
			return ids.toString();
		});
	}

	@Before
	public void setUp() {
		StandInServer.start();
		System.setProperty(StandInServer.PROPERTY, StandInServer.get().baseUrl());
		// the image loader is one per JVM: a test of the other program may have set it up with its own resources
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void exchangeGoodsAndSeeOrder() throws Exception {
		// The prefix 136 plus the last eight digits of the current millis; other tests here use
		// other prefixes.
		String phone = String.format("136%08d", System.currentTimeMillis() % 100000000L);
		int userId = register(phone).getUserId();
		// The points are added on the server only; logging in again makes the client report 600.
		AccountRoutes.addPoints(userId, 600);
		assertEquals(600, logIn(phone, null).getIntegral());
		// Read before the exchange, so the label can be checked for one fewer.
		int surplus = goods("goods1").getSurplus();

		// the promotion tab's goods row opens the goods' detail screen
		MainActivity home = (MainActivity) Launch.home();
		// the right shoulder moves one tab right until the promotion tab
		RadioButton promotionTab = (RadioButton) home.findViewById(R.id.tab_promotion);
		// Presses the right shoulder key at most four times, stopping as soon as the promotion tab
		// is checked.
		for (int i = 0; i < 4 && !promotionTab.isChecked(); i++) {
			home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R2));
			Launch.idle(100);
		}
		assertTrue(promotionTab.isChecked());
		// Polls until a PromotionFragment is attached and gives its list.
		RecyclerView panels = result(() -> {
			for (Fragment f : home.getSupportFragmentManager().getFragments()) {
				if (f instanceof PromotionFragment) {
					return ((PromotionFragment) f).getRecyclerView();
				}
			}
			return null;
		});
		// The second panel is the goods row; its click needs goods already loaded into its holder.
		waitFor(() -> panels.getChildCount() >= 2 && ((GoodsViewHolder) panels.getChildViewHolder(panels.getChildAt(1))).goodsList.size() > 0);
		panels.getChildAt(1).findViewById(R.id.rl_item).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(IntegralDetailsActivity.class.getName(), open.getComponent().getClassName());
		IntegralDetailsActivity details = Robolectric.buildActivity(IntegralDetailsActivity.class, open).setup().get();
		exchange(details);
		Intent[] started = new Intent[1];
		// The assignment inside the condition keeps the first intent found, since
		// getNextStartedActivity consumes it.
		waitFor(() -> (started[0] = shadowOf(details).getNextStartedActivity()) != null);
		Intent next = started[0];
		assertEquals(IntegralExchangeSucActivity.class.getName(), next.getComponent().getClassName());
		// Expected to be this user's first order. For example, user 42 gives "O42-1", and the QR
		// link must carry it as tradeNo.
		String orderId = "O" + userId + "-1";
		// the QR code leads to the order's address page on the market server
		String qr = next.getStringExtra("QRcode");
		assertTrue(qr, qr.startsWith(StandInServer.get().baseUrl()) && qr.contains("tradeNo=" + orderId));
		// The server's points went from 600 to 100, so the exchange cost 500.
		assertEquals(100, AccountRoutes.points(userId));
		TextView surplusText = (TextView) details.findViewById(ViewIds.tv_surplus);
		assertEquals(details.getString(Layouts.label_surplus) + (surplus - 1), surplusText.getText().toString());

		// the order shows in the order row of the goods' detail screen
		assertTrue(orderIds(openDetails(goods("goods1"))).contains(details.getString(Layouts.orderIdLabel) + orderId));
	}

	@Test
	public void exchangeRefusedWhenPointsShort() {
		String phone = String.format("135%08d", System.currentTimeMillis() % 100000000L);
		int userId = register(phone).getUserId();
		// 100 points, which the earlier exchange shows is less than goods1 costs.
		AccountRoutes.addPoints(userId, 100);
		assertEquals(100, logIn(phone, null).getIntegral());

		IntegralDetailsActivity details = openDetails(goods("goods1"));
		exchange(details);
		// The client refuses by itself: its own not-enough toast shows, no screen starts, and the
		// server's points stay unchanged.
		waitFor(() -> details.getString(Layouts.integral_not_enough).equals(toastText()));
		assertNull(shadowOf(details).getNextStartedActivity());
		assertEquals(100, AccountRoutes.points(userId));

		// points the client still counts but the server no longer has (spent elsewhere since the login):
		// the server refuses and the holder shows its reason
		AccountRoutes.addPoints(userId, 500);
		assertEquals(600, logIn(phone, null).getIntegral());
		AccountRoutes.addPoints(userId, -500);
		IntegralDetailsActivity again = openDetails(goods("goods1"));
		exchange(again);
		waitFor(() -> "not enough points".equals(toastText()));
		assertNull(shadowOf(again).getNextStartedActivity());
		assertEquals(100, AccountRoutes.points(userId));
	}
}
