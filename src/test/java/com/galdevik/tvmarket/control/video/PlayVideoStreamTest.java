package com.galdevik.tvmarket.control.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** A guide video from the server: it streams into the video cache while it plays, and the screen closes when it ends. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoStreamTest {

	/** The image loader is a process-wide singleton: a test of the other program may have set it up first. */
	@Before
	public void resetImageLoader() {
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void networkVideoIsStreamedIntoTheCache() throws Exception {
		String server = StandInServer.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class);
		intent.putExtra("videoUrl", server + "/market/files.do?file=guide.mp4&size=20000");
		intent.putExtra("isSetupVideo", true);
		PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
		File cached = new File(player.cachedVideoPath);
		for (int i = 0; i < 3000 && !cached.exists(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(20);
		}
		assertTrue("not cached", cached.exists());
		assertEquals(20000, cached.length());

		player.videoView.onCompletionListener.onCompletion(null);
		assertTrue(player.isFinishing());
	}
}
