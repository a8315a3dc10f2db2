/*
 * Runs tvmarket the way the device would start it and offers the helpers other tests use to reach
 * and drive its screens. The launcher intent comes from the package manager, and follow() keeps
 * opening whatever each screen starts until the wanted one appears. press() sends remote keys
 * through the window, and idle() is the one step that advances time: it moves the main looper's
 * clock and gives background threads a moment.
 */
package com.galdevik.tvmarket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import standin.StandInServer;

/**
 * Starts tvmarket the way Android would: Robolectric creates the Application from the manifest,
 * the launcher activity is found through the package manager and started with the stand-in
 * server running; each screen the program starts is opened in turn, and the screen reached is
 * printed (activity and visible texts).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	public static void main(String[] args) {
		// Runs this class through JUnit under the Robolectric runner; failures print their traces
		// and the exit code is 0 only on success.
		Result r = JUnitCore.runClasses(Launch.class);
		r.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		StandInServer.start();
		Activity a = home();
		// the notices come a moment after the content
		for (int i = 0; i < 10; i++) {
			// Ten rounds give 1 s of looper time and about 200 ms of real time.
			idle(100);
		}
		System.out.println("screen: " + a.getClass().getName());
		print(a.getWindow().getDecorView());
	}

	/**
	 * Starts the launcher and follows it to the home; gives the home once its startup ad (3 s) is
	 * over: its content shows and its first tab has the focus, so the keys work as on the TV.
	 */
	public static Activity home() throws Exception {
		// Up to 60 s of wall time; if the home is not reached, the last activity reached is
		// returned anyway.
		Activity home = follow(launch(), "com.galdevik.tvmarket.control.home.MainActivity", 60000);
		View content = home.findViewById(R.id.content_layout);
		// Up to 100 rounds of 100 ms, 10 s of looper time, for the content to show; a layout
		// without content_layout skips the wait.
		for (int i = 0; i < 100 && content != null && content.getVisibility() != View.VISIBLE; i++) {
			idle(100);
		}
		return home;
	}

	/** Starts the activity that the manifest names as launcher. */
	public static Activity launch() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// getLaunchIntentForPackage gives null when the manifest names no launcher, and start then
		// fails on it.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		return start(intent);
	}

	@SuppressWarnings("unchecked")
	static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Runs the main looper (and lets the background requests answer) until the activity named
	 * has been started, opening each activity that the current one starts; gives the last one
	 * reached when the time is up.
	 */
	public static Activity follow(Activity current, String target, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		// Ends at the target or when time is up, without failing; callers check the class they
		// get.
		while (!current.getClass().getName().equals(target) && System.currentTimeMillis() < end) {
			idle(100);
			// Only intents started by the current activity are followed, and each is removed from
			// its queue when taken.
			Intent next = shadowOf(current).getNextStartedActivity();
			// Intents without a component cannot be built into an activity and are dropped.
			if (next != null && next.getComponent() != null) {
				current = start(next);
			}
		}
		return current;
	}

	/**
	 * Presses a key of the remote on the activity's window: down and up go through the window's
	 * input stages as the device sends them, so a key no view takes moves the focus.
	 */
	public static void press(Activity activity, int keyCode) throws InterruptedException {
		ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
		if (!activity.hasWindowFocus()) {
			// the screen in front has the window focus, and keys go to it
			((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
			idle(100);
		}
		// Both down and up are sent, so views that act on release see a whole press; the idle
		// after runs the focus and click work they post.
		root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		idle(100);
	}

	/** Advances the main looper's clock and waits a little for background threads. */
	public static void idle(long millis) throws InterruptedException {
		// idleFor runs every task due within the advanced time, delayed ones included; the sleep
		// is real time for threads outside the looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		Thread.sleep(20);
	}

	/**
	 * Walks the view tree depth first, printing only TextViews shown on screen.
	 */
	static void print(View v) {
		if (v instanceof TextView && v.isShown()) System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
	}
}
