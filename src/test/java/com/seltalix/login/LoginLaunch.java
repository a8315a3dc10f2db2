/*
 * Can run on its own: main runs the one test through JUnitCore, prints each failure's trace and
 * exits with 0 or 1. The test starts StandInServer and opens the phone login screen with the login
 * parameters. Once the username field exists, it prints the screen's class and the text and hint
 * of every shown TextView in its window.
 */
package com.seltalix.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltalix.PayConfig;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The caller's part, as an example: starts the phone login screen MobileLoginActivity with the
 * login parameters under "seltalix_object_login" (as the market and the cashier do), then prints
 * the screen it reaches once the user centre's key has come.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginLaunch {

	public static void main(String[] args) {
		Result r = JUnitCore.runClasses(LoginLaunch.class);
		r.getFailures().forEach(f -> System.out.println(f.getTrace()));
		// The exit status follows the result, so a script running this class can test it.
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		StandInServer.start();
		PayConfig params = new PayConfig();
		params.put("atetid", "atet-1");
		params.put("channelid", "channel-1");
		params.put("devicecode", "code-1");
		params.put("deviceid", "device-1");
		Bundle bundle = new Bundle();
		bundle.putSerializable("seltalix_object_login", params);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileLoginActivity.class).putExtras(bundle);
		Activity a = Robolectric.buildActivity(MobileLoginActivity.class, intent).setup().get();
		LoginJobsTest.waitFor(() -> a.findViewById(ViewIds.et_username) != null);
		System.out.println("screen: " + a.getClass().getName());
		print(a.getWindow().getDecorView());
	}

	/**
	 * Walks the view tree depth first; an EditText is a TextView, so input fields print their text
	 * and hint too.
	 */
	static void print(View v) {
		if (v instanceof TextView && v.isShown()) System.out.println("  " + ((TextView) v).getText() + " " + ((TextView) v).getHint());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
	}
}
