/*
 * Runs VersionManager.checkVersion against StandInServer to check how answering "later" limits
 * later offers. offerAndPutOff makes a direct check (last boolean false), waits until an offer
 * dialog is showing, presses its negative button and lets the main looper run. The tests then make
 * silent checks (last boolean true) and compare the latest dialog with the one that was put off,
 * read latestVerInfo, and in one case rewrite the cached answer through the manager's helper.
 */
package com.nordabex.tcltvmarket.utils.version;

import static com.nordabex.tcltvmarket.control.setting.AccountJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The rules of the version check: "later" and the silent check. */
@RunWith(com.nordabex.tcltvmarket.TclTestRunner.class)
public class VersionManagerTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	/**
	 * ProgressDialog is a subclass of AlertDialog, so it is excluded explicitly: a progress dialog
	 * shown while the request runs must not count as the offer.
	 */
	private static boolean offerShown() {
		Dialog latest = ShadowDialog.getLatestDialog();
		return latest instanceof AlertDialog && !(latest instanceof ProgressDialog) && latest.isShowing();
	}

	/** Asks directly, waits for the offer and answers it with "later". */
	private static Dialog offerAndPutOff(VersionManager manager) throws Exception {
		manager.checkVersion("com.nordabex.tcltvmarket", "10101", 0, false, null);
		waitFor(() -> offerShown());
		Dialog offer = ShadowDialog.getLatestDialog();
		((AlertDialog) offer).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return offer;
	}

	@Test
	public void laterKeepsASilentCheckFromOfferingAgainUntilAskedDirectly() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final VersionManager manager = new VersionManager(activity, "TV00000001");
		final Dialog offer = offerAndPutOff(manager);

		// silent: from the cached answer, no offer
		manager.checkVersion("com.nordabex.tcltvmarket", "10101", 0, true, null);
		// The sleep and idle give background work time to post a dialog, so that assertSame
		// afterwards shows that no new offer appeared.
		waitFor(() -> manager.latestVerInfo != null);
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(offer, ShadowDialog.getLatestDialog());
		assertEquals(5, manager.latestVerInfo.getVersionCode());

		// silent within the interval: no request at all
		manager.checkVersion("com.nordabex.tcltvmarket", "10101", 60000, true, null);
		Thread.sleep(200);
		assertEquals(null, manager.latestVerInfo);

		// asked directly, it is offered again
		manager.checkVersion("com.nordabex.tcltvmarket", "10101", 0, false, null);
		// The new offer must be a different dialog from the one answered with "later".
		waitFor(() -> offerShown() && ShadowDialog.getLatestDialog() != offer);
	}

	@Test
	public void laterPutsOffOnlyThatVersionSoASilentCheckOffersANewerOne() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final VersionManager manager = new VersionManager(activity, "TV00000001");
		final Dialog offer = offerAndPutOff(manager);

		// version 6 is published afterwards; the silent check reads it from the stored answer
		manager.helper.setValue("verionInfoCache10101", "{\"versionCode\":6,\"versionName\":\"1.6\"}");
		manager.checkVersion("com.nordabex.tcltvmarket", "10101", 0, true, null);
		waitFor(() -> offerShown() && ShadowDialog.getLatestDialog() != offer);
		assertEquals(6, manager.latestVerInfo.getVersionCode());
	}
}
