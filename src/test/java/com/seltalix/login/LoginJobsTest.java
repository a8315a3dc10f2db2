/*
 * Runs the login SDK's screens and request classes against StandInServer, whose base URL is put
 * into a system property before each test. Accounts persist on the server for the whole run, so
 * each test registers its own account through register, using a phone number from a shared counter
 * and the SMS code read back from UserCentreRoutes. Screens are built from loginIntent and driven
 * by typing into EditTexts and clicking, and their results are read from the shadow activity once
 * it is finishing. Request classes report through callbacks that write into one-element arrays,
 * which waitFor polls.
 */
package com.seltalix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.entity.UserLoginRegisterReq;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.CacheStore;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.RequestConfig;
import com.galdevik.tvmarket.model.TaskResult;
import com.seltalix.PayConfig;
import com.seltalix.PayOrder;
import com.seltalix.auth.LoginRequest;
import com.seltalix.auth.PublicKeyFetcher;
import com.seltalix.auth.TaggedLogin;
import com.seltalix.login.fragment.utils.JavaScriptUtils;
import com.seltalix.login.modify.MobileModifyActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.UserCentreRoutes;

/** The login SDK's jobs, with its screens started as a caller starts them (an intent with the login parameters). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

	/**
	 * Shared counter for the whole run; it gives unique phone numbers and also unique scan codes
	 * in the callback test.
	 */
	private static final AtomicInteger PHONES = new AtomicInteger();

	private Context context;

	@Before
	public void setUp() {
		StandInServer.start();
		// Set before any screen or request is built, so the code under test can read the server's
		// address from it.
		System.setProperty(StandInServer.PROPERTY, StandInServer.get().baseUrl());
		context = RuntimeEnvironment.getApplication();
	}

	/** A new phone number for each account (the stand-in keeps its accounts for the whole run). */
	private static String newPhone() {
		// Four zero-padded digits are appended: the first call gives 13800130001; after 9999 calls
		// the number becomes longer.
		return String.format("1380013%04d", PHONES.incrementAndGet());
	}

	/**
	 * Checks the deadline before each round and puts the latest toast in the failure message; an
	 * interrupt is rethrown as AssertionError so callers need not declare it.
	 */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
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

	/**
	 * The PayConfig goes into the bundle as a Serializable under "seltalix_object_login", the key
	 * the screens read their login parameters from.
	 */
	private Intent loginIntent(Class<? extends Activity> screen) {
		PayConfig params = new PayConfig();
		params.put("atetid", "atet-1");
		params.put("channelid", "channel-1");
		params.put("devicecode", "code-1");
		params.put("deviceid", "device-1");
		params.put("Environment", "online");
		Bundle bundle = new Bundle();
		bundle.putSerializable("seltalix_object_login", params);
		return new Intent(context, screen).putExtras(bundle);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static View shown(Activity activity, int id) {
		// Polls until the id resolves in the activity, then returns the view.
		waitFor(() -> activity.findViewById(id) != null);
		return activity.findViewById(id);
	}

	/** Registers through the phone login screen; returns the finished screen. */
	private MobileLoginActivity register(String phone, String password) {
		MobileLoginActivity activity = Robolectric.buildActivity(MobileLoginActivity.class, loginIntent(MobileLoginActivity.class)).setup().get();
		// Registration steps: open the register form, type the phone, ask for a code and wait for
		// the toast whose text is the viewId26 string; then the SMS code goes into accountEdit and
		// the password into codeEdit before submitting.
		shown(activity, ViewIds.register1).performClick();
		shown(activity, ViewIds.phoneEdit);
		type(activity, ViewIds.phoneEdit, phone);
		activity.findViewById(ViewIds.accountRegisterBtn).performClick();
		String sent = activity.getString(ViewIds2.viewId26);
		waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
		type(activity, ViewIds.accountEdit, UserCentreRoutes.smsCode(phone));
		type(activity, ViewIds.codeEdit, password);
		activity.findViewById(ViewIds.registerButton).performClick();
		waitFor(activity::isFinishing);
		return activity;
	}

	private MobileLoginActivity passwordLogin(String phone, String password) {
		MobileLoginActivity activity = Robolectric.buildActivity(MobileLoginActivity.class, loginIntent(MobileLoginActivity.class)).setup().get();
		shown(activity, ViewIds.et_username);
		type(activity, ViewIds.et_username, phone);
		type(activity, ViewIds.et_password, password);
		activity.findViewById(ViewIds.login).performClick();
		return activity;
	}

	@Test
	public void registerWithSmsCode() {
		String phone = newPhone();
		MobileLoginActivity activity = register(phone, "secret1");
		// On success the screen finishes with result code 0 and puts the user id and name into its
		// result intent.
		assertEquals(0, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertTrue(result.getIntExtra("userid", 0) > 0);
		assertEquals(phone, result.getStringExtra("username"));
	}

	@Test
	public void passwordLoginAndWrongPasswordRefused() {
		String phone = newPhone();
		int userId = shadowOf(register(phone, "secret1")).getResultIntent().getIntExtra("userid", 0);

		MobileLoginActivity wrong = passwordLogin(phone, "secret2");
		// The wrong password must bring up this toast and leave the screen open.
		waitFor(() -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(wrong.isFinishing());

		MobileLoginActivity right = passwordLogin(phone, "secret1");
		// The same account with the right password finishes the screen and returns the id recorded
		// at registration.
		waitFor(right::isFinishing);
		assertEquals(0, shadowOf(right).getResultCode());
		assertEquals(userId, shadowOf(right).getResultIntent().getIntExtra("userid", 0));
	}

	@Test
	public void tvLoginScreenLogsIn() {
		String phone = newPhone();
		register(phone, "secret1");
		Activity activity = Robolectric.buildActivity(LoginActivity_.class, loginIntent(LoginActivity_.class)).setup().get();
		shown(activity, ViewIds.viewId2131362138);
		// The phone is typed into the field waited for above, the password into the one next to
		// it, and the third id is the button that submits.
		type(activity, ViewIds.viewId2131362138, phone);
		type(activity, ViewIds.viewId2131362137, "secret1");
		activity.findViewById(ViewIds.viewId2131362139).performClick();
		waitFor(activity::isFinishing);
		assertEquals(0, shadowOf(activity).getResultCode());
		assertNotNull(shadowOf(activity).getResultIntent().getStringExtra("token"));
	}

	/**
	 * WeChat login on the TV login screen: after the scan WeChat opens the callback page, whose script hands
	 * the account to the screen's script interface; the screen returns the user's id.
	 */
	@Test
	public void wechatLoginReturnsUserId() throws Exception {
		Activity activity = Robolectric.buildActivity(LoginActivity_.class, loginIntent(LoginActivity_.class)).setup().get();
		// Takes the object the screen registered on its web view under the JavaScript name "cpjs".
		JavaScriptUtils cpjs = (JavaScriptUtils) shadowOf((WebView) shown(activity, ViewIds.viewId2131362142)).getJavascriptInterface("cpjs");
		// the host's part: the web view opens the page WeChat redirects to and runs its script
		String page;
		// Each run sends a new code from the counter, so the server treats every scan as a fresh
		// one.
		try (InputStream in = new URL(StandInServer.get().baseUrl() + "/myuser/callback.do?code=scan" + PHONES.incrementAndGet()).openStream()) {
			page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		String call = "sendToAndroid('";
		// Takes the text between the first "sendToAndroid('" and the last "')" and turns each \'
		// back into ', then calls the interface directly as the page script would; for example
		// sendToAndroid('{\'a\':1}') gives {'a':1}.
		cpjs.sendToAndroid(page.substring(page.indexOf(call) + call.length(), page.lastIndexOf("')")).replace("\\'", "'"));
		waitFor(activity::isFinishing);
		assertEquals(0, shadowOf(activity).getResultCode());
		assertTrue(shadowOf(activity).getResultIntent().getIntExtra("userid", 0) > 0);
	}

	@Test
	public void smsCodeLogin() {
		String phone = newPhone();
		register(phone, "secret1");
		int[] sent = {-1};
		new TaggedLogin(context, phone, 2).start((code, text) -> sent[0] = code);
		waitFor(() -> sent[0] != -1);
		// Callback code 0 means the code was sent; below, 0 means login succeeded and 1 means it
		// was refused.
		assertEquals(0, sent[0]);
		int[] loggedIn = {-1};
		new PublicKeyFetcher(context, phone, UserCentreRoutes.smsCode(phone)).prepareAndLogin((code, text) -> loggedIn[0] = code);
		waitFor(() -> loggedIn[0] != -1);
		assertEquals(0, loggedIn[0]);

		int[] wrongCode = {-1};
		// "000000" is not the code the server holds for this number, so the login must be refused
		// with code 1.
		new PublicKeyFetcher(context, phone, "000000").prepareAndLogin((code, text) -> wrongCode[0] = code);
		waitFor(() -> wrongCode[0] != -1);
		assertEquals(1, wrongCode[0]);
	}

	/** Forgot password on the phone login screen: the send-code button asks the server for a code for the typed number. */
	@Test
	public void forgotPasswordSendsACode() {
		String phone = newPhone();
		MobileLoginActivity activity = Robolectric.buildActivity(MobileLoginActivity.class, loginIntent(MobileLoginActivity.class)).setup().get();
		shown(activity, ViewIds.ll_forget_pwd).performClick();
		shown(activity, ViewIds.viewId2131362244);
		type(activity, ViewIds.viewId2131362244, phone);
		activity.findViewById(ViewIds.viewId2131362247).performClick();
		String sent = activity.getString(ViewIds2.codeSent);
		waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
		// The server must now hold a code for the typed number.
		assertNotNull(UserCentreRoutes.smsCode(phone));
	}

	@Test
	public void changePassword() {
		String phone = newPhone();
		int userId = shadowOf(register(phone, "secret1")).getResultIntent().getIntExtra("userid", 0);
		PayOrder order = new PayOrder();
		// The modify screen takes the user id from a PayOrder under "object_pay", not from the
		// login parameters.
		order.put("userid", userId);
		Intent intent = new Intent(context, MobileModifyActivity_.class).putExtra("object_pay", order);
		Activity activity = Robolectric.buildActivity(MobileModifyActivity_.class, intent).setup().get();
		type(activity, ViewIds.old_password_edit, "secret1");
		type(activity, ViewIds.new_password_edit, "secret9");
		type(activity, ViewIds.confirm_password_edit, "secret9");
		activity.findViewById(ViewIds.submit).performClick();
		waitFor(activity::isFinishing);

		int[] oldResult = {-1};
		new LoginRequest(context, phone, "secret1").loadKeyAndLogin((c, s, id, icon, coupon, integral, balance) -> oldResult[0] = c);
		waitFor(() -> oldResult[0] != -1);
		// After the change the old password is refused (1) and the new one accepted (0).
		assertEquals(1, oldResult[0]);
		int[] newResult = {-1};
		new LoginRequest(context, phone, "secret9").loadKeyAndLogin((c, s, id, icon, coupon, integral, balance) -> newResult[0] = c);
		waitFor(() -> newResult[0] != -1);
		assertEquals(0, newResult[0]);
	}

	/** The market logs the saved user in again (as its start does) and lists the accounts of this device (Mine tab). */
	@Test
	public void savedUserLogsInAgainAndHistoryListsIt() {
		String phone = newPhone();
		int userId = shadowOf(register(phone, "secret1")).getResultIntent().getIntExtra("userid", 0);

		// A one-element array so the anonymous callback can store its result; generic array
		// creation here is unchecked.
		TaskResult<UserInfo>[] login = new TaskResult[1];
		UserLoginRegisterReq req = new UserLoginRegisterReq();
		req.setPhoneNum(phone);
		req.setPassword("secret1");
		ApiRequests.requestLogin(context, new ModelCallback<UserInfo>() {
			@Override
			public void onResult(TaskResult<UserInfo> result) {
				login[0] = result;
			}
		}, req, false).start(context);
		waitFor(() -> login[0] != null);
		assertEquals(0, login[0].getCode());
		assertEquals(userId, login[0].getData().getUserId());

		TaskResult<List<UserInfo>>[] history = new TaskResult[1];
		// The history request is built by RequestConfig.create with 106 and run through
		// CacheStore; its callback fills history[0].
		CacheStore.submit(RequestConfig.create(106, new ModelCallback<List<UserInfo>>() {
			@Override
			public void onResult(TaskResult<List<UserInfo>> result) {
				history[0] = result;
			}
		}, null, false)).execute(context);
		waitFor(() -> history[0] != null);
		// The first account listed for this device must be the phone this test registered.
		assertEquals(phone, history[0].getData().get(0).getUserName());
	}
}
