/*
 * Drives the pay SDK's screens under Robolectric against a local HTTP server that StandInServer
 * starts, as a game would, and checks both what the screens show and the server-side state. Each
 * test builds an activity from an Intent, then uses waitFor to run the main looper until a view,
 * toast or dialog appears, and presses views to move on. Robolectric does not launch started
 * activities, so the helpers next and answer build each started screen from its intent and hand
 * its result back through receiveResult. PayRoutes and UserCentreRoutes are read and set directly
 * to mark orders paid, set balances and fetch SMS codes. The static PHONES counter is shared by
 * all tests in the JVM.
 */
package com.seltalix.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.seltalix.PayConfig;
import com.seltalix.PayOrder;
import com.seltalix.common.util.SpUtils;
import com.seltalix.common.widget.ExitDialog;
import com.seltalix.common.widget.SuccessDialog;
import com.seltalix.login.MobileLoginActivity;
import com.seltalix.login.StringIds;
import com.seltalix.login.ViewIds;
import com.seltalix.login.ViewIds2;
import com.seltalix.pay.bank.AvaCardActivity_;
import com.seltalix.pay.bank.BankCardInfo;
import com.seltalix.pay.bank.BankFirstPayActivity_;
import com.seltalix.pay.bank.BankNumActivity_;
import com.seltalix.pay.bank.BindPayActivity_;
import com.seltalix.pay.bank.DebitCardActivity_;
import com.seltalix.recharge.InpourPriceActivity;
import com.seltalix.recharge.MobileInpourPriceActivity;
import com.seltalix.recharge.MobileRechargeActivity;
import com.seltalix.recharge.RechargeActivity;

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
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.PayRoutes;
import standin.StandInServer;
import standin.UserCentreRoutes;

