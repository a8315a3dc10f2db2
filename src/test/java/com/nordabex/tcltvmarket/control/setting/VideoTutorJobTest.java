/*
 * Checks that VideoTutorActivity fills its slots with the titles the StandInServer returns.
 * Choosing the first slot and confirming must start LandPlayVideoActivity with the extras that
 * screen reads: the title as cache name, a files.do URL on the market.server system property, and
 * is_play_local false. Its own waitFor pumps the looper in 100 ms steps for up to 60 seconds, then
 * idles once more and asserts.
 */
package com.nordabex.tcltvmarket.control.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.control.land.activity.LandPlayVideoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The video tutorial: the stand-in's tutorial videos in the three slots; choosing one and confirming plays it. */
@RunWith(TclTestRunner.class)
public class VideoTutorJobTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	/**
	 * Whether the loop ends by success or by timeout, one more idle delivers anything posted at
	 * the last moment; the assertion then decides, failing with "condition not reached".
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	@Test
	public void tutorialVideoPlaysAfterConfirming() throws Exception {
		// Sets the same fixed ANDROID_ID that StartJobsTest uses as the device code, before the
		// screen is built.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		final VideoTutorActivity tutor = Robolectric.buildActivity(VideoTutorActivity.class).setup().get();
		final TextView second = (TextView) tutor.findViewById(R.id.vt_second_name);
		// The second slot's title is the signal that the list has loaded; contentEquals compares
		// the CharSequence without converting it first.
		waitFor(() -> "Installing a game".contentEquals(second.getText()));
		assertEquals("Pairing a gamepad", ((TextView) tutor.findViewById(R.id.vt_first_name)).getText().toString());

		tutor.findViewById(R.id.vt_first_item).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent play = shadowOf(tutor).getNextStartedActivity();
		assertEquals(LandPlayVideoActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("Pairing a gamepad", play.getStringExtra("video_cache_name"));
		// startsWith allows any further query after the file name, such as a size.
		assertTrue(play.getStringExtra("URL").startsWith(System.getProperty("market.server") + "/market/files.do?file=pairing-a-gamepad.mp4"));
		// The default of true makes the check fail if the extra is missing.
		assertFalse(play.getBooleanExtra("is_play_local", true));
	}
}
