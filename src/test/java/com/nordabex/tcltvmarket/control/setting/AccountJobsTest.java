/*
 * Drives the account screens: two register forms, the boot password check, login, profile update
 * and password recovery. Each outcome is checked on the server record through
 * HallAccountRoutes.account and in the "account" SharedPreferences on the device. Helpers fill
 * EditTexts by id, click the submit view and then call waitFor, which idles the main looper and
 * sleeps between checks so results posted from background work are delivered. waitFor is public
 * static because SettingPagesTest and UpdateJobTest reuse it. Several view ids are int literals
 * instead of R.id constants; if the generated ids no longer match, findViewById returns null and
 * the lookups fail.
 */
package com.nordabex.tcltvmarket.control.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.start.AccountActivity;
import com.nordabex.tcltvmarket.utils.AESCryptoUtils;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.HallAccountRoutes;
import standin.StandInServer;

/** Account jobs from the settings: register, log in, update the profile, find the password. */
@RunWith(TclTestRunner.class)
public class AccountJobsTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	/**
	 * Fails with "timed out" at the first check made after 60 seconds instead of falling through;
	 * a condition already true returns at once without idling.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * The preferences file the screens write login state into; tests both seed it and read it
	 * directly.
	 */
	private static SharedPreferences account() {
		return BaseApplication.context.getSharedPreferences("account", Context.MODE_PRIVATE);
	}

	/**
	 * A missing id gives a NullPointerException and a view of another type a ClassCastException,
	 * so a changed layout fails loudly here.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The register form (both register screens have its layout) filled in, the password twice, and sent; until the screen closes. */
	private static void register(Activity activity, String nickName, String username, String password, String email,
			String phone) throws Exception {
		type(activity, 2131427375, nickName);
		type(activity, 2131427377, username);
		type(activity, 2131427379, password);
		type(activity, 2131427381, password);
		type(activity, 2131427383, email);
		type(activity, 2131427385, phone);
		activity.findViewById(2131427387).performClick();
		// The activity finishing is the only completion signal; a form that is rejected and stays
		// open ends in the 60-second timeout.
		waitFor(() -> activity.isFinishing());
	}

	@Test
	public void registerKeepsTheNewAccount() throws Exception {
		// the way the login screen opens it
		Intent intent = new Intent(BaseApplication.context, AccountRegisterNewActivity.class).putExtra("is_boot_activity", false);
		final AccountRegisterNewActivity activity = Robolectric.buildActivity(AccountRegisterNewActivity.class, intent).setup().get();
		register(activity, "Newbie", "newbie", "secret-1", "newbie@example.com", "555-0101");

		// The server side is checked first: the record stored under the username must carry the
		// nickname.
		assertEquals("Newbie", HallAccountRoutes.account("newbie").get("nickName").getAsString());
		// The device must also record the new user under the username, with the nickname and the
		// register flag set.
		assertEquals("newbie", account().getString("LOGIN_USER_NAME", null));
		assertEquals("Newbie", account().getString("nickName", null));
		assertTrue(account().getBoolean("LOGIN_IS_REGISTER", false));
	}

	@Test
	public void olderRegisterScreenRegistersTheAccount() throws Exception {
		final AccountRegisterActivity activity = Robolectric.buildActivity(AccountRegisterActivity.class,
				new Intent(BaseApplication.context, AccountRegisterActivity.class)).setup().get();
		register(activity, "Oldie", "oldie", "secret-2", "oldie@example.com", "555-0102");
		// Only the server record is checked for the older screen; its local preferences are not
		// asserted.
		assertEquals("Oldie", HallAccountRoutes.account("oldie").get("nickName").getAsString());
	}

	@Test
	public void waitScreenConfirmsTheBootLoginsPassword() throws Exception {
		// Seeds the password encrypted under the same key the boot login uses (checked at the end
		// of StartJobsTest), so WaitActivity compares typed text against the decrypted value.
		account().edit().putString("LOGIN_PASSWORD", AESCryptoUtils.encrypt("AES_SEED_PLACEHOLDER", "tv-secret")).commit();
		WaitActivity activity = Robolectric.buildActivity(WaitActivity.class,
				new Intent(BaseApplication.context, WaitActivity.class)).setup().get();
		type(activity, 2131427412, "wrong");
		activity.findViewById(2131427413).performClick();
		// The check runs inside the click itself, so no waitFor is needed: a wrong entry leaves
		// the screen open right away.
		assertFalse(activity.isFinishing());
		type(activity, 2131427412, "tv-secret");
		activity.findViewById(2131427413).performClick();
		assertTrue(activity.isFinishing());
		// A match finishes the screen with RESULT_OK for whoever started it.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void loginFromTheAccountScreenOpensTheManager() throws Exception {
		ActivityController<AccountLoginActivity> login = Robolectric.buildActivity(AccountLoginActivity.class).setup();
		// With nobody logged in the click starts AccountActivity; getNextStartedActivity consumes
		// that intent, so the read after the resume sees only the next one.
		login.get().findViewById(2131427370).performClick();
		Intent next = shadowOf(login.get()).getNextStartedActivity();
		assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());

		final AccountActivity accountActivity = Robolectric.buildActivity(AccountActivity.class, next).setup().get();
		type(accountActivity, com.nordabex.tcltvmarket.R.id.account, "tester");
		type(accountActivity, com.nordabex.tcltvmarket.R.id.password, "tv-secret");
		accountActivity.findViewById(com.nordabex.tcltvmarket.R.id.confirmbtn).performClick();
		// Login completes asynchronously, and the already-login flag in preferences is the signal.
		waitFor(() -> account().getBoolean("LOGIN_USER_ALREADY_LOGIN", false));

		// Cycling the still-open login screen through pause and resume is what makes it start the
		// manager now that the flag is set.
		login.pause().resume();
		Intent manager = shadowOf(login.get()).getNextStartedActivity();
		assertEquals(AccountManagerActivity.class.getName(), manager.getComponent().getClassName());
		AccountManagerActivity managerActivity = Robolectric.buildActivity(AccountManagerActivity.class, manager).setup().get();
		assertEquals("tester", ((TextView) managerActivity.findViewById(2131427509)).getText().toString());
	}

	@Test
	public void profileUpdateReachesTheServerAndTheDevice() throws Exception {
		// Seeds a logged-in user 1001 named tester, so the update screen opens with an account to
		// edit.
		account().edit().putBoolean("LOGIN_USER_ALREADY_LOGIN", true).putInt("LOGIN_USER_ID", 1001)
				.putString("LOGIN_USER_NAME", "tester").putString("nickName", "Tester").commit();
		final AccountInfoUpdateActivty activity = Robolectric.buildActivity(AccountInfoUpdateActivty.class).setup().get();
		assertEquals("Tester", ((EditText) activity.findViewById(2131427356)).getText().toString());
		type(activity, 2131427356, "Captain");
		type(activity, 2131427359, "2 Test Road");
		activity.findViewById(2131427366).performClick();
		waitFor(() -> activity.isFinishing());

		// The nickname and the address must both reach the server record, and the local nickname
		// must change as well.
		assertEquals("Captain", HallAccountRoutes.account("tester").get("nickName").getAsString());
		assertEquals("2 Test Road", HallAccountRoutes.account("tester").get("address").getAsString());
		assertEquals("Captain", account().getString("nickName", null));
	}

	@Test
	public void findPasswordNeedsTheAccountsEmail() throws Exception {
		final FindPassWordActivity activity = Robolectric.buildActivity(FindPassWordActivity.class).setup().get();
		type(activity, com.nordabex.tcltvmarket.R.id.findpass_username, "tester");
		type(activity, com.nordabex.tcltvmarket.R.id.findpass_code, "someone@example.com");
		activity.findViewById(com.nordabex.tcltvmarket.R.id.findpassword_submit).performClick();
		// The fixed sleep gives the submit time to show the progress bar; without it the wait
		// below could pass before the request starts.
		Thread.sleep(300);
		waitFor(() -> activity.progressBar.getVisibility() != android.view.View.VISIBLE);
		// A mismatched email leaves the screen open.
		assertFalse(activity.isFinishing());

		type(activity, com.nordabex.tcltvmarket.R.id.findpass_code, "tester@example.com");
		activity.findViewById(com.nordabex.tcltvmarket.R.id.findpassword_submit).performClick();
		waitFor(() -> activity.isFinishing());
		// With the matching email the screen closes, and the latest toast must carry the
		// findpass_sent string.
		assertEquals(activity.getString(com.nordabex.tcltvmarket.R.string.findpass_sent), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}
}
