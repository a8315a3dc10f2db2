/*
 * Drives the Mine tab's account screens end to end against the user centre that StandInServer
 * serves. Each test registers a fresh phone account through ApiRequests and usually makes it
 * BaseApplication.currentUser. It then clicks through real activities that Robolectric builds.
 * Robolectric does not start the screens a click would open, so the tests read the recorded intent
 * and build the next activity from it. Replies arrive asynchronously and are awaited by waitFor,
 * which keeps running the main looper; outcomes are checked in the UI and by logging in again
 * through LoginRequest.
 */
package com.galdevik.tvmarket.control.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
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
import com.galdevik.tvmarket.entity.UserGetCaptchaReq;
import com.galdevik.tvmarket.entity.UserInfo;
import com.galdevik.tvmarket.entity.UserLoginRegisterReq;
import com.galdevik.tvmarket.model.ApiRequests;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;
import com.seltalix.auth.LoginRequest;

import org.junit.Before;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.UserCentreRoutes;

/** The Mine tab's account jobs on the stand-in user centre, with the user logged in through the login SDK. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * Counter mixed into newPhone so that two numbers made within the same millisecond still
	 * differ.
	 */
	private static final AtomicInteger PHONES = new AtomicInteger();

	private Context context;

	@Before
	public void setUp() {
		// The server must be running before its base URL is read and published under
		// StandInServer.PROPERTY, so these two steps keep this order and come before any request.
		StandInServer.start();
		System.setProperty(StandInServer.PROPERTY, StandInServer.get().baseUrl());
		// the image loader is one per JVM: a test of the other program may have set it up with its own resources
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		context = RuntimeEnvironment.getApplication();
	}

	/** The text of the last CustomToast (a toast with its own view). */
	static String toastText() {
		// Null when no toast has been shown; toastText then returns null, which waitFor's failure
		// message and the callers' null checks rely on.
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(ViewIds.toastText)).getText().toString();
	}

	/**
	 * Polls for up to 60 s of real time. Each round runs the queued main-looper tasks, so
	 * callbacks and view updates posted there take effect, and sleeps 10 ms so background work can
	 * progress. On timeout it fails with the last toast text as the message.
	 */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out, last toast: " + toastText(), System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private static String newPhone() {
		// Eight digits follow 139: the clock in milliseconds times 100, plus the counter, modulo
		// 10^8, which keeps six clock digits and two counter digits. A clock ending in 000123 with
		// counter 1 gives 12301, so "13900012301".
		return String.format("139%08d", (System.currentTimeMillis() * 100 + PHONES.incrementAndGet()) % 100000000L);
	}

	private void sendCode(String phone, int type) {
		// -1 means no reply yet; the callback overwrites it with the result code.
		int[] sent = {-1};
		UserGetCaptchaReq req = new UserGetCaptchaReq();
		req.setPhoneNum(phone);
		req.setType(type);
		ApiRequests.requestCaptcha(context, new ModelCallback<Void>() {
			@Override
			public void onResult(TaskResult<Void> result) {
				sent[0] = result.getCode();
			}
		}, req, false).execute(context);
		waitFor(() -> sent[0] != -1);
		// Any reply ends the wait, but only code 0 lets the test go on.
		assertEquals(0, sent[0]);
	}

	/** Registers a phone account with its SMS code and makes it the market's user. */
	private UserInfo registerAndLogIn(String phone, String password) {
		// The code the server issued is read back from UserCentreRoutes by phone, so it is only
		// available after sendCode has succeeded.
		sendCode(phone, 1);
		UserLoginRegisterReq req = new UserLoginRegisterReq();
		req.setPhoneNum(phone);
		req.setPassword(password);
		req.setCaptcha(UserCentreRoutes.smsCode(phone));
		TaskResult<UserInfo>[] login = new TaskResult[1];
		ApiRequests.requestLogin(context, new ModelCallback<UserInfo>() {
			@Override
			public void onResult(TaskResult<UserInfo> result) {
				login[0] = result;
			}
		}, req, false).execute(context);
		waitFor(() -> login[0] != null);
		// The server's message is the assertion text, so a refused login shows its reason.
		assertEquals(login[0].getMessage(), 0, login[0].getCode());
		// The account-safety screens opened afterwards run as this user.
		BaseApplication.currentUser = login[0].getData();
		return login[0].getData();
	}

	private static void press(Activity activity, String digits) {
		// The array index is the digit: key_button10 sits at 0 as the key for 0, and key_button1
		// to key_button9 sit at 1 to 9. A character other than 0-9 gives an index outside the
		// array and throws.
		int[] keys = {R.id.key_button10, R.id.key_button1, R.id.key_button2, R.id.key_button3, R.id.key_button4,
				R.id.key_button5, R.id.key_button6, R.id.key_button7, R.id.key_button8, R.id.key_button9};
		for (char c : digits.toCharArray()) {
			activity.findViewById(keys[c - '0']).performClick();
		}
	}

	/** Opens a screen of the account-safety menu the way its click listener does. */
	private Activity openFromAccountSafety(int item) {
		// setup runs create, start and resume, so the menu's click listeners are attached before
		// the click.
		Activity safety = Robolectric.buildActivity(MineAccountSafetyActivity.class).setup().get();
		safety.findViewById(item).performClick();
		// The intent Robolectric recorded for the click; it is null if the click started nothing.
		Intent next = shadowOf(safety).getNextStartedActivity();
		// Any target not ending in MineModifyPasswordActivity is taken to be
		// MineBindPhoneActivity, so this helper suits only those two menu items.
		Class<? extends Activity> screen = next.getComponent().getClassName().endsWith("MineModifyPasswordActivity")
				? MineModifyPasswordActivity.class : MineBindPhoneActivity.class;
		// Building the screen from the recorded intent hands it the extras exactly as the menu set
		// them.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	private int login(String phone, String password) {
		int[] result = {-1};
		// Logs in through the login SDK rather than ApiRequests and keeps only the first callback
		// argument, the result code. changePassword expects 0 for the new password and 1 for the
		// replaced one.
		new LoginRequest(context, phone, password).loadKeyAndLogin((c, s, id, icon, coupon, integral, balance) -> result[0] = c);
		waitFor(() -> result[0] != -1);
		return result[0];
	}

	@Test
	public void changePassword() {
		String phone = newPhone();
		registerAndLogIn(phone, "123456");
		Activity screen = openFromAccountSafety(ViewIds.modifyPassword);

		// The old-password field has the keypad first, so these digits land there; keyNext moves
		// to the next field.
		press(screen, "123456");
		screen.findViewById(ViewIds.keyNext).performClick();
		// the field left drops its cursor, the next one shows it
		assertEquals("******", ((MineModifyPasswordActivity) screen).oldPasswordInput.getText().toString());
		assertEquals("|", ((MineModifyPasswordActivity) screen).newPasswordInput.getText().toString());
		// The new password is 654321 and the confirmation 654320; they differ in the last digit,
		// so the submit must be refused with the mismatch toast.
		press(screen, "654321");
		screen.findViewById(ViewIds.keyNext).performClick();
		press(screen, "654320");
		screen.findViewById(R.id.modify_password_submit).performClick();
		assertEquals("两次输入的新密码不一致", toastText());

		// keyDelete drops the confirmation's last digit, leaving 65432; pressing 1 makes it
		// 654321, which matches.
		screen.findViewById(ViewIds.keyDelete).performClick();
		press(screen, "1");
		screen.findViewById(R.id.modify_password_submit).performClick();
		// The screen finishes only once the change has gone through.
		waitFor(screen::isFinishing);

		// The old password is now refused with code 1, and the new one is accepted with 0.
		assertEquals(1, login(phone, "123456"));
		assertEquals(0, login(phone, "654321"));
	}

	@Test
	public void bindPhone() {
		String phone = newPhone();
		registerAndLogIn(phone, "123456");
		MineBindPhoneActivity screen = (MineBindPhoneActivity) openFromAccountSafety(ViewIds.bindPhone);

		// The counter in newPhone makes this number differ from the registered one.
		String newPhone = newPhone();
		// The phone field takes the digits without a click, unlike the captcha field below.
		press(screen, newPhone);
		screen.findViewById(ViewIds.getCaptchaButton).performClick();
		// Waits until the server has issued a code for the new number and the button has become
		// unclickable after the request.
		waitFor(() -> UserCentreRoutes.smsCode(newPhone) != null);
		waitFor(() -> !screen.getCaptchaButton.isClickable());

		// Clicking the captcha field moves the keypad's input to it.
		screen.findViewById(ViewIds.captchaInput).performClick();
		press(screen, UserCentreRoutes.smsCode(newPhone));
		screen.findViewById(ViewIds.confirmButton).performClick();
		waitFor(screen::isFinishing);
		// The screen updates currentUser's phone in place, and the new number logs in with the
		// unchanged password.
		assertEquals(newPhone, BaseApplication.currentUser.getPhone());
		assertEquals(0, login(newPhone, "123456"));
	}
	/**
	 * From the home's Mine tab: log out, then the menu's login screen logs a user in (a wrong password is refused)
	 * and the home's header shows the user when it comes back.
	 */
	@Test
	public void logInFromMineTab() throws Exception {
		String phone = newPhone();
		registerAndLogIn(phone, "123456");
		MainActivity home = (MainActivity) Launch.home();
		// The L2 key brings the home to its Mine tab, whose account buttons are clicked next after
		// the home has idled.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_L2));
		Launch.idle(100);
		home.findViewById(ViewIds.accountLogout).performClick();
		// Logout clears the user at once, with no server reply awaited.
		assertNull(BaseApplication.currentUser);
		home.findViewById(ViewIds.accountLogin).performClick();
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(MineAccountManagerActivity.class.getName(), login.getComponent().getClassName());
		MineAccountManagerActivity screen = Robolectric.buildActivity(MineAccountManagerActivity.class, login).setup().get();
		// A field takes the keypad's digits only after it is clicked, so each click comes before
		// the digits meant for it.
		screen.findViewById(ViewIds.first_account_edit).performClick();
		press(screen, phone);
		screen.findViewById(ViewIds.first_password_edit).performClick();
		press(screen, "111111");
		screen.findViewById(ViewIds.first_login_button).performClick();
		// A wrong password leaves the screen open with the refusal toast.
		waitFor(() -> "wrong account or password".equals(toastText()));
		assertTrue(!screen.isFinishing());

		screen.findViewById(ViewIds.first_password_edit).performClick();
		// keyClear empties the whole password field, where keyDelete would remove one digit.
		screen.findViewById(ViewIds.keyClear).performClick();
		press(screen, "123456");
		screen.findViewById(ViewIds.first_login_button).performClick();
		waitFor(screen::isFinishing);
		// The result code the screen finishes with is checked as the number 8001.
		assertEquals(8001, shadowOf(screen).getResultCode());
		assertEquals(phone, BaseApplication.currentUser.getUserName());
		// Robolectric does not resume the home when the screen above it finishes, so onResume is
		// called by hand; the header then shows the new user.
		new Instrumentation().callActivityOnResume(home);
		assertEquals(phone, ((TextView) home.findViewById(ViewIds.userName)).getText().toString());
	}
	/** The home's header text (user name, or 未登录). */
	private static String header(Activity home) {
		return ((TextView) home.findViewById(ViewIds.userName)).getText().toString();
	}

	/** The next start of the program: a new process knows only what the market and the login SDK saved. */
	private static Activity restart() throws Exception {
		// Dropping the in-memory user leaves only what was saved, as in a fresh process.
		BaseApplication.currentUser = null;
		return Launch.follow(Launch.launch(), MainActivity.class.getName(), 60000);
	}

	/**
	 * Switch account from the home's Mine tab: the list holds this device's accounts; choosing one logs it in
	 * again, the home shows it, and the next start keeps it.
	 */
	@Test
	public void switchAccount() throws Exception {
		// The second registration leaves the second account as currentUser, so picking the first
		// is a real switch.
		UserInfo first = registerAndLogIn(newPhone(), "123456");
		registerAndLogIn(newPhone(), "123456");
		MainActivity home = (MainActivity) Launch.home();
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_L2));
		Launch.idle(100);
		home.findViewById(ViewIds.accountChange).performClick();
		Intent change = shadowOf(home).getNextStartedActivity();
		assertEquals(MineAccountChangeActivity.class.getName(), change.getComponent().getClassName());
		MineAccountChangeActivity screen = Robolectric.buildActivity(MineAccountChangeActivity.class, change).setup().get();
		// Rows are filled asynchronously, so the search repeats inside waitFor until the first
		// user's row appears.
		RecyclerView list = screen.findViewById(ViewIds.account_list);
		View[] item = new View[1];
		waitFor(() -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				ItemViewHolder row = (ItemViewHolder) list.getChildViewHolder(list.getChildAt(i));
				// contentEquals compares with whatever CharSequence the row's title shows.
				if (first.getUserName().contentEquals(row.title.getText())) {
					item[0] = row.container;
				}
			}
			return item[0] != null;
		});
		item[0].performClick();
		waitFor(screen::isFinishing);
		assertEquals(8001, shadowOf(screen).getResultCode());
		new Instrumentation().callActivityOnResume(home);
		// Same manual resume as in logInFromMineTab, so the header picks up the switched user.
		assertEquals(first.getUserName(), header(home));

		Activity again = restart();
		// The header must show the first user after the restart, which proves the choice was saved
		// and not only held in memory.
		waitFor(() -> first.getUserName().equals(header(again)));
		assertEquals(first.getUserId(), BaseApplication.currentUser.getUserId());
	}

	/** Logout from the home's Mine tab lasts: the next start logs nobody in. */
	@Test
	public void logoutLastsAcrossRestart() throws Exception {
		registerAndLogIn(newPhone(), "123456");
		MainActivity home = (MainActivity) Launch.home();
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_L2));
		Launch.idle(100);
		home.findViewById(ViewIds.accountLogout).performClick();

		Activity again = restart();
		// the start's request: the saved user logs in again, if there is one
		TaskResult<UserInfo>[] login = new TaskResult[1];
		ApiRequests.requestUserInfo(context, new ModelCallback<UserInfo>() {
			@Override
			public void onResult(TaskResult<UserInfo> result) {
				login[0] = result;
			}
		}, false).execute(context);
		waitFor(() -> login[0] != null);
		// A non-zero code means no saved user was logged in again; the user stays null and the
		// header shows the logged-out text.
		assertTrue(login[0].getCode() != 0);
		assertNull(BaseApplication.currentUser);
		assertEquals("未登录", header(again));
	}
}
