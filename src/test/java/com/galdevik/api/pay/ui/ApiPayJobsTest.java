/*
 * Drives the pay SDK the way a game does, through the bound SeltaLixService. setUp starts
 * StandInServer and makes one RSA key pair that all tests share. It puts that pair's public key in
 * InitActivity and gets the ISeltaLixService interface from onBind. Each test then calls startPay
 * or login with a GameCallback, walks the activities the SDK starts using next(), type() and
 * click(), and reads the game's reply through gameResult(). await() keeps all of this moving: it
 * runs the main looper in 100 ms steps until a condition holds or 60 s pass.
 */
package com.galdevik.api.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.galdevik.api.R;
import com.galdevik.api.entity.PayInfo;
import com.galdevik.api.pay.ui.service.IRemoteServiceCallback;
import com.galdevik.api.pay.ui.service.ISeltaLixService;
import com.galdevik.api.pay.ui.service.SeltaLixService;
import com.galdevik.api.pay.ui.tv.activity.BindBankCardActivity;
import com.galdevik.api.pay.ui.tv.activity.MainActivity;
import com.galdevik.api.pay.ui.tv.login.AccountLoginActivity;
import com.galdevik.api.pay.ui.tv.login.AccountRegisterActivity;
import com.galdevik.api.pay.ui.tv.login.FindPassWordActivity;
import com.galdevik.api.utils.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import standin.ApiPayRoutes;
import standin.StandInServer;

