/*
 * Opens the video guide from the settings menu. SetupVideoActivity loads its entries from
 * StandInServer in the background, so the test waits until the first title is filled and compares
 * it with the expected text. Clicking the first item must start PlayVideoActivity with
 * isSetupVideo true and a videoUrl that ends in the file path and size the server lists.
 */
package com.galdevik.tvmarket.control.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.control.video.PlayVideoActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The video guide from the settings menu: the guide videos of the stand-in server, one plays.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoGuideTest {

	/** The image loader is a process-wide singleton: a test of the other program may have set it up first. */
	@Before
	public void resetImageLoader() {
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void guideVideosOpenAndPlay() throws Exception {
		StandInServer.start();
		SetupVideoActivity guide = Robolectric.buildActivity(SetupVideoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SetupVideoActivity.class)).setup().get();
		TextView title = (TextView) guide.findViewById(R.id.setup_video_title1);
		// Up to 3000 rounds, each advancing the looper clock 50 ms and sleeping 20 ms, until the
		// server's answer fills the first title.
		for (int i = 0; i < 3000 && title.getText().length() == 0; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		assertEquals("手柄教学", title.getText().toString());

		// The click reads the loaded entry, so it must come after the wait above.
		guide.findViewById(R.id.setup_video_item1).performClick();
		Intent play = shadowOf(guide).getNextStartedActivity();
		assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
		assertTrue(play.getBooleanExtra("isSetupVideo", false));
		// Only the ending is checked, because the front of the URL is the server's base address.
		assertTrue(play.getStringExtra("videoUrl").endsWith("/market/files.do?file=v1.mp4&size=20000"));
	}
}
