/*
 * Opens SetUpActivity the way the action router does, with ACTION_TO_JUMP 6002 and external true.
 * It checks that clicking tiles, or moving focus with the D-pad and pressing OK, starts the
 * expected screens. It also builds the system information, storage, volume and other setting
 * screens to check that their views fill in. Finally it drives the factory reset dialog through to
 * the service intent it starts. Waits reuse AccountJobsTest.waitFor, and key presses go through
 * Launch.press.
 */
package com.nordabex.tcltvmarket.control.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdevik.tvmarket.Launch;
import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.home.activity.PrivacyResetActivity;
import com.nordabex.tcltvmarket.home.activity.SetUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The setting page opened by the action router, its items, and the system pages. */
@RunWith(TclTestRunner.class)
public class SettingPagesTest {

	@Test
	public void setUpPageOpensItsItems() throws Exception {
		Intent intent = new Intent(BaseApplication.context, SetUpActivity.class).putExtra("ACTION_TO_JUMP", 6002)
				.putExtra("external", true);
		final SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class, intent).setup().get();
		// The tiles only get listeners once the page has finished setting up, so an earlier click
		// would start nothing; the first tile having a listener is the ready signal.
		AccountJobsTest.waitFor(() -> setUp.findViewById(R.id.account_manage).hasOnClickListeners());
		// items and screens are parallel arrays in which index i pairs a tile with the activity
		// its click must start; voice_setting leads to AboutUsActivity.
		int[] items = { R.id.account_manage, R.id.language_setting, R.id.gamepad_setting, R.id.voice_setting };
		Class<?>[] screens = { AccountManagerActivity.class, UpdateActivity.class, GamepadChoiceActivity.class,
				AboutUsActivity.class };
		for (int i = 0; i < items.length; i++) {
			setUp.findViewById(items[i]).performClick();
			Intent next = shadowOf(setUp).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// Each started screen is also set up, so a crash while it is created fails the test.
			Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup();
		}
	}

	@Test
	public void systemPagesOpen() {
		SystemInfoActivity info = Robolectric.buildActivity(SystemInfoActivity.class).setup().get();
		assertTrue(((TextView) info.findViewById(R.id.systeminfo_androidversion)).getText().length() > 0);
		StoragerActivity storage = Robolectric.buildActivity(StoragerActivity.class).setup().get();
		// Only the unit suffix is checked, because the total depends on the host.
		assertTrue(((TextView) storage.findViewById(R.id.systemtotalmemory)).getText().toString().endsWith("GB"));
		VoiceCtrActivity voice = Robolectric.buildActivity(VoiceCtrActivity.class).setup().get();
		voice.findViewById(R.id.dialog_plus).performClick();
		// After one click on dialog_plus, the seek bar must match the music stream volume read
		// back from the screen's own audioManager.
		assertEquals(voice.audioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC),
				((SeekBar) voice.findViewById(R.id.sb_dialog)).getProgress());
		// These screens only need to build without throwing; assertNotNull labels a failure with
		// the class name.
		for (Class<? extends Activity> page : new Class[] { GameClassifyActivity.class, FindPassWordActivity.class,
				ConfirmPasswordActivity.class }) {
			assertNotNull(page.getName(), Robolectric.buildActivity(page).setup().get().getWindow().getDecorView());
		}
	}

	@Test
	public void factoryResetWithEraseSdStartsTheFormatAndResetService() {
		PrivacyResetActivity reset = Robolectric.buildActivity(PrivacyResetActivity.class).setup().get();
		((CheckBox) reset.findViewById(R.id.eraseSdCheckBox)).setChecked(true);
		// With the erase box checked, confirming must start a service whose action is
		// FORMAT_AND_FACTORY_RESET and finish the screen.
		reset.findViewById(R.id.privacy_reset_layout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work the positive button posted, before the started service is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(reset).getNextStartedService();
		assertEquals(PrivacyResetActivity.FORMAT_AND_FACTORY_RESET, started.getAction());
		assertTrue(reset.isFinishing());
	}

	@Test
	public void remoteMovesAcrossTheSetUpTilesAndOkOpensTheFocusedOne() throws Exception {
		Intent intent = new Intent(BaseApplication.context, SetUpActivity.class).putExtra("ACTION_TO_JUMP", 6002)
				.putExtra("external", true);
		final SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class, intent).setup().get();
		AccountJobsTest.waitFor(() -> setUp.findViewById(R.id.account_manage).hasOnClickListeners());
		// down onto the first tile, right along the top row, down, left to the tile below the first, up to it
		int[] keys = { KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN,
				KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT };
		// focused[i] is the tile that must hold focus after keys[i]; the two final RIGHT presses
		// go to language_setting and then to video_info.
		int[] focused = { R.id.account_manage, R.id.language_setting, R.id.voice_setting, R.id.gamepad_setting,
				R.id.account_manage, R.id.language_setting, R.id.video_info };
		for (int i = 0; i < keys.length; i++) {
			Launch.press(setUp, keys[i]);
			// Comparing resource entry names instead of raw ids makes a failure show readable
			// names.
			assertEquals(setUp.getResources().getResourceEntryName(focused[i]), setUp.getResources().getResourceEntryName(setUp.getWindow().getCurrentFocus().getId()));
		}
		// CENTER acts on the focused video_info tile, which must start VideoTutorActivity.
		Launch.press(setUp, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(VideoTutorActivity.class.getName(), shadowOf(setUp).getNextStartedActivity().getComponent().getClassName());
	}
}
