/*
 * Checks two Mine tab screens against StandInServer: finding a password with an SMS code, and the
 * About screen's QR image. The find-password test registers its phone through ApiRequests, logs
 * out and drives MineFindPasswordActivity with its keypad. It tries a wrong code before the one
 * UserCentreRoutes reports. The About test reaches its screen from the home's Mine tab and builds
 * it from the intent the home recorded. Waiting reuses AccountJobsTest.waitFor and toastText.
 */
package com.galdevik.tvmarket.control.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;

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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.UserCentreRoutes;

/** The Mine tab's find-password and About screens on the stand-in user centre. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

	private Context context;

	@Before
	public void setUp() {
		StandInServer.start();
		System.setProperty(StandInServer.PROPERTY, StandInServer.get().baseUrl());
		// the image loader is one per JVM: a test of the other program may have set it up with its own resources
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		context = RuntimeEnvironment.getApplication();
	}

	/**
	 * Same digit-to-key mapping as AccountJobsTest.press: '0' is key_button10.
	 */
	private static void press(Activity activity, String digits) {
		int[] keys = {R.id.key_button10, R.id.key_button1, R.id.key_button2, R.id.key_button3, R.id.key_button4,
				R.id.key_button5, R.id.key_button6, R.id.key_button7, R.id.key_button8, R.id.key_button9};
		for (char c : digits.toCharArray()) {
			activity.findViewById(keys[c - '0']).performClick();
		}
	}

	/**
	 * Unlike AccountJobsTest.registerAndLogIn, the captcha reply is only awaited and not required
	 * to be 0, and currentUser is not set. A failed code request shows up at the login assertion
	 * instead.
	 */
	private void register(String phone) {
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
		AccountJobsTest.waitFor(() -> sent[0] != -1);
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
		AccountJobsTest.waitFor(() -> login[0] != null);
		assertEquals(login[0].getMessage(), 0, login[0].getCode());
	}

	/** Find password: the phone gets an SMS code, and the phone with that code signs the user in; a wrong code is refused. */
	@Test
	public void findPasswordWithSmsCode() {
		// The prefix 136 and the clock's last eight digits keep these numbers apart from
		// AccountJobsTest's 139 numbers.
		String phone = String.format("136%08d", System.currentTimeMillis() % 100000000L);
		register(phone);
		// The screen is exercised with nobody logged in.
		BaseApplication.currentUser = null;
		MineFindPasswordActivity screen = Robolectric.buildActivity(MineFindPasswordActivity.class,
				new Intent(context, MineFindPasswordActivity.class)).setup().get();

		press(screen, phone);
		screen.findViewById(ViewIds.findPasswordGetCaptcha).performClick();
		// Once the button has become unclickable, the code is read from UserCentreRoutes.
		AccountJobsTest.waitFor(() -> !screen.getCaptchaButton.isClickable());
		String code = UserCentreRoutes.smsCode(phone);

		screen.findViewById(ViewIds.findPasswordCaptcha).performClick();
		// Picks a six-digit code sure to differ from the real one: 111111 when the real code is
		// 000000, otherwise 000000.
		press(screen, code.equals("000000") ? "111111" : "000000");
		screen.findViewById(ViewIds.findPasswordSubmit).performClick();
		// Only a toast without that substring ends the wait, and the screen must then still be
		// open.
		AccountJobsTest.waitFor(() -> AccountJobsTest.toastText() != null && !AccountJobsTest.toastText().contains("验证码"));
		assertFalse(screen.isFinishing());

		screen.findViewById(ViewIds.findPasswordCaptcha).performClick();
		// keyClear empties the captcha field before the right code is typed.
		screen.findViewById(ViewIds.keyClear).performClick();
		press(screen, code);
		screen.findViewById(ViewIds.findPasswordSubmit).performClick();
		AccountJobsTest.waitFor(screen::isFinishing);
		// Success finishes the screen, and the last toast is compared after trimming whitespace.
		assertEquals("找回密码成功", AccountJobsTest.toastText().trim());
	}

	/** About, from the Mine tab's menu: the screen shows its QR code. */
	@Test
	public void aboutFromMineTabShowsQrCode() throws Exception {
		MainActivity home = (MainActivity) Launch.home();
		// The L2 key brings the home to its Mine tab, where the About item is.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_L2));
		Launch.idle(100);
		home.findViewById(ViewIds.about).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(MineAboutActivity.class.getName(), next.getComponent().getClassName());
		MineAboutActivity about = Robolectric.buildActivity(MineAboutActivity.class, next).setup().get();
		ImageView qr = about.findViewById(ViewIds.about_logo);
		// The QR image is set asynchronously; a BitmapDrawable with a positive width shows a real
		// bitmap was made.
		AccountJobsTest.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
		assertTrue(((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() > 0);
	}
}
