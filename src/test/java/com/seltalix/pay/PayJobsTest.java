package com.seltalix.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.seltalix.PayConfig;
import com.seltalix.PayOrder;
import com.seltalix.common.widget.ExitDialog;
import com.seltalix.common.widget.SuccessDialog;
import com.seltalix.login.MobileLoginActivity;
import com.seltalix.login.StringIds;
import com.seltalix.login.ViewIds;
import com.seltalix.login.ViewIds2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.PayRoutes;
import standin.StandInServer;
import standin.UserCentreRoutes;

/** The pay SDK's jobs, started as a game starts them: PayFlatActivity_ with the order under "object_pay". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayJobsTest {

	static final String APP_ID = "20160001";
	private static final AtomicInteger PHONES = new AtomicInteger();

	private Context context;

	@Before
	public void setUp() {
		StandInServer.start();
		System.setProperty(StandInServer.PROPERTY, StandInServer.get().baseUrl());
		context = RuntimeEnvironment.getApplication();
	}

	/** The order a game hands over: 6 yuan, for a device whose pay types the stand-in knows. */
	static PayOrder order(String deviceId, int price, int userId) {
		PayOrder order = new PayOrder();
		order.put("appid", APP_ID);
		order.put("appkey", "seltalix-demo-key");
		order.put("atetid", "atet-1");
		order.put("channelid", "channel-1");
		order.put("deviceid", deviceId);
		order.put("devicecode", "code-1");
		order.put("productid", "product-1");
		order.put("waresid", "gold-100");
		order.put("waresname", "100 gold");
		order.put("gamename", "Demo game");
		order.put("price", price);
		order.put("quantity", 1);
		order.put("userid", userId);
		order.put("Environment", "online");
		return order;
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out, last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private PayFlatActivity_ cashier(PayOrder order) {
		Intent intent = new Intent(context, PayFlatActivity_.class).putExtra("object_pay", order);
		return Robolectric.buildActivity(PayFlatActivity_.class, intent).setup().get();
	}

	private static boolean shown(Activity activity, int id) {
		View view = activity.findViewById(id);
		return view != null && view.isShown();
	}

	/** A user registered through the login SDK's phone screen (the stand-in keeps it for the run). */
	private int registeredUser() {
		String phone = String.format("1390013%04d", PHONES.incrementAndGet());
		PayConfig params = new PayConfig();
		params.put("atetid", "atet-1");
		params.put("channelid", "channel-1");
		params.put("devicecode", "code-1");
		params.put("deviceid", "device-1");
		Intent intent = new Intent(context, MobileLoginActivity.class).putExtra("seltalix_object_login", params);
		MobileLoginActivity login = Robolectric.buildActivity(MobileLoginActivity.class, intent).setup().get();
		waitFor(() -> login.findViewById(ViewIds.register1) != null);
		login.findViewById(ViewIds.register1).performClick();
		waitFor(() -> login.findViewById(ViewIds.phoneEdit) != null);
		((EditText) login.findViewById(ViewIds.phoneEdit)).setText(phone);
		login.findViewById(ViewIds.accountRegisterBtn).performClick();
		String sent = login.getString(ViewIds2.viewId26);
		waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
		((EditText) login.findViewById(ViewIds.accountEdit)).setText(UserCentreRoutes.smsCode(phone));
		((EditText) login.findViewById(ViewIds.codeEdit)).setText("secret1");
		login.findViewById(ViewIds.registerButton).performClick();
		waitFor(login::isFinishing);
		return shadowOf(login).getResultIntent().getIntExtra("userid", 0);
	}

	/** Clicks the pay success dialog's button, which confirms the order with the server. */
	private static void confirmSuccessDialog() {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof SuccessDialog && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(ViewIds.viewId18).performClick();
	}

	private static void assertPaid(Activity activity, String orderNo) {
		waitFor(activity::isFinishing);
		assertEquals(10000, shadowOf(activity).getResultCode());
		assertEquals(orderNo, shadowOf(activity).getResultIntent().getStringExtra("orderNo"));
		assertTrue(PayRoutes.isPaid(orderNo));
	}

	@Test
	public void cashierOpensWithTheOrderAndItsChannels() {
		PayFlatActivity_ activity = cashier(order("tv-1", 600, 0));
		// the menu offers the channels of the pay types; its default focus shows the QR code
		waitFor(() -> shown(activity, ViewIds.qrCodeImage));
		assertTrue(shown(activity, ViewIds.tvLayout));
		assertTrue(shown(activity, ViewIds.seltalixLayout));
		assertTrue(shown(activity, ViewIds.unicomLayout));
		assertEquals("100 gold", ((TextView) activity.findViewById(ViewIds.hintText)).getText().toString());
		assertNotNull(PayRoutes.lastOrder(APP_ID));
		// a price that phone-bill pay doesn't take: the cashier doesn't offer it
		PayFlatActivity_ other = cashier(order("tv-1", 700, 0));
		waitFor(() -> shown(other, ViewIds.qrCodeImage));
		assertFalse(shown(other, ViewIds.unicomLayout));
	}

	@Test
	public void exitGivesResult10002() {
		PayFlatActivity_ activity = cashier(order("tv-1", 600, 0));
		waitFor(() -> shown(activity, ViewIds.qrCodeImage));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent exit = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExitDialog.class.getName(), exit.getComponent().getClassName());
		ExitDialog dialog = Robolectric.buildActivity(ExitDialog.class, exit).setup().get();
		dialog.findViewById(ViewIds.viewId2131362118).performClick();
		assertEquals(0, shadowOf(dialog).getResultCode());
		shadowOf(activity).receiveResult(exit, shadowOf(dialog).getResultCode(), null);
		assertTrue(activity.isFinishing());
		assertEquals(10002, shadowOf(activity).getResultCode());
	}

	@Test
	public void balancePayWithEnoughBalanceIsPaid() {
		int userId = registeredUser();
		PayRoutes.setBalance(userId, 1000);
		PayFlatActivity_ activity = cashier(order("tv-1", 600, userId));
		waitFor(() -> activity.findViewById(ViewIds.firstFocusText) != null);
		activity.findViewById(ViewIds.firstFocusText).requestFocus();
		waitFor(() -> shown(activity, ViewIds.payButton));
		activity.findViewById(ViewIds.payButton).performClick();
		confirmSuccessDialog();
		assertPaid(activity, PayRoutes.lastOrder(APP_ID));
		assertEquals(400, PayRoutes.balance(userId));
	}

	@Test
	public void balancePayWithTooLittleBalanceIsRefused() {
		int userId = registeredUser();
		PayRoutes.setBalance(userId, 100);
		PayFlatActivity_ activity = cashier(order("tv-1", 600, userId));
		waitFor(() -> activity.findViewById(ViewIds.firstFocusText) != null);
		activity.findViewById(ViewIds.firstFocusText).requestFocus();
		waitFor(() -> shown(activity, ViewIds.payButton));
		activity.findViewById(ViewIds.payButton).performClick();
		assertEquals(activity.getString(StringIds.balanceInsufficient), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertFalse(PayRoutes.isPaid(PayRoutes.lastOrder(APP_ID)));
	}

	@Test
	public void qrPayTurnsPaidWhenTheOrderIsMarkedPaid() {
		PayFlatActivity_ activity = cashier(order("tv-qr", 600, 0));
		waitFor(() -> shown(activity, ViewIds.qrCodeImage));
		String orderNo = PayRoutes.lastOrder(APP_ID);
		// unpaid: the order query keeps polling
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertFalse(ShadowDialog.getLatestDialog() instanceof SuccessDialog);
		PayRoutes.markPaid(orderNo);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		confirmSuccessDialog();
		assertPaid(activity, orderNo);
	}
}
