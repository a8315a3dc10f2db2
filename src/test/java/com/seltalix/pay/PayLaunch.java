/*
 * Runs PayFlatActivity_ under Robolectric, as a JUnit test or from main, and prints what its
 * screen shows once ready. The test starts StandInServer, passes an order in the intent, waits for
 * the QR code view, drains the main looper, then prints every visible text.
 */
package com.seltalix.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltalix.login.ViewIds;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The game's part, as an example: builds its order and starts the cashier PayFlatActivity_ with
 * the order under "object_pay", then prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayLaunch {

	/**
	 * Lets the test run without a build tool: each failure's stack trace is printed, and the exit
	 * code is 0 only when every test passed.
	 */
	public static void main(String[] args) {
		Result r = JUnitCore.runClasses(PayLaunch.class);
		r.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		StandInServer.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayFlatActivity_.class)
				.putExtra("object_pay", PayJobsTest.order("tv-1", 600, 0));
		Activity a = Robolectric.buildActivity(PayFlatActivity_.class, intent).setup().get();
		PayJobsTest.waitFor(() -> a.findViewById(ViewIds.qrCodeImage) != null && a.findViewById(ViewIds.qrCodeImage).isShown());
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("screen: " + a.getClass().getName());
		print(a.getWindow().getDecorView());
	}

	/**
	 * Depth-first walk of the view tree: prints each shown TextView, subclasses included, indented
	 * two spaces, then recurses into every child of a ViewGroup.
	 */
	static void print(View v) {
		if (v instanceof TextView && v.isShown()) System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
	}
}
