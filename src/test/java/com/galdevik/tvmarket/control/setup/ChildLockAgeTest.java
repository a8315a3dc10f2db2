/*
 * Checks that a game rated above the stored child-lock age asks for the PIN before it is
 * downloaded. The "childlock" preferences get age 12 and PIN "1234", and
 * MyGameActivity.checkAgeAndDownload is called with an 18+ game. The test then follows the intent
 * it started for a result into SetupChildlockSetPasswordActivity. A wrong PIN there must not give
 * RESULT_OK, and the right one must.
 */
package com.galdevik.tvmarket.control.setup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.control.mygame.activity.MyGameActivity;
import com.galdevik.tvmarket.entity.dao.GameInfo;
import com.galdevik.tvmarket.model.database.SyncDbFacade;
import com.galdevik.tvmarket.model.entity.MyGameInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChildLockAgeTest {

	/**
	 * My Games lives in one database for the whole test run, and the image loader is a process-wide
	 * singleton that a test of the other program may have set up: each test starts afresh.
	 */
	@Before
	public void freshState() {
		SyncDbFacade.deleteWhere(MyGameInfo.class, "");
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
	}
	@Test
	public void gameAboveTheAgeAsksForThePin() throws Exception {
		// Mode 0 is a private file. commit() writes before it returns, so the values are in place
		// when checkAgeAndDownload reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("childlock", 0).edit()
				.putInt("age", 12).putString("password", "1234").commit();
		// A bare Activity acts as the caller, so its shadow records what checkAgeAndDownload
		// starts.
		Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
		GameInfo game = new GameInfo();
		game.setGameId("101");
		game.setPackageName("com.example.racer");
		// 18 is above the stored 12, so this game takes the lock path instead of downloading at
		// once.
		game.setFitAge(18);
		MyGameActivity.checkAgeAndDownload(detail, game);
		// The lock screen must be started for a result: the plain started-activity queue is not
		// consulted here.
		Intent lock = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(SetupChildlockSetPasswordActivity.class.getName(), lock.getComponent().getClassName());
		// The recorded intent itself builds the PIN screen, so any extras the caller put in it
		// reach the screen.
		SetupChildlockSetPasswordActivity pin = Robolectric.buildActivity(SetupChildlockSetPasswordActivity.class, lock).setup().get();
		((EditText) pin.findViewById(R.id.childlock_password_field)).setText("0000");
		pin.findViewById(R.id.childlock_password_confirm).performClick();
		// After "0000" the result code must still be canceled, and the same screen instance stays
		// in use for the second try.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(pin).getResultCode());
		((EditText) pin.findViewById(R.id.childlock_password_field)).setText("1234");
		pin.findViewById(R.id.childlock_password_confirm).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
	}
}
