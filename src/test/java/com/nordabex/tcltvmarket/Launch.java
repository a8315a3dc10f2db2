/*
 * Runs tcltvmarket's start-up path in one Robolectric test and prints the visible text of each
 * screen. start prepares the device with an ANDROID_ID and one bonded Bluetooth device, then runs
 * the splash until it starts the next activity. It builds the device id screen from that intent,
 * waits for it to finish, and builds the home from whatever it started, if anything. main runs the
 * same test outside a build tool and turns its outcome into the exit status.
 */
package com.nordabex.tcltvmarket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordabex.tcltvmarket.control.start.BootChoiceActivity;
import com.nordabex.tcltvmarket.control.start.DeviceIdActivity;
import com.nordabex.tcltvmarket.home.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.Collections;

import standin.StandInServer;

/**
 * Starts tcltvmarket the way the TV does: its launcher (the splash), then the device id screen,
 * which asks the stand-in hall server for the device id, then the home it opens; prints each screen.
 */
@RunWith(TclTestRunner.class)
public class Launch {
	public static void main(String[] args) {
		Result r = JUnitCore.runClasses(Launch.class);
		// Only failures are printed; exit status 0 means every test passed, 1 otherwise.
		r.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		StandInServer.start();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice pad = adapter.getRemoteDevice("00:11:22:33:44:55");
		// BluetoothClass has no public constructor, so it is built through reflection from the int
		// 1480 and given to the bonded device.
		shadowOf(pad).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class, ClassParameter.from(int.class, 1480)));
		shadowOf(adapter).setBondedDevices(Collections.singleton(pad));

		Activity splash = Robolectric.buildActivity(BootChoiceActivity.class).setup().get();
		show(splash);
		// Advances 15 seconds of main-looper time so the splash's delayed work runs and it starts
		// the next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		Intent toDeviceId = shadowOf(splash).getNextStartedActivity();
		DeviceIdActivity deviceId = Robolectric.buildActivity(DeviceIdActivity.class, toDeviceId).setup().get();
		show(deviceId);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// After 5 seconds of looper time, up to 200 more rounds of idle plus a 25 ms sleep let the
		// device id request finish and the screen close itself.
		for (int i = 0; i < 200 && !deviceId.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		// Prints an empty string when no device id was stored.
		System.out.println("device id: " + deviceId.getSharedPreferences("deviceInfo", 0).getString("DEVICE_DEVICE_ID", ""));
		Intent next = shadowOf(deviceId).getNextStartedActivity();
		// No next screen is not a failure: the run prints that and ends.
		if (next == null) {
			System.out.println("next screen: none");
			return;
		}
		// the home it opens, once its game centre has its content from the stand-in
		Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// 100 steps of 100 ms give the home 10 seconds of looper time, and the sleeps give its
		// background loading real time, before its text is printed.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(25);
		}
		show(home);
	}

	static void show(Activity a) {
		System.out.println("screen: " + a.getClass().getName());
		print(a.getWindow().getDecorView());
	}

	static void print(View v) {
		// isShown leaves out text in hidden subtrees, and TextView subclasses such as buttons are
		// printed too; the walk is depth-first in child order.
		if (v instanceof TextView && v.isShown()) System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
	}
}
