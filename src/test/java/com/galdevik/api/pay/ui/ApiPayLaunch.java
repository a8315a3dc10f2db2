/*
 * Sends one ApiPayJobsTest pay request as a game would and prints the pay screen's activity name
 * and every text shown on it.
 */
package com.galdevik.api.pay.ui;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The game's part, as an example: binds the pay service, sends a signed pay request (signed with
 * this example's own key pair, set as the test setting) and prints the pay screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiPayLaunch {

	public static void main(String[] args) {
		// Runs this class through JUnit so the Robolectric runner sets up Android; failures print
		// their traces and the exit code is 0 only on success.
		Result r = JUnitCore.runClasses(ApiPayLaunch.class);
		r.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		ApiPayJobsTest game = new ApiPayJobsTest();
		// setUp is called by hand because JUnit runs no @Before of another class; it starts
		// StandInServer, installs the key and binds the service.
		game.setUp();
		Activity a = game.openPayScreen("cp-example", 7).get();
		System.out.println("screen: " + a.getClass().getName());
		print(a.getWindow().getDecorView());
	}

	/**
	 * Walks the view tree depth first, printing only TextViews shown on screen.
	 */
	static void print(View v) {
		if (v instanceof TextView && v.isShown()) System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
	}
}