/** The pay SDK's jobs, started as a game starts them: through the pay service it binds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiPayJobsTest {

	/**
	 * Static and created only once, so the 1024-bit RSA generation runs for the first test alone;
	 * payParams signs with its private key and setUp publishes its public key.
	 */
	private static KeyPair gameKeys;

	/** The game's side of the binding: keeps what the pay service hands back. */
	static class GameCallback extends IRemoteServiceCallback.Stub {
		/**
		 * Holds the last string handed to onResult and stays null until the service calls back;
		 * JUnit builds a new test instance per test, so each test gets a fresh GameCallback
		 * through the game field.
		 */
		String result;

		@Override
		public void onResult(String result) {
			this.result = result;
		}
	}

	/**
	 * The service object itself is kept because Robolectric only queues startService intents, and
	 * gameResult has to pass them to onStartCommand by hand.
	 */
	SeltaLixService service;
	/**
	 * The interface a game would hold, built from the binder that onBind returns, so startPay and
	 * login go through the same entry points a bound client uses.
	 */
	ISeltaLixService pay;
	final GameCallback game = new GameCallback();

	@Before
	public void setUp() throws Exception {
		// Runs before every test because the flows below depend on the order and check-code state
		// that ApiPayRoutes marks and reads.
		StandInServer.start();
		if (gameKeys == null) {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			gameKeys = generator.generateKeyPair();
		}
		// the test's own setting: pay requests are signed with the test's key pair
		InitActivity.payParamsPublicKey = Base64.getEncoder().encodeToString(gameKeys.getPublic().getEncoded());
		// create() runs onCreate only; the service is not bound through a ServiceConnection, so
		// setUp calls onBind directly with an empty Intent.
		service = Robolectric.buildService(SeltaLixService.class).create().get();
		pay = ISeltaLixService.Stub.asInterface(service.onBind(new Intent()));
	}

	/**
	 * Only cpOrderNo and userId vary here; tests change other fields with String.replace on exact
	 * substrings such as "\"price\":100". The spacing and field order of this literal must
	 * therefore stay as they are, or those replacements silently hit nothing.
	 */
	static String content(String cpOrderNo, int userId) {
		return "{\"appid\":\"api-demo-game\",\"appkey\":\"api-demo-game-key\",\"cpid\":\"cp1\",\"waresid\":1,"
				+ "\"waresname\":\"金币礼包\",\"price\":100,\"quantity\":1,\"exorderno\":\"" + cpOrderNo + "\","
				+ "\"notifyurl\":\"http://game.example/notify\",\"userId\":" + userId + ",\"userName\":\"player\"}";
	}

	/**
	 * Signs the UTF-8 bytes of content with SHA1withRSA and appends the Base64 signature after
	 * "&sign="; content is inserted raw, not URL-encoded. Any change to content made after
	 * signing, as in badSignatureEndsWithFailureCode, leaves a signature that no longer matches.
	 */
	static String payParams(String content) throws Exception {
		Signature signature = Signature.getInstance("SHA1WithRSA");
		signature.initSign(gameKeys.getPrivate());
		signature.update(content.getBytes("UTF-8"));
		return "content=" + content + "&sign=" + Base64.getEncoder().encodeToString(signature.sign());
	}

	/**
	 * The 60000 ms limit is measured on the wall clock, so a condition that never holds ends in
	 * "timed out" rather than a hang; an interrupt during the sleep also becomes an
	 * AssertionError.
	 */
	static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Moves Robolectric's main-looper clock forward 100 ms and runs what falls due in that
			// time, which is what lets countdowns and repeated queries posted with delays advance.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				// The real sleep gives worker threads time to finish, because the looper clock
				// above does not move them.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Android's part: the next screen started, created and shown. */
	static ActivityController<? extends Activity> next() {
		// Robolectric only records startActivity calls; this waits for one to be queued, then
		// builds the named class with its own intent and runs setup() (create, start, resume,
		// visible).
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// getNextStartedActivity removes the intent from the queue, so the next call to next()
		// sees the following start.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Android's part: the pay service gets the start it was sent; returns what the game heard. */
	String gameResult() {
		// onStartCommand is called with flags 0 and startId 1; its intent carries the PayId and
		// PayResult extras, as the last tests check. The return value is game.result, which is
		// still null if that call did not reach the callback.
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
		service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 1);
		return game.result;
	}

	static void click(Activity activity, int id) {
		// performClick returns true only when a click listener is set, so the assert fails on a
		// view with no handler; idle() then runs the tasks the click posted for now, without
		// moving the clock.
		assertTrue(activity.findViewById(id).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sets the text directly; no key events are sent, so only text-change listeners see the input.
	 */
	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** A signed pay request, as the game sends it; returns the TV pay screen it opens. */
	ActivityController<? extends Activity> openPayScreen(String cpOrderNo, int userId) throws Exception {
		// Two screens start in turn: the first one, which badSignatureEndsWithFailureCode shows is
		// InitActivity, is taken off the queue and dropped; the second must be the TV
		// MainActivity.
		pay.startPay(payParams(content(cpOrderNo, userId)), game);
		next();
		ActivityController<? extends Activity> main = next();
		assertEquals(MainActivity.class, main.get().getClass());
		return main;
	}

	@Test
	public void signedPayRequestOpensTvPayScreenWithTabs() throws Exception {
		Activity main = openPayScreen("cp-tabs", 7).get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_activity_tab_bank_card).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_activity_tab_phone_pay).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_activity_tab_unicom_pay).getVisibility());
		// The product name shown on the bank-card tab is the waresname from content.
		click(main, R.id.main_activity_tab_bank_card);
		assertEquals("金币礼包", ((TextView) main.findViewById(R.id.bank_pay_fragment_tv_product_name)).getText().toString());
	}

	@Test
	public void unicomTabOnlyForListedAmounts() throws Exception {
		// waresid 2 at price 150: the bank-card tab still shows, but the unicom tab is GONE for
		// this amount.
		pay.startPay(payParams(content("cp-150", 7).replace("\"waresid\":1", "\"waresid\":2").replace("\"price\":100", "\"price\":150")), game);
		next();
		Activity main = next().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_activity_tab_bank_card).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.main_activity_tab_unicom_pay).getVisibility());
	}

	@Test
	public void payPointWithWrongPriceIsRefused() throws Exception {
		// waresid 1 at price 90 is turned down after only the first screen, with the same 1002
		// retcode that badSignatureEndsWithFailureCode expects.
		pay.startPay(payParams(content("cp-price", 7).replace("\"price\":100", "\"price\":90")), game);
		next();
		assertTrue(gameResult().contains("\"retcode\":1002"));
	}

	@Test
	public void unknownGameAtPayServerEndsWithFailure() throws Exception {
		// replace changes every occurrence, so appid becomes "other-game" and appkey becomes
		// "other-game-key"; the request is signed after the change, so the signature matches.
		pay.startPay(payParams(content("cp-unknown", 7).replace("api-demo-game", "other-game")), game);
		next();
		assertTrue(gameResult().contains("\"retcode\":1005"));
	}

	@Test
	public void badSignatureEndsWithFailureCode() throws Exception {
		// Price 1 is written in after signing, so the signature covers price 100. InitActivity
		// opens, the game hears 1002, and InitActivity finishes.
		String params = payParams(content("cp-bad", 7)).replace("\"price\":100", "\"price\":1");
		pay.startPay(params, game);
		Activity init = next().get();
		assertEquals(InitActivity.class, init.getClass());
		assertTrue(gameResult().contains("\"retcode\":1002"));
		assertTrue(init.isFinishing());
	}

	@Test
	public void bankCardQuickPayBindsCardAndEndsPaid() throws Exception {
		// Marked paid on the server before the pay screen opens, so the order already counts as
		// paid when the card bind finishes.
		ApiPayRoutes.markPaid("cp-bank");
		ActivityController<? extends Activity> mainController = openPayScreen("cp-bank", 7);
		Activity main = mainController.get();
		click(main, R.id.main_activity_tab_bank_card);
		type(main, R.id.bank_pay_fragment_dedt_bank_card, "6222 0200 1234 5678");
		click(main, R.id.bank_pay_fragment_btn_add_bank_card_sure);
		// Paused while the bind screen is on top and resumed at 218 after it finishes, giving the
		// screen underneath the same lifecycle a device would.
		mainController.pause();
		Activity bind = next().get();
		assertEquals(BindBankCardActivity.class, bind.getClass());
		assertEquals("工商银行", ((TextView) bind.findViewById(R.id.bind_bank_card_dialog_tv_bank_name)).getText().toString());
		type(bind, R.id.bind_bank_card_dialog_et_name, "张三");
		type(bind, R.id.bind_bank_card_dialog_et_id, "110101199001011234");
		type(bind, R.id.bind_bank_card_dialog_et_phone_number, "13800000001");
		click(bind, R.id.bind_bank_card_dialog_btn_get_check_code);
		// The check-code button going disabled shows the request was sent and its countdown is
		// running.
		await(() -> !bind.findViewById(R.id.bind_bank_card_dialog_btn_get_check_code).isEnabled());
		// a wrong check code is refused and the screen stays for another try
		type(bind, R.id.bind_bank_card_dialog_et_check_code, "000000".equals(ApiPayRoutes.checkCode("13800000001")) ? "111111" : "000000");
		click(bind, R.id.bind_bank_card_dialog_btn_confirm);
		// String.valueOf turns a missing toast into "null" instead of throwing, so await keeps
		// polling.
		await(() -> "验证码错误".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
		assertFalse(bind.isFinishing());
		type(bind, R.id.bind_bank_card_dialog_et_check_code, ApiPayRoutes.checkCode("13800000001"));
		click(bind, R.id.bind_bank_card_dialog_btn_confirm);
		await(bind::isFinishing);
		mainController.resume();
		assertTrue(gameResult().contains("\"retcode\":1001"));
	}

	@Test
	public void phonePayTabShowsOrderAndEndsPaidWhenMarked() throws Exception {
		Activity main = openPayScreen("cp-phone-tab", 7).get();
		click(main, R.id.main_activity_tab_phone_pay);
		TextView orderNo = (TextView) main.findViewById(R.id.phone_pay_fragment_tv_order_no);
		// The order number arrives asynchronously after the tab opens.
		await(() -> orderNo.getText().length() > 0);
		// two rounds of the query: the order stays unpaid and the game hears nothing
		long end = SystemClock.uptimeMillis() + 13000;
		await(() -> SystemClock.uptimeMillis() >= end);
		assertFalse(main.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
		// Strips the label in front of the number, leaving the bare order number that markPaid
		// takes.
		String no = orderNo.getText().toString().replace("订单号：", "");
		ApiPayRoutes.markPaid(no);
		String result = gameResult();
		assertTrue(result, result.contains("\"retcode\":1001") && result.contains("\"orderNo\":\"" + no + "\"")
				&& result.contains("\"cpOrderNo\":\"cp-phone-tab\""));
	}

	@Test
	public void unicomPayBindsPhoneAndEndsUnpaid() throws Exception {
		Activity main = openPayScreen("cp-unicom", 8).get();
		click(main, R.id.main_activity_tab_unicom_pay);
		type(main, R.id.unicom_pay_fragment_et_phone, "13100000002");
		click(main, R.id.unicom_pay_fragment_btn_get_check_code);
		await(() -> !main.findViewById(R.id.unicom_pay_fragment_btn_get_check_code).isEnabled());
		type(main, R.id.unicom_pay_fragment_et_check_code, ApiPayRoutes.checkCode("13100000002"));
		click(main, R.id.unicom_pay_fragment_btn_bind_phone);
		// The unbind panel appears only after the bind request with the right code succeeds.
		await(() -> main.findViewById(R.id.unicom_pay_fragment_lin_unbind).getVisibility() == View.VISIBLE);
		click(main, R.id.unicom_pay_fragment_lin_unbind_btn_confirm_pay);
		assertTrue(gameResult().contains("\"retcode\":1002"));
		assertTrue(main.isFinishing());
	}

	@Test
	public void loginRequestOpensLoginScreenAndReturnsResult() throws Exception {
		// Two screens start, as with startPay; the second must be AccountLoginActivity.
		pay.login("{\"orientation\":1}", game);
		next();
		ActivityController<? extends Activity> loginController = next();
		Activity login = loginController.get();
		assertEquals(AccountLoginActivity.class, login.getClass());
		click(login, R.id.user_loging_btn_reg);
		Activity register = next().get();
		type(register, R.id.user_reg_et_username, "player_login");
		type(register, R.id.user_reg_et_email, "player@game.example");
		type(register, R.id.user_reg_et_pwd, "secret1");
		type(register, R.id.user_reg_et_pwd_confirm, "secret1");
		click(register, R.id.user_reg_btn_ok);
		await(register::isFinishing);
		// Robolectric does not pass results between activities, so the register screen's result
		// code and starting intent go to the login screen by hand, as onActivityResult would get
		// them.
		shadowOf(login).receiveResult(register.getIntent(), shadowOf(register).getResultCode(), null);
		String result = gameResult();
		assertTrue(result, result.contains("\"retcode\":2001") && result.contains("player_login"));
	}

	@Test
	public void registerAndFindPassword() throws Exception {
		// Built directly without the pay service, so no game result is read in this test.
		Activity register = Robolectric.buildActivity(AccountRegisterActivity.class).setup().get();
		type(register, R.id.user_reg_et_username, "player_find");
		type(register, R.id.user_reg_et_email, "find@game.example");
		type(register, R.id.user_reg_et_pwd, "secret2");
		// The confirm password does not match, so the screen must stay open.
		type(register, R.id.user_reg_et_pwd_confirm, "other2");
		click(register, R.id.user_reg_btn_ok);
		assertFalse(register.isFinishing());
		type(register, R.id.user_reg_et_pwd_confirm, "secret2");
		click(register, R.id.user_reg_btn_ok);
		await(register::isFinishing);
		Activity find = Robolectric.buildActivity(FindPassWordActivity.class).setup().get();
		type(find, R.id.user_findpwd_et_username, "player_find");
		type(find, R.id.user_findpwd_et_email, "wrong@game.example");
		click(find, R.id.user_find_pwd_btn_ok);
		// The button is enabled again once the request with the wrong email comes back, and the
		// screen stays open.
		await(() -> find.findViewById(R.id.user_find_pwd_btn_ok).isEnabled());
		assertFalse(find.isFinishing());
		type(find, R.id.user_findpwd_et_email, "find@game.example");
		click(find, R.id.user_find_pwd_btn_ok);
		await(find::isFinishing);
	}

	@Test
	public void phonePayBindsUnicomPhoneAndEndsUnpaid() throws Exception {
		// The consumer turns on the unicom channel in PayInfo before the phone pay screen is
		// built.
		ActivityController<com.galdevik.api.pay.ui.phone.activity.MainActivity> mainController = openPhonePay("cp-phone",
				payInfo -> payInfo.setUnicom(true));
		Activity main = mainController.get();
		click(main, R.id.phone_main_tab_unicom_pay);
		assertEquals("未绑定手机", ((TextView) main.findViewById(R.id.binded_phone_tv)).getText().toString());
		click(main, R.id.unicompay_fragment_btn_sure_pay);
		// The phone-number screen covers the pay screen, so the pay screen is paused and stopped;
		// restart().start().resume() at 316 brings it back so it shows the bound number.
		mainController.pause().stop();
		Activity phone = next().get();
		((TextView) phone.findViewById(R.id.phonenumber_manager_activity_pnonenumber_et)
				.findViewById(R.id.customer_edittext_et_content)).setText("13100000003");
		click(phone, R.id.phonenumber_manager_activity_btn_countdown);
		await(() -> !phone.findViewById(R.id.phonenumber_manager_activity_btn_countdown).isEnabled());
		((TextView) phone.findViewById(R.id.phonenumber_manager_activity_custom_et)
				.findViewById(R.id.customer_edittext_et_content)).setText(ApiPayRoutes.checkCode("13100000003"));
		click(phone, R.id.phonenumber_manager_activity_btn_get_check_code);
		await(phone::isFinishing);
		mainController.restart().start().resume();
		// 13100000003 is shown with its first three and last four digits and four stars between
		// them.
		assertEquals("131****0003", ((TextView) main.findViewById(R.id.binded_phone_tv)).getText().toString());
		click(main, R.id.unicompay_fragment_btn_sure_pay);
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
		// The service is not involved here; the queued start intent's PayResult extra is read
		// directly.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getStringExtra("PayResult")
				.contains("\"retcode\":1002"));
	}

	@Test
	public void phoneBankCardNumberIsTypedIntoAnEmptyField() throws Exception {
		Activity main = openPhonePay("cp-phone-card", payInfo -> payInfo.setBankcard(true)).get();
		click(main, R.id.phone_main_tab_bank_card);
		TextView card = (TextView) main.findViewById(R.id.bankcard_fragment_et_bank_number);
		// Focus moves from the card field to another field and back, and the card field must stay
		// empty afterwards.
		assertTrue(card.requestFocus());
		assertTrue(main.findViewById(R.id.bankcard_fragment_et_life).requestFocus());
		assertTrue(card.requestFocus());
		assertEquals("", card.getText().toString());
	}

	@Test
	public void payScreensWithoutPayRequestEndWithFailureCode() throws Exception {
		for (Class<? extends Activity> screen : java.util.Arrays.asList(MainActivity.class,
				com.galdevik.api.pay.ui.phone.activity.MainActivity.class)) {
			// Started with only PayId 4 and no pay request; each screen must finish at once and
			// queue a service start with PayId 4 and retcode 1002.
			Activity main = Robolectric.buildActivity(screen, new Intent().putExtra("PayId", 4)).setup().get();
			assertTrue(main.isFinishing());
			// getNextStartedService removes the intent, so each loop round reads the start made by
			// its own screen.
			Intent end = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			assertEquals(4, end.getIntExtra("PayId", 0));
			assertTrue(end.getStringExtra("PayResult").contains("\"retcode\":1002"));
		}
	}

	/** A game's pay request on a phone (device type 2), with the channel that {@code channel} turns on. */
	private ActivityController<com.galdevik.api.pay.ui.phone.activity.MainActivity> openPhonePay(String cpOrderNo,
			java.util.function.Consumer<PayInfo> channel) throws Exception {
		// The request is parsed from the same JSON without any signature, so the InitActivity
		// check is skipped. PayId is fixed at 5 and device type at 2, and the intent passes it as
		// the "PayInfo" extra.
		PayInfo payInfo = JsonUtils.fromJson(content(cpOrderNo, 9), PayInfo.class);
		payInfo.setPayId(5);
		payInfo.setDeviceType(2);
		channel.accept(payInfo);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.galdevik.api.pay.ui.phone.activity.MainActivity.class);
		intent.putExtra("PayInfo", payInfo);
		return Robolectric.buildActivity(com.galdevik.api.pay.ui.phone.activity.MainActivity.class, intent).setup();
	}
}