/** The pay SDK's jobs, started as a game starts them: PayFlatActivity_ with the order under "object_pay". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayJobsTest {

	/**
	 * Used as the order's appid and as the key for PayRoutes.lastOrder. Recharge orders are looked
	 * up under "YOUR_APP_ID" instead.
	 */
	static final String APP_ID = "20160001";
	/**
	 * Makes each registeredUser call use a different phone number. It is static, so it keeps
	 * counting across tests in one JVM.
	 */
	private static final AtomicInteger PHONES = new AtomicInteger();

	private Context context;

	@Before
	public void setUp() {
		// The server must be running before any activity is built, because the cashiers request
		// pay types and orders as soon as they are set up.
		StandInServer.start();
		// Publishes the server's base URL under StandInServer.PROPERTY so the SDK's requests go to
		// it. It is set again before every test.
		System.setProperty(StandInServer.PROPERTY, StandInServer.get().baseUrl());
		context = RuntimeEnvironment.getApplication();
	}

	/** The order a game hands over: 6 yuan, for a device whose pay types the stand-in knows. */
	static PayOrder order(String deviceId, int price, int userId) {
		// The tests vary deviceid ("tv-1", "tv-qr", "tv-phone") and price to reach different
		// cashier pages. A userid of 0 is how they open a cashier without a logged-in user.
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

	/**
	 * Polls the condition on the test thread, running queued main-looper tasks between checks.
	 * Network replies that arrive as posted callbacks therefore get to update the views.
	 */
	static void waitFor(BooleanSupplier condition) {
		// A generous 60-second deadline, because each poll only sleeps 10 ms and requests go over
		// real sockets to the local server.
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			// On timeout the failure message carries the latest toast, which is usually the
			// screen's own error text.
			assertTrue("timed out, last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
			// Runs everything already posted to the main thread, without advancing the clock.
			// Delayed tasks such as order polling need idleFor instead.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt fails the test instead of being swallowed, which would leave the
				// loop spinning until the deadline.
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * setup() takes the activity through create, start, postCreate and resume, so the cashier has
	 * already sent its first requests when this returns.
	 */
	private PayFlatActivity_ cashier(PayOrder order) {
		Intent intent = new Intent(context, PayFlatActivity_.class).putExtra("object_pay", order);
		return Robolectric.buildActivity(PayFlatActivity_.class, intent).setup().get();
	}

	/**
	 * Null is checked first because many layouts are only inflated after a server reply. isShown
	 * also requires every ancestor to be visible.
	 */
	private static boolean shown(Activity activity, int id) {
		View view = activity.findViewById(id);
		return view != null && view.isShown();
	}

	/** The logged-in TV cashier: its first item (the balance) focused, then the given button of it pressed once shown. */
	private static void pressOnBalanceItem(PayFlatActivity_ activity, int button) {
		// The balance item exists only once the pay types have loaded. Its buttons appear only
		// after it gains focus, hence the second wait.
		waitFor(() -> activity.findViewById(ViewIds.firstFocusText) != null);
		activity.findViewById(ViewIds.firstFocusText).requestFocus();
		waitFor(() -> shown(activity, button));
		activity.findViewById(button).performClick();
	}

	/** A user registered through the login SDK's phone screen (the stand-in keeps it for the run). */
	private int registeredUser() {
		// For example, the first call in a run gives "1390013" plus "0001", which is 13900130001.
		String phone = String.format("1390013%04d", PHONES.incrementAndGet());
		PayConfig params = new PayConfig();
		params.put("atetid", "atet-1");
		params.put("channelid", "channel-1");
		params.put("devicecode", "code-1");
		params.put("deviceid", "device-1");
		// The login screen reads its device parameters from the "seltalix_object_login" extra.
		Intent intent = new Intent(context, MobileLoginActivity.class).putExtra("seltalix_object_login", params);
		MobileLoginActivity login = Robolectric.buildActivity(MobileLoginActivity.class, intent).setup().get();
		waitFor(() -> login.findViewById(ViewIds.register1) != null);
		login.findViewById(ViewIds.register1).performClick();
		waitFor(() -> login.findViewById(ViewIds.phoneEdit) != null);
		((EditText) login.findViewById(ViewIds.phoneEdit)).setText(phone);
		login.findViewById(ViewIds.accountRegisterBtn).performClick();
		// The toast text the login screen shows once the code is sent. Waiting for it ensures the
		// server holds the SMS code before UserCentreRoutes.smsCode reads it.
		String sent = login.getString(ViewIds2.viewId26);
		waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
		((EditText) login.findViewById(ViewIds.accountEdit)).setText(UserCentreRoutes.smsCode(phone));
		((EditText) login.findViewById(ViewIds.codeEdit)).setText("secret1");
		login.findViewById(ViewIds.registerButton).performClick();
		// Registration finishes the login screen. Its result intent carries the new userid, and 0
		// comes back if the extra is missing.
		waitFor(login::isFinishing);
		return shadowOf(login).getResultIntent().getIntExtra("userid", 0);
	}

	/** Clicks the pay success dialog's button, which confirms the order with the server. */
	private static void confirmSuccessDialog() {
		// Waits for the dialog to be both the latest one and showing, because an earlier dialog
		// may still be the latest when this is called.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof SuccessDialog && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(ViewIds.viewId18).performClick();
	}

	/**
	 * Paid means three things hold together: the screen finished with 10000, it returned the same
	 * orderNo, and the server marks that order paid.
	 */
	private static void assertPaid(Activity activity, String orderNo) {
		waitFor(activity::isFinishing);
		assertEquals(10000, shadowOf(activity).getResultCode());
		assertEquals(orderNo, shadowOf(activity).getResultIntent().getStringExtra("orderNo"));
		assertTrue(PayRoutes.isPaid(orderNo));
	}

	@Test
	public void cashierOpensWithTheOrderAndItsChannels() {
		// A guest order of 600 on "tv-1", so the cashier opens without the balance item.
		PayFlatActivity_ activity = cashier(order("tv-1", 600, 0));
		// the menu offers the channels of the pay types; its default focus shows the QR code
		waitFor(() -> shown(activity, ViewIds.qrCodeImage));
		assertTrue(shown(activity, ViewIds.tvLayout));
		assertTrue(shown(activity, ViewIds.seltalixLayout));
		assertTrue(shown(activity, ViewIds.unicomLayout));
		assertEquals("100 gold", ((TextView) activity.findViewById(ViewIds.hintText)).getText().toString());
		// Opening the cashier alone creates an order on the server.
		assertNotNull(PayRoutes.lastOrder(APP_ID));
		// a price that phone-bill pay doesn't take: the cashier doesn't offer it
		PayFlatActivity_ other = cashier(order("tv-1", 700, 0));
		waitFor(() -> shown(other, ViewIds.qrCodeImage));
		assertFalse(shown(other, ViewIds.unicomLayout));
		// an order without its wares ends at once with 10005
		PayOrder incomplete = order("tv-1", 600, 0);
		incomplete.remove("waresid");
		// No waitFor here: the refusal happens during setup, before any request completes.
		PayFlatActivity_ refused = cashier(incomplete);
		assertTrue(refused.isFinishing());
		assertEquals(10005, shadowOf(refused).getResultCode());
	}

	@Test
	public void exitGivesResult10002() {
		PayFlatActivity_ activity = cashier(order("tv-1", 600, 0));
		waitFor(() -> shown(activity, ViewIds.qrCodeImage));
		// Only ACTION_DOWN is sent. The exit dialog is an activity, so it shows up as a started
		// intent.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent exit = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExitDialog.class.getName(), exit.getComponent().getClassName());
		// Built by hand from the cashier's intent, because Robolectric does not start it on its
		// own.
		ExitDialog dialog = Robolectric.buildActivity(ExitDialog.class, exit).setup().get();
		dialog.findViewById(ViewIds.viewId2131362118).performClick();
		assertEquals(0, shadowOf(dialog).getResultCode());
		// The dialog's result code 0 is handed back to the cashier, which turns it into its own
		// result 10002 and finishes.
		shadowOf(activity).receiveResult(exit, shadowOf(dialog).getResultCode(), null);
		assertTrue(activity.isFinishing());
		assertEquals(10002, shadowOf(activity).getResultCode());
	}

	@Test
	public void backOpensTheExitDialogAndKeepsTheCashier() {
		PayFlatActivity_ activity = cashier(order("tv-1", 600, 0));
		waitFor(() -> shown(activity, ViewIds.qrCodeImage));
		// Down and up are both dispatched, yet only one ExitDialog is started and the cashier
		// keeps running.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(ExitDialog.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void balancePayWithEnoughBalanceIsPaid() {
		int userId = registeredUser();
		// The balance is set on the server after registration, so this test starts with exactly
		// 1000.
		PayRoutes.setBalance(userId, 1000);
		PayFlatActivity_ activity = cashier(order("tv-1", 600, userId));
		pressOnBalanceItem(activity, ViewIds.payButton);
		confirmSuccessDialog();
		assertPaid(activity, PayRoutes.lastOrder(APP_ID));
		// 1000 minus the order's 600 leaves 400.
		assertEquals(400, PayRoutes.balance(userId));
	}

	@Test
	public void balancePayWithTooLittleBalanceIsRefused() {
		int userId = registeredUser();
		// 100 is below the price of 600, so the pay button only shows the insufficient-balance
		// toast.
		PayRoutes.setBalance(userId, 100);
		PayFlatActivity_ activity = cashier(order("tv-1", 600, userId));
		pressOnBalanceItem(activity, ViewIds.payButton);
		assertEquals(activity.getString(StringIds.balanceInsufficient), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// The order was still created on opening, but it stays unpaid.
		assertFalse(PayRoutes.isPaid(PayRoutes.lastOrder(APP_ID)));
	}

	@Test
	public void qrPayTurnsPaidWhenTheOrderIsMarkedPaid() {
		// The "tv-qr" device makes the QR code the page the cashier shows.
		PayFlatActivity_ activity = cashier(order("tv-qr", 600, 0));
		waitFor(() -> shown(activity, ViewIds.qrCodeImage));
		String orderNo = PayRoutes.lastOrder(APP_ID);
		// unpaid: the order query keeps polling
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertFalse(ShadowDialog.getLatestDialog() instanceof SuccessDialog);
		PayRoutes.markPaid(orderNo);
		// After markPaid, the next 6-second advance lets the query see the paid state and show the
		// success dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		confirmSuccessDialog();
		assertPaid(activity, orderNo);
	}

	@Test
	public void phoneBillPayBindsAPhoneWithACodeAndPaysByIt() {
		// On "tv-phone", the phone-bill page first asks for a phone to bind.
		PayFlatActivity_ activity = cashier(order("tv-phone", 600, 0));
		waitFor(() -> shown(activity, ViewIds.cardInput));
		String phone = "13000001234";
		((EditText) activity.findViewById(ViewIds.cardInput)).setText(phone);
		activity.findViewById(ViewIds.sendCodeButton).performClick();
		// The server records the code once the send request arrives, so the test waits for it
		// rather than reading it at once.
		waitFor(() -> PayRoutes.smsCode(phone) != null);
		((EditText) activity.findViewById(ViewIds.codeInput)).setText(PayRoutes.smsCode(phone));
		activity.findViewById(ViewIds.bindButton).performClick();
		// Binding is complete when the SDK's shared preferences hold the phone under
		// "seltalix_bind_phone_0".
		waitFor(() -> phone.equals(SpUtils.getSpValue(activity, "seltalix_bind_phone_0", "")));
		// the phone-bill item, focused again, now pays by the bound phone
		View item = activity.findViewById(ViewIds.loginText);
		// The item's focus listener is called directly with true, so the page is rebuilt and now
		// shows the bound-phone hint.
		item.getOnFocusChangeListener().onFocusChange(item, true);
		waitFor(() -> shown(activity, ViewIds.bindPhoneHint));
		activity.findViewById(ViewIds.payButton).performClick();
		String orderNo = PayRoutes.lastOrder(APP_ID);
		// Same pattern as QR pay: no success while unpaid, then success on the poll after
		// markPaid.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertFalse(ShadowDialog.getLatestDialog() instanceof SuccessDialog);
		PayRoutes.markPaid(orderNo);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		confirmSuccessDialog();
		assertPaid(activity, orderNo);
	}

	@Test
	public void rechargeAddsTheChosenPriceToTheBalanceWhichThenPays() {
		int userId = registeredUser();
		PayFlatActivity_ activity = cashier(order("tv-1", 600, userId));
		pressOnBalanceItem(activity, ViewIds.rechargeButton);
		// The prices screen is started for a result, and that result is handed back at the end.
		Intent pricesIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
		InpourPriceActivity prices = Robolectric.buildActivity(InpourPriceActivity.class, pricesIntent).setup().get();
		// Focus on the first price option means the list of prices has loaded.
		waitFor(() -> prices.findViewById(ViewIds.viewId2131362079).hasFocus());
		// the second option: 20 yuan
		prices.findViewById(ViewIds.viewId2131362082).performClick();
		Intent cashierIntent = shadowOf(prices).getNextStartedActivity();
		assertEquals(RechargeActivity.class.getName(), cashierIntent.getComponent().getClassName());
		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, cashierIntent).setup().get();
		// the recharge cashier shows the QR code of its first item
		waitFor(() -> shown(recharge, ViewIds.qrCodeImage));
		// The recharge creates its own order, listed under "YOUR_APP_ID" rather than APP_ID.
		String rechargeOrder = PayRoutes.lastOrder("YOUR_APP_ID");
		PayRoutes.markPaid(rechargeOrder);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		confirmSuccessDialog();
		waitFor(recharge::isFinishing);
		assertEquals(10000, shadowOf(recharge).getResultCode());
		// The recharge screen's result is forwarded by hand. The prices screen then finishes with
		// 10000 and the chosen price, 2000 for 20 yuan.
		shadowOf(prices).receiveResult(cashierIntent, 10000, shadowOf(recharge).getResultIntent());
		assertTrue(prices.isFinishing());
		assertEquals(10000, shadowOf(prices).getResultCode());
		assertEquals(2000, shadowOf(prices).getResultIntent().getIntExtra("seltalix_recharge_price", 0));
		// The registered user started with balance 0, so it is now 2000.
		assertEquals(2000, PayRoutes.balance(userId));
		// back in the TV cashier: its TV pages again, and the new balance pays the order
		shadowOf(activity).receiveResult(pricesIntent, 10000, shadowOf(prices).getResultIntent());
		pressOnBalanceItem(activity, ViewIds.payButton);
		confirmSuccessDialog();
		assertPaid(activity, PayRoutes.lastOrder(APP_ID));
		assertEquals(1400, PayRoutes.balance(userId));
	}

	/**
	 * Builds the phone checkout for an order and opens its other pay ways. A logged-in userid is
	 * needed, since that is when the balance is offered first.
	 */
	private MobilePayActivity phoneCashier(PayOrder order) {
		Intent intent = new Intent(context, MobilePayActivity.class).putExtra("object_pay", order);
		return moreWaysToPay(Robolectric.buildActivity(MobilePayActivity.class, intent).setup().get());
	}

	/** Logged in, the checkout offers the balance first; "more ways to pay" opens the others. */
	private static <T extends MobilePayActivity> T moreWaysToPay(T activity) {
		// The "more ways to pay" control appears only once the checkout has loaded, and clicking
		// it must reveal the bank-card entry at once.
		waitFor(() -> shown(activity, ViewIds.viewId2131362264));
		activity.findViewById(ViewIds.viewId2131362264).performClick();
		assertTrue(shown(activity, ViewIds.viewId2131362268));
		return activity;
	}

	/** Starts the screen an activity started, with the intent it was started with. */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Peeks first so the class check reports a clear failure. It then consumes the intent so
		// the next call sees the following started screen.
		Intent intent = shadowOf(from).peekNextStartedActivity();
		assertNotNull(intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Hands a finished screen's result to the screen that started it. */
	private static void answer(Activity from, Activity to) {
		// from.getIntent() is the intent the started screen was built from, which lets
		// receiveResult match it to the request its caller made.
		waitFor(from::isFinishing);
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void phoneCashierBankCardFirstPayThenQuickPayAndUnbind() {
		int userId = registeredUser();
		MobilePayActivity cashier = phoneCashier(order("tv-1", 600, userId));
		// The order number is taken right after opening, because opening the checkout creates the
		// order.
		String first = PayRoutes.lastOrder(APP_ID);
		firstPayByNewDebitCard(cashier, first);
		assertPaid(cashier, first);

		// the next order: the card is bound, pay with it, then unbind it
		MobilePayActivity again = phoneCashier(order("tv-1", 600, userId));
		String second = PayRoutes.lastOrder(APP_ID);
		again.findViewById(ViewIds.viewId2131362268).performClick();
		waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
		BindPayActivity_ bound = next(again, BindPayActivity_.class);
		ListView cards = (ListView) bound.findViewById(ViewIds.bindPayCardList);
		// Exactly one card, the one bound by the first payment.
		assertEquals(1, cards.getAdapter().getCount());
		// named by the bank of its card bin
		View row = cards.getAdapter().getView(0, null, cards);
		assertEquals("中国工商银行", ((TextView) row.findViewById(ViewIds.viewId2131362113)).getText().toString());
		bound.findViewById(ViewIds.bindPayPayButton).performClick();
		// The order is not yet marked paid, so paying by the bound card shows "not paid" and the
		// list screen stays open.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().equals("not paid"));
		assertFalse(bound.isFinishing());
		PayRoutes.markPaid(second);
		bound.findViewById(ViewIds.bindPayPayButton).performClick();
		answer(bound, again);
		assertPaid(again, second);
		// Unbinding is checked through the list's adapter, which empties once the server confirms.
		bound.findViewById(ViewIds.bindPayBindButton).performClick();
		waitFor(() -> cards.getAdapter().getCount() == 0);
	}

	/**
	 * Pays an order with a new debit card from the checkout: card number, then holder, ID number and
	 * phone (a phone that isn't one is refused), then the SMS code; the order is marked paid first.
	 */
	private static void firstPayByNewDebitCard(MobilePayActivity cashier, String orderNo) {
		// bank card: no bound card yet, so the card number comes first
		cashier.findViewById(ViewIds.viewId2131362268).performClick();
		waitFor(() -> shadowOf(cashier).peekNextStartedActivity() != null);
		BankNumActivity_ number = next(cashier, BankNumActivity_.class);
		// After a card number is entered, submission also needs the agreement box checked.
		type(number, ViewIds.bankNumCardInput, "6222021234567890");
		((CheckBox) number.findViewById(ViewIds.bankNumAgreementCheck)).setChecked(true);
		number.findViewById(ViewIds.bankNumSubmitButton).performClick();
		waitFor(() -> shadowOf(number).peekNextStartedActivity() != null);
		DebitCardActivity_ debit = next(number, DebitCardActivity_.class);
		type(debit, ViewIds.debitCardNumberEdit, "张三");
		type(debit, ViewIds.debitPhoneEdit, "11010519491231002X");
		// This value has ten digits and is refused with the viewId84 message. The eleven-digit
		// value typed next passes.
		type(debit, ViewIds.debitCodeEdit, "1300000567");
		debit.findViewById(ViewIds.debitNextButton).performClick();
		assertEquals(debit.getString(ViewIds2.viewId84), ShadowToast.getTextOfLatestToast());
		assertFalse(debit.isFinishing());
		type(debit, ViewIds.debitCodeEdit, "13000005678");
		debit.findViewById(ViewIds.debitNextButton).performClick();
		waitFor(() -> shadowOf(debit).peekNextStartedActivity() != null);
		BankFirstPayActivity_ firstPay = next(debit, BankFirstPayActivity_.class);
		// The SMS code was sent to the phone entered on the card screen, so it is read for that
		// same number.
		type(firstPay, ViewIds.viewId2131362207, PayRoutes.smsCode("13000005678"));
		// Marked paid before the confirm click, so that confirming ends in success.
		PayRoutes.markPaid(orderNo);
		firstPay.findViewById(ViewIds.viewId2131362208).performClick();
		// Results travel back in the reverse of the opening order: first-pay, then card details,
		// then card number, then the checkout.
		answer(firstPay, debit);
		answer(debit, number);
		answer(number, cashier);
	}

	/** The card-number screen hands the pay type it was opened with on to the card screen. */
	@Test
	public void cardNumberScreenPassesItsPayTypeOn() {
		// seltalix_type 1 is the value whose hand-on is checked when the card screen is started.
		Intent intent = new Intent(context, BankNumActivity_.class).putExtra("object_pay", order("tv-1", 600, 0))
				.putExtra("orderNo", "order-1").putExtra("seltalix_type", 1);
		BankNumActivity_ number = Robolectric.buildActivity(BankNumActivity_.class, intent).setup().get();
		type(number, ViewIds.bankNumCardInput, "6222021234567890");
		((CheckBox) number.findViewById(ViewIds.bankNumAgreementCheck)).setChecked(true);
		number.findViewById(ViewIds.bankNumSubmitButton).performClick();
		waitFor(() -> shadowOf(number).peekNextStartedActivity() != null);
		assertEquals(1, shadowOf(number).peekNextStartedActivity().getIntExtra("seltalix_type", 0));
	}

	/** A new card added from the bound-card list and paid there ends the list with the paid order. */
	@Test
	public void cardAddedFromTheBoundListEndsItWhenPaid() {
		// A single empty card is enough for the bound-card list to open with content.
		ArrayList<BankCardInfo> cards = new ArrayList<>();
		cards.add(new BankCardInfo());
		Intent intent = new Intent(context, BindPayActivity_.class).putExtra("object_pay", order("tv-1", 600, 0))
				.putExtra("orderNo", "order-1").putParcelableArrayListExtra("cards", cards);
		BindPayActivity_ bound = Robolectric.buildActivity(BindPayActivity_.class, intent).setup().get();
		bound.findViewById(ViewIds.bindPayAddCardButton).performClick();
		// The add-card screen's result 10000 is fed back directly, and the list screen ends with
		// the orderNo it was given.
		shadowOf(bound).receiveResult(shadowOf(bound).getNextStartedActivity(), 10000, new Intent());
		assertTrue(bound.isFinishing());
		assertEquals(10000, shadowOf(bound).getResultCode());
		assertEquals("order-1", shadowOf(bound).getResultIntent().getStringExtra("orderNo"));
	}

	/** A picture picked from a gallery whose provider gives no file path is cropped by its address. */
	@Test
	public void pickedIconWithoutAFilePathIsCropped() {
		MobilePayActivity cashier = phoneCashier(order("tv-1", 600, registeredUser()));
		// A content URI from a gallery provider, with no file path behind it.
		Uri picked = Uri.parse("content://com.example.gallery/images/1");
		// Request code 1 is the picked-picture result. The fragment in loginContainer must then
		// start a crop on the same URI.
		cashier.getFragmentManager().findFragmentById(ViewIds.loginContainer)
				.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
		Intent crop = shadowOf(cashier).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(picked, crop.getData());
	}

	@Test
	public void phoneRechargeIsPaidAndAddsToTheCheckoutBalance() {
		int userId = registeredUser();
		MobilePayActivity cashier = phoneCashier(order("tv-1", 600, userId));
		// The recharge entry of the logged-in checkout opens the phone prices screen.
		cashier.findViewById(ViewIds.viewId2131362265).performClick();
		MobileInpourPriceActivity prices = next(cashier, MobileInpourPriceActivity.class);
		waitFor(() -> prices.findViewById(ViewIds.viewId2131362079).hasFocus());
		// the second option: 20 yuan, paid in the phone cashier of the recharge order
		prices.findViewById(ViewIds.viewId2131362082).performClick();
		// The recharge cashier is itself a MobilePayActivity, so it is opened to its other pay
		// ways in the same way.
		MobileRechargeActivity recharge = moreWaysToPay(next(prices, MobileRechargeActivity.class));
		firstPayByNewDebitCard(recharge, PayRoutes.lastOrder("YOUR_APP_ID"));
		answer(recharge, prices);
		answer(prices, cashier);
		assertEquals(2000, PayRoutes.balance(userId));
		// The new balance of 2000 is shown formatted as "20.00" through the recharge-balance
		// string.
		assertEquals(cashier.getString(StringIds.atet_pay_recharge_balance, "20.00"),
				((TextView) cashier.findViewById(ViewIds.viewId2131362261)).getText().toString());
	}

	@Test
	public void phoneCashierForAGuestAndAfterLogOut() {
		// a guest gets the checkout; the drawer's login panel opens the login screen, whose user
		// then gets the account panel there
		int userId = registeredUser();
		Intent intent = new Intent(context, MobilePayActivity.class).putExtra("object_pay", order("tv-1", 600, 0));
		// userid 0, so this checkout is opened for a guest.
		MobilePayActivity guest = Robolectric.buildActivity(MobilePayActivity.class, intent).setup().get();
		waitFor(() -> shown(guest, ViewIds.viewId2131362268));
		guest.findViewById(ViewIds.confirmButton).performClick();
		// Runs the queued click handling before the started login intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent login = shadowOf(guest).getNextStartedActivityForResult().intent;
		assertEquals(MobileLoginActivity.class.getName(), login.getComponent().getClassName());
		assertNull(guest.findViewById(ViewIds.changetopay_close));
		// Result code 0 with a userid extra is enough for the checkout to switch to the account
		// panel.
		shadowOf(guest).receiveResult(login, 0, new Intent().putExtra("userid", userId).putExtra("username", "guest"));
		waitFor(() -> guest.findViewById(ViewIds.changetopay_close) != null);
		// a user logs out from the drawer: the login panel again
		MobilePayActivity cashier = phoneCashier(order("tv-1", 600, userId));
		assertNull(cashier.findViewById(ViewIds.confirmButton));
		cashier.findViewById(ViewIds.changetopay_close).performClick();
		// The logout confirm dialog is searched for a button whose text matches the positive
		// label.
		clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cashier.getString(StringIds.confirmDialogPositive));
		waitFor(() -> cashier.findViewById(ViewIds.confirmButton) != null);
		assertNull(cashier.findViewById(ViewIds.changetopay_close));
	}

	/**
	 * Walks the view tree depth first and clicks every Button whose text equals the given text,
	 * ignoring case.
	 */
	private static void clickButton(View view, String text) {
		if (view instanceof Button && text.equalsIgnoreCase(((Button) view).getText().toString())) {
			view.performClick();
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				clickButton(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	@Test
	public void availableBanksAreListedUnderTheirHeadings() {
		Intent intent = new Intent(context, MobilePayActivity.class).putExtra("object_pay", order("tv-1", 600, 0));
		MobilePayActivity cashier = Robolectric.buildActivity(MobilePayActivity.class, intent).setup().get();
		waitFor(() -> shown(cashier, ViewIds.viewId2131362268));
		cashier.findViewById(ViewIds.viewId2131362268).performClick();
		BankNumActivity_ number = next(cashier, BankNumActivity_.class);
		number.findViewById(ViewIds.bankNumAvaCardButton).performClick();
		AvaCardActivity_ banks = next(number, AvaCardActivity_.class);
		// The first child of the content view holds alternating heading TextViews and ListViews.
		// assertBanks relies on that pairing.
		ViewGroup lists = (ViewGroup) ((ViewGroup) banks.findViewById(android.R.id.content)).getChildAt(0);
		// The first list's adapter is set only when the bank data has loaded.
		waitFor(() -> ((ListView) lists.getChildAt(1)).getAdapter() != null);
		// pay-data.json: six debit banks, five credit banks
		assertBanks(lists, "Debit cards", 6, "借记卡");
		assertBanks(lists, "Credit cards", 5, "信用卡");
	}

	private static void assertBanks(ViewGroup lists, String heading, int count, String title) {
		// Stops one short of the last child, so i + 1 is always a valid index for the list.
		for (int i = 0; i < lists.getChildCount() - 1; i++) {
			if (lists.getChildAt(i) instanceof TextView && heading.equals(((TextView) lists.getChildAt(i)).getText().toString())) {
				ListView list = (ListView) lists.getChildAt(i + 1);
				assertEquals(count, list.getAdapter().getCount());
				View first = list.getAdapter().getView(0, null, list);
				assertEquals(title, ((TextView) first.findViewById(ViewIds.viewId2131362111)).getText().toString());
				return;
			}
		}
		// Reached only when no TextView child carries the heading.
		throw new AssertionError("no heading " + heading);
	}

	/** The recharge prices screen of a logged-in user, opened from the TV cashier of a game's order. */
	private InpourPriceActivity prices(String channel, int userId) {
		PayOrder order = order("tv-1", 600, userId);
		// The channel id selects the pay mode the prices screen uses for the recharge.
		order.put("channelid", channel);
		PayFlatActivity_ activity = cashier(order);
		pressOnBalanceItem(activity, ViewIds.rechargeButton);
		Intent pricesIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
		InpourPriceActivity prices = Robolectric.buildActivity(InpourPriceActivity.class, pricesIntent).setup().get();
		waitFor(() -> prices.findViewById(ViewIds.viewId2131362079).hasFocus());
		return prices;
	}

	@Test
	public void rechargeInEachPayMode() {
		int userId = registeredUser();
		// modes 1 and 3 pay the recharge order by its amount and by the account: unpaid here, so the
		// screen stays with its error
		for (String channel : new String[] {"channel-orderpay", "channel-accountpay"}) {
			InpourPriceActivity prices = prices(channel, userId);
			// Cleared so a toast from an earlier pass cannot satisfy the wait.
			ShadowToast.reset();
			prices.findViewById(ViewIds.viewId2131362082).performClick();
			waitFor(() -> prices.getString(ViewIds2.viewId99).equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(prices.isFinishing());
		}
		// Neither unpaid mode added anything, so the balance is still 0.
		assertEquals(0, PayRoutes.balance(userId));
		// mode 2 hands the order to the device's pay client, whose success ends the recharge
		InpourPriceActivity prices = prices("channel-productpay", userId);
		prices.findViewById(ViewIds.viewId2131362082).performClick();
		waitFor(() -> shadowOf(prices).peekNextStartedActivityForResult() != null);
		Intent client = shadowOf(prices).getNextStartedActivityForResult().intent;
		assertEquals("com.seltalix.pay.action.PRODUCT_PAY", client.getAction());
		// The pay client receives the price as a string of yuan with two decimals.
		assertEquals("20.00", client.getStringExtra("price"));
		// The client reports "TRADE_SUCCESS", which finishes the prices screen with 10000 and the
		// price 2000.
		shadowOf(prices).receiveResult(client, Activity.RESULT_OK, new Intent().putExtra("payResult", "TRADE_SUCCESS"));
		assertTrue(prices.isFinishing());
		assertEquals(10000, shadowOf(prices).getResultCode());
		assertEquals(2000, shadowOf(prices).getResultIntent().getIntExtra("seltalix_recharge_price", 0));
	}
}
