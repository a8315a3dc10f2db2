/*
 * Drives the gamepad settings. From SetupHandlelinkActivity, the first link type opens a detail
 * screen with handleType 1, whose link button shows the type 1 hint. The third detail opens the
 * virtual gamepad screen, and whether its checkbox is on depends only on the secure setting
 * "default_input_method". The first test sets that setting to a gamepad input method and expects
 * the box checked with the "on" text. The second sets nothing and expects it unchecked with the
 * "off" text.
 */
package com.galdevik.tvmarket.control.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galdevik.tvmarket.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gamepad settings from the settings menu: the link guide for a Bluetooth gamepad and the
 * virtual gamepad switch, which follows the TV's input method.
 */
@RunWith(RobolectricTestRunner.class)
public class GamepadSettingsTest {

	/** The image loader is a process-wide singleton: a test of the other program may have set it up first. */
	@Before
	public void resetImageLoader() {
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
	}


	@Test
	public void gamepadSettingsOpen() throws Exception {
		// the TV grants the Bluetooth permissions of the manifest at install
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH",
				"android.permission.BLUETOOTH_ADMIN", "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
		// The virtual gamepad screen reads this secure setting when it is created, so it must be
		// written before the screens are built.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "default_input_method",
				"com.galdevik.tvgamepad/.Input");
		SetupHandlelinkActivity link = Robolectric.buildActivity(SetupHandlelinkActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SetupHandlelinkActivity.class)).setup().get();

		// Clicking the first link type must start the guide with handleType 1. The default 0 in
		// the check below makes a missing extra fail.
		link.findViewById(R.id.handlelink_type1).performClick();
		Intent guide = shadowOf(link).getNextStartedActivity();
		assertEquals(1, guide.getIntExtra("handleType", 0));
		// The guide screen is built from the recorded intent, so it sees the handleType the link
		// screen chose.
		SetupHandlelinkDetailActivity detail = Robolectric.buildActivity(SetupHandlelinkDetailActivity.class, guide)
				.setup().get();
		// Pressing link on a type 1 guide replaces the message with the type 1 hint string.
		detail.findViewById(R.id.handlelink_link_button).performClick();
		assertEquals(detail.getString(R.string.mygame_handlelink_type1_hint),
				((TextView) detail.findViewById(R.id.handlelink_message)).getText().toString());

		// The same link screen is reused. Its shadow's queue is now empty after the pop above, so
		// the next started intent is the virtual gamepad screen.
		link.findViewById(R.id.handlelink_detail3).performClick();
		Intent virtual = shadowOf(link).getNextStartedActivity();
		SetupHandlelinkDetail3Activity pad = Robolectric.buildActivity(SetupHandlelinkDetail3Activity.class, virtual)
				.setup().get();
		// The box is checked because the input method set at the start of the test matches the
		// virtual gamepad.
		assertTrue(((CheckBox) pad.findViewById(R.id.gamepad_enable_check)).isChecked());
		assertEquals(pad.getString(R.string.mygame_gamepad_on),
				((TextView) pad.findViewById(R.id.gamepad_status_text)).getText().toString());
	}

	@Test
	public void virtualGamepadOpensOnATvWithoutAnInputMethodSet() throws Exception {
		// This test writes no input method setting, so the screen must come up with the box
		// unchecked and the "off" status.
		SetupHandlelinkDetail3Activity pad = Robolectric.buildActivity(SetupHandlelinkDetail3Activity.class,
				new Intent(RuntimeEnvironment.getApplication(), SetupHandlelinkDetail3Activity.class)).setup().get();
		assertFalse(((CheckBox) pad.findViewById(R.id.gamepad_enable_check)).isChecked());
		assertEquals(pad.getString(R.string.mygame_gamepad_off),
				((TextView) pad.findViewById(R.id.gamepad_status_text)).getText().toString());
	}
}
