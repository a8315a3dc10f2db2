/*
 * Plays a guide video from StandInServer through PlayVideoActivity. The test waits until the file
 * at the player's cachedVideoPath holds all 20000 bytes the URL asks for. The first test then
 * calls the player's completion listener and expects the screen to finish. The second first puts a
 * 5000-byte partial download in place. The final file must still be exactly 20000 bytes, not
 * 25000, so the partial bytes are not counted twice.
 */
package com.galdevik.tvmarket.control.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galdevik.tvmarket.app.AppConfig2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obbetia.framework.skysdk.util.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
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
		PlayVideoActivity player = playUntilCached(StandInServer.start() + "/market/files.do?file=guide.mp4&size=20000");

		// The completion listener is called directly with no player object, to stand for the end
		// of playback.
		player.videoView.onCompletionListener.onCompletion(null);
		assertTrue(player.isFinishing());
	}

	@Test
	public void interruptedDownloadEndsWithTheWholeVideoOnce() throws Exception {
		String url = StandInServer.start() + "/market/files.do?file=resumed.mp4&size=20000";
		// The partial file sits in the video cache directory under the MD5 of the URL with a
		// ".temp.mp4" ending.
		File temp = new File(AppConfig2.videoCacheDir + MD5Util.getMD5String(url) + ".temp.mp4");
		// The cache directory may not exist yet in a fresh run.
		temp.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(temp)) {
			out.write(new byte[5000]);
		}
		playUntilCached(url);
	}

	/** Plays a setup video from the network until the whole of its 20000 bytes is in the cache. */
	private static PlayVideoActivity playUntilCached(String url) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class);
		intent.putExtra("videoUrl", url);
		intent.putExtra("isSetupVideo", true);
		PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
		// The player exposes the path of the finished file. The test polls for that file, not for
		// the partial file.
		File cached = new File(player.cachedVideoPath);
		// Up to 3000 rounds, each advancing the looper 200 ms and sleeping 20 ms, while the
		// download writes into the cache.
		for (int i = 0; i < 3000 && !cached.exists(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(20);
		}
		assertTrue("not cached", cached.exists());
		// An exact 20000 matches the size parameter in the URL, so a cut-off file or duplicated
		// bytes would both fail.
		assertEquals(20000, cached.length());
		return player;
	}
}
