/*
 * Checks the notice flow under Robolectric. An implicit intent with the notices action must
 * resolve to NewsActivity, and that activity's adapter must fill with two notices fetched after
 * setup. Clicking the first row must start NewsDetailActivity with that notice's title and content
 * as extras, and the detail screen must then show the title. waitFor is the polling helper that
 * the other tests in this package import; it pumps the main looper because the list loads
 * asynchronously.
 */
package com.nordabex.tcltvmarket.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.model.entity.NoticeInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Notices: the notices action opens the list with the stand-in's notices, and a notice opens its text. */
@RunWith(TclTestRunner.class)
public class NoticeJobsTest {

	@BeforeClass
	public static void server() {
		// Runs once per class, before any test, so the notice request the activity makes has a
		// server to answer it.
		StandInServer.start();
	}

	/**
	 * Polls for up to 60 seconds. Each pass advances the main looper's clock by 100 ms so posted
	 * and delayed callbacks run, then sleeps 25 ms so background threads can deliver. After the
	 * loop it idles once more and asserts, so a timeout fails with "condition not reached" instead
	 * of returning quietly.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	@Test
	public void noticesActionListsTheNoticesAndOpensOne() throws Exception {
		// Gives code that reads Settings.Secure.ANDROID_ID a fixed value for this run.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		Intent action = new Intent("com.nordabex.tcltvmarket.NOTICES");
		// Resolving through the package manager checks the manifest's intent filter for the
		// action; a null result would fail on the next line with a NullPointerException.
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(action, 0);
		assertEquals(NewsActivity.class.getName(), target.activityInfo.name);
		final NewsActivity news = Robolectric.buildActivity(NewsActivity.class, action).setup().get();
		// The adapter fills only after the request completes, so the test polls for the two
		// notices instead of reading the count at once.
		waitFor(() -> news.adapter.getCount() == 2);
		NoticeInfo first = (NoticeInfo) news.adapter.getItem(0);
		// performItemClick passes no view, position 0 and id 0 to the list's click listener.
		news.noticeList.performItemClick(null, 0, 0);
		// The started intent is only recorded, not launched, so the detail activity is built from
		// it by hand below.
		Intent detail = shadowOf(news).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(first.getTitle(), detail.getStringExtra("title"));
		assertEquals(first.getContent(), detail.getStringExtra("NoticeDetail"));
		// Rules out both sides being empty, which would let the content comparison above pass
		// without checking anything.
		assertTrue(first.getContent().length() > 0);
		NewsDetailActivity shown = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
		assertEquals(first.getTitle(), ((TextView) shown.findViewById(R.id.news_detail_title)).getText().toString());
	}
}
