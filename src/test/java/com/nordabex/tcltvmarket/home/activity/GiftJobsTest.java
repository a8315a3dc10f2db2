/*
 * Runs the gift-pack flow against StandInServer. openGiftPacks opens the pack grid and waits for
 * its two packs, and openFirstGift clicks the first pack and builds the detail screen from the
 * intent that click started. Each test first sets the login state in the "account" preferences.
 * With no LOGIN_USER_ID, receiving starts AccountActivity; with one, a code is stored and the
 * received-gifts screen lists it. The last test logs in through the account screen itself and then
 * pauses and resumes the packs screen so it reloads.
 */
package com.nordabex.tcltvmarket.home.activity;

import static com.nordabex.tcltvmarket.home.activity.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.app.BaseApplication;
import com.nordabex.tcltvmarket.control.start.AccountActivity;
import com.nordabex.tcltvmarket.utils.GiftUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** Gift packs: receiving a code needs a login; the received code is listed under received gifts, also right after that login. */
@RunWith(TclTestRunner.class)
public class GiftJobsTest {

	/**
	 * Starts the server once for the whole class, before any screen loads its data.
	 */
	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	static ActivityController<GiftPacksActivity> openGiftPacks() throws InterruptedException {
		// The device id is set before the activity is built, so every run sends the same one.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		// A static flag, set before building; it stays set for later tests in the same process.
		BaseApplication.isHasGiftUpdate = true;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftPacksActivity.class).putExtra("ACTION_TO_JUMP", 6010);
		ActivityController<GiftPacksActivity> screen = Robolectric.buildActivity(GiftPacksActivity.class, intent).setup();
		final GiftPacksActivity packs = screen.get();
		// until the list is shown: the loading thread stores, sorts and re-reads it before the grid shows
		waitFor(() -> packs.giftInfos != null && packs.giftInfos.size() == 2 && packs.giftGridView.getVisibility() == android.view.View.VISIBLE);
		return screen;
	}

	static GiftDetailActivity openFirstGift(GiftPacksActivity packs) {
		// Clicks position 0 with no view, which fires the grid's item click handler; the detail
		// screen is then built from the intent that click started.
		packs.giftGridView.performItemClick(null, 0, 0);
		Intent detail = shadowOf(packs).getNextStartedActivity();
		return Robolectric.buildActivity(GiftDetailActivity.class, detail).setup().get();
	}

	@Test
	public void receivingAGiftCodeNeedsALogin() throws Exception {
		// Clearing the preferences drops any LOGIN_USER_ID left by another test, so no user is
		// logged in.
		RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit().clear().commit();
		GiftDetailActivity detail = openFirstGift(openGiftPacks().get());
		detail.receiveButton.performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void receivedGiftCodeIsListedUnderReceivedGifts() throws Exception {
		// User id 7 counts as logged in, and the same id is used below to look up the stored code.
		RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit().putInt("LOGIN_USER_ID", 7).commit();
		GiftPacksActivity packs = openGiftPacks().get();
		String packId = packs.giftInfos.get(0).getGiftPackageid();
		GiftDetailActivity detail = openFirstGift(packs);
		detail.receiveButton.performClick();
		// Receiving completes asynchronously, so the test polls until getGiftCode returns a
		// non-empty code for this pack and user.
		waitFor(() -> !GiftUtils.getGiftCode(packId, 7).isEmpty());
		String code = GiftUtils.getGiftCode(packId, 7);

		// The action button on the packs screen starts the received-gifts screen, which is built
		// from that intent.
		packs.findViewById(com.nordabex.tcltvmarket.R.id.gift_action_button).performClick();
		Intent mine = shadowOf(packs).getNextStartedActivity();
		final ShowReceivedGiftActivity received = Robolectric.buildActivity(ShowReceivedGiftActivity.class, mine).setup().get();
		// The received list loads asynchronously; exactly one entry is expected, the code just
		// received.
		waitFor(() -> received.giftList != null && received.giftList.size() == 1);
		assertEquals(code, received.giftList.get(0).getGiftCode());
	}

	@Test
	public void codeReceivedRightAfterLoggingInFromAGiftIsListed() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit().clear().commit();
		ActivityController<GiftPacksActivity> screen = openGiftPacks();
		final GiftPacksActivity packs = screen.get();
		String packId = packs.giftInfos.get(0).getGiftPackageid();

		// receiving asks for a login: the tester logs in and comes back to the gift packs
		GiftDetailActivity detail = openFirstGift(packs);
		detail.receiveButton.performClick();
		// Builds the account screen from the intent the receive button started, so it keeps that
		// intent's extras.
		final AccountActivity login = Robolectric.buildActivity(AccountActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		((EditText) login.findViewById(R.id.account)).setText("tester");
		((EditText) login.findViewById(R.id.password)).setText("tv-secret");
		login.findViewById(R.id.confirmbtn).performClick();
		// Confirming the login finishes the account screen once it succeeds, so finishing marks
		// the end of the login.
		waitFor(login::isFinishing);
		// Pausing and resuming the packs screen makes it reload. The waits below expect the
		// logged-in user to have id 1001.
		screen.pause().resume();
		// Waits until user 1001's packs are stored and the reloaded grid is shown, so the next
		// receive belongs to that user.
		waitFor(() -> GiftUtils.getGiftInfosFromDB(1001).size() == 2 && packs.giftInfos.size() == 2 && packs.giftGridView.getVisibility() == android.view.View.VISIBLE);

		openFirstGift(packs).receiveButton.performClick();
		waitFor(() -> !GiftUtils.getGiftCode(packId, 1001).isEmpty());
		packs.findViewById(R.id.gift_action_button).performClick();
		final ShowReceivedGiftActivity received = Robolectric.buildActivity(ShowReceivedGiftActivity.class,
				shadowOf(packs).getNextStartedActivity()).setup().get();
		waitFor(() -> received.giftList != null && received.giftList.size() == 1);
		// The code is read again for user 1001 and must match the only listed entry.
		assertEquals(GiftUtils.getGiftCode(packId, 1001), received.giftList.get(0).getGiftCode());
	}
}
