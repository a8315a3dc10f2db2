/*
 * Walks the update flow on UpdateActivity: click the main item, confirm, wait for the server's
 * offer, accept it, then wait for the install intent. The offer must mention 2.0. The intent must
 * be an ACTION_VIEW of the package-archive type, pointing at the APK under the app's files
 * directory. That file's length must equal HallAccountRoutes.PACKAGE_SIZE. Waits use
 * AccountJobsTest.waitFor.
 */
package com.nordabex.tcltvmarket.control.setting;

import static com.nordabex.tcltvmarket.control.setting.AccountJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.HallAccountRoutes;
import standin.StandInServer;

/** Check for an update of the market from the update screen and download it. */
@RunWith(TclTestRunner.class)
public class UpdateJobTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	/** An alert that isn't the one given, nor the progress dialog of the check. */
	private static boolean alertShownAfter(Dialog before) {
		// ProgressDialog extends AlertDialog, so the instanceof test alone would also accept the
		// checking spinner; excluding it and comparing identity with before leaves only a new
		// alert that is showing.
		Dialog latest = ShadowDialog.getLatestDialog();
		return latest != before && latest instanceof AlertDialog && !(latest instanceof ProgressDialog) && latest.isShowing();
	}

	@Test
	public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
		final UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
		activity.findViewById(R.id.update_main_item).performClick();
		// The cast assumes the click shows an AlertDialog; ShadowDialog returns the most recently
		// created dialog.
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		waitFor(() -> alertShownAfter(confirm));
		final AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(offer).getMessage().toString().contains("2.0"));
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// peek leaves the intent queued, so the next line can consume it.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals(new File(activity.getFilesDir(), "com.nordabex.tcltvmarket.apk"), apk);
		// An exact length shows the download was written in full.
		assertEquals(HallAccountRoutes.PACKAGE_SIZE, apk.length());
	}
}
