/*
 * Opens NoticeAreaActivity and polls for up to 60 seconds until its gift_view group has two
 * entries. The focused first entry must open GiftPacksActivity on the enter key, and clicking the
 * second entry must open NewsActivity. assertOpens resolves the next started intent through the
 * package manager, so it passes whether the intent names the screen or reaches it by action.
 */
package com.nordabex.tcltvmarket.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The gifts-and-notices area: its two entries, each opening its screen by the entry's action. */
@RunWith(TclTestRunner.class)
public class NoticeAreaJobTest {

	@Test
	public void entriesOpenGiftPacksAndNotices() throws Exception {
		NoticeAreaActivity area = Robolectric.buildActivity(NoticeAreaActivity.class).setup().get();
		final ViewGroup entries = (ViewGroup) area.findViewById(R.id.gift_view);
		// Polls like HomeJobsTest's waitFor but advances the clock 50 ms each round, so delayed
		// posts run while the entries load.
		for (long end = System.currentTimeMillis() + 60000; entries.getChildCount() < 2 && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		assertEquals(2, entries.getChildCount());
		// Once the entries are shown, the loading layout is INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, area.findViewById(R.id.loading_layout).getVisibility());
		// the first entry has the focus: the remote's confirm key opens gift packs
		entries.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertOpens(area, GiftPacksActivity.class.getName());
		// The second entry's clickable part is this inner layout, and its title must already be
		// filled in.
		View notices = entries.getChildAt(1).findViewById(R.id.my_cloud_fram_layout_conver);
		assertTrue(((TextView) notices.findViewById(R.id.gift_title_tv)).getText().length() > 0);
		notices.performClick();
		assertOpens(area, NewsActivity.class.getName());
	}

	static void assertOpens(NoticeAreaActivity area, String screen) {
		Intent next = shadowOf(area).getNextStartedActivity();
		// Resolution goes through the package manager, so the check compares the activity name the
		// intent resolves to.
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
		assertEquals(screen, target.activityInfo.name);
	}
}
