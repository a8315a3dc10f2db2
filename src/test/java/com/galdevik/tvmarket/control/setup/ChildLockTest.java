/*
 * Drives the settings child lock through three screens in a row, and the "childlock" preferences
 * carry state from one step to the next, so the steps only hold in this order. First a new PIN
 * "1234" is set with age 18. Then the age is changed to 12, which needs that PIN. Last, the PIN is
 * changed to "5678" by entering the old one first, and the age must survive. Each step clicks on
 * SetupChildlockActivity, pops the intent it started and builds that screen with the helpers.
 */
package com.galdevik.tvmarket.control.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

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
 * The child lock from the settings screen: set a PIN with an age, change the age with it, change
 * the PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildLockTest {

	/** The image loader is a process-wide singleton: a test of the other program may have set it up first. */
	@Before
	public void resetImageLoader() {
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
	}


	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws Exception {
		// The target class comes from the intent's component, so one helper can open whichever
		// screen the lock screen chose to start.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Types the PIN into the shared password field and presses confirm; every lock screen here
	 * uses the same two view ids.
	 */
	private static void enter(Activity screen, String pin) {
		((EditText) screen.findViewById(R.id.childlock_password_field)).setText(pin);
		screen.findViewById(R.id.childlock_password_confirm).performClick();
	}

	@Test
	public void setChangeAgeAndChangePin() throws Exception {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("childlock", 0);
		SetupChildlockActivity lock = Robolectric.buildActivity(SetupChildlockActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SetupChildlockActivity.class)).setup().get();

		// no PIN yet: 18 asks for a new PIN, which is saved with that age
		lock.findViewById(R.id.radio_age_18).performClick();
		// getNextStartedActivity removes the intent it returns, so each later call sees only the
		// screen started after it.
		Intent next = shadowOf(lock).getNextStartedActivity();
		// The default 0 makes a missing extra fail the check instead of passing.
		assertEquals(18, next.getIntExtra("age", 0));
		Activity set = open(next);
		enter(set, "123");
		// A three-digit PIN is refused: the screen stays open and waits for another entry.
		assertTrue(!set.isFinishing());
		enter(set, "1234");
		assertTrue(set.isFinishing());
		// The default 100 is not a tested age, so a value that was never saved cannot pass as 18.
		assertEquals(18, prefs.getInt("age", 100));
		assertEquals("1234", prefs.getString("password", ""));

		// another age needs the PIN: a wrong one is refused
		lock.findViewById(R.id.radio_age_12).performClick();
		Activity newAge = open(shadowOf(lock).getNextStartedActivity());
		enter(newAge, "0000");
		// The wrong PIN leaves the stored age at 18.
		assertEquals(18, prefs.getInt("age", 100));
		enter(newAge, "1234");
		assertEquals(12, prefs.getInt("age", 100));

		// change the PIN: the old one first, then the new one
		lock.findViewById(R.id.button_action).performClick();
		Activity modify = open(shadowOf(lock).getNextStartedActivity());
		// A wrong old PIN leaves the stored password unchanged.
		enter(modify, "9999");
		assertEquals("1234", prefs.getString("password", ""));
		// The modify screen takes two entries in order, first the old PIN and then the new one,
		// and it finishes only after the second.
		enter(modify, "1234");
		enter(modify, "5678");
		assertTrue(modify.isFinishing());
		assertEquals("5678", prefs.getString("password", ""));
		// Changing the PIN keeps the age set in the previous step.
		assertEquals(12, prefs.getInt("age", 100));
	}
}
