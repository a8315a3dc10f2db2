/*
 * Follows the first-boot path through the pairing screens. With no bonded gamepad,
 * BootChoiceActivity goes to ConnBTActivity, which shows its disconnected page; its next button
 * finishes it and starts DeviceIdActivity flagged as boot. The second test starts at
 * ConnSuccessActivity, which hands over after a delay to ConnectionActivity, which goes straight
 * on to DeviceIdActivity. Delays are passed by advancing the main looper with idleFor, not by
 * waiting in real time.
 */
package com.nordabex.tcltvmarket.control.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The gamepad pairing screens, opened the way the first boot opens them. */
@RunWith(TclTestRunner.class)
public class PairingScreensTest {

	@Test
	public void splashWithoutAGamepadOpensPairingThenTheNetworkStep() {
		Activity splash = Robolectric.buildActivity(BootChoiceActivity.class).setup().get();
		// Fifteen seconds of looper time lets the splash's delayed hand-off run; unlike
		// StartJobsTest, no gamepad is paired here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		Intent toPairing = shadowOf(splash).getNextStartedActivity();
		assertEquals(ConnBTActivity.class.getName(), toPairing.getComponent().getClassName());

		ConnBTActivity pairing = Robolectric.buildActivity(ConnBTActivity.class, toPairing).setup().get();
		// 600 ms lets the screen's work after start settle before the page visibility is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// no gamepad connected: the disconnected page and its status
		assertEquals(View.VISIBLE, pairing.findViewById(R.id.charge_disconntected_page).getVisibility());
		assertEquals(View.GONE, pairing.findViewById(R.id.charge_search_page).getVisibility());
		pairing.findViewById(R.id.charge_next_button).performClick();
		assertTrue(pairing.isFinishing());
		Intent toDeviceId = shadowOf(pairing).getNextStartedActivity();
		assertEquals(DeviceIdActivity.class.getName(), toDeviceId.getComponent().getClassName());
		// The default of false makes the check fail if the extra is missing.
		assertTrue(toDeviceId.getBooleanExtra("is_boot_activity", false));
	}

	@Test
	public void connectedSplashMovesOnToTheConnectionStep() {
		Activity success = Robolectric.buildActivity(ConnSuccessActivity.class).setup().get();
		// Three seconds of looper time covers this screen's delayed hand-off.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent toConnection = shadowOf(success).getNextStartedActivity();
		assertEquals(ConnectionActivity.class.getName(), toConnection.getComponent().getClassName());

		Activity connection = Robolectric.buildActivity(ConnectionActivity.class, toConnection).setup().get();
		// ConnectionActivity starts DeviceIdActivity during its own setup, with no looper time
		// needed.
		Intent toDeviceId = shadowOf(connection).getNextStartedActivity();
		assertEquals(DeviceIdActivity.class.getName(), toDeviceId.getComponent().getClassName());
	}
}
