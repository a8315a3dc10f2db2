/*
 * Plays videos from StandInServer in the two player screens and checks that each is first
 * downloaded to a local file and then played from that file. The files.do address carries a size
 * parameter, and the local file's length must equal it, which confirms the whole body was written.
 * LandPlayVideoActivity is polled through its isLoaded and localPath fields; PlayVideoActivity is
 * polled through the path its VideoView reports, via playedPath. Both polls idle the main looper
 * in 100 ms steps for up to 60 s.
 */
package com.nordabex.tcltvmarket.control.land.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.app.Constant;
import com.nordabex.tcltvmarket.shop.activity.PlayVideoActivity;
import com.nordabex.tcltvmarket.utils.MD5Util;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import standin.StandInServer;

/** A tutorial video: the video screen downloads it from the stand-in once, then plays the local copy. */
@RunWith(TclTestRunner.class)
public class PlayVideoJobTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Test
	public void tutorialVideoDownloadsThenPlays() throws Exception {
		// the intent the tutorial list (VideoTutorActivity.startPlayActivity) starts the player with
		String url = StandInServer.get().baseUrl() + "/market/files.do?file=pairing-a-gamepad.mp4&size=65536";
		Intent play = new Intent(RuntimeEnvironment.getApplication(), LandPlayVideoActivity.class);
		play.putExtra("video_cache_name", "Pairing a gamepad");
		play.putExtra("URL", url);
		// is_play_local false makes the screen fetch the URL rather than open an existing file.
		play.putExtra("is_play_local", false);

		LandPlayVideoActivity player = Robolectric.buildActivity(LandPlayVideoActivity.class, play).setup().get();
		for (long end = System.currentTimeMillis() + 60000; !player.isLoaded && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(25);
		}
		assertTrue("video not loaded", player.isLoaded);
		File local = new File(player.localPath);
		// 65536 is the size requested in the URL, so a shorter file means the download stopped
		// early.
		assertEquals(65536, local.length());
		assertEquals(local.getAbsolutePath(), shadowOf(player.videoView).getVideoPath());
	}

	@Test
	public void olderVideoScreenDownloadsThenPlays() throws Exception {
		String url = StandInServer.get().baseUrl() + "/market/files.do?file=shop-video.mp4&size=32768";
		String second = StandInServer.get().baseUrl() + "/market/files.do?file=shop-video-2.mp4&size=16384";
		// each video is kept under a name made from its address: none before, none left after
		File local = new File(Constant.VIDEO_DATA_LOCAL_DIR + MD5Util.getMD5Str(url) + "ok.mp4");
		File secondLocal = new File(Constant.VIDEO_DATA_LOCAL_DIR + MD5Util.getMD5Str(second) + "ok.mp4");
		local.delete();
		secondLocal.delete();
		try {
			assertEquals(local.getAbsolutePath(), playedPath(url));
			assertEquals(32768, local.length());
			// a second, different video after the first one is downloaded plays itself, not the first
			assertEquals(secondLocal.getAbsolutePath(), playedPath(second));
			assertEquals(16384, secondLocal.length());
		} finally {
			// Deleted again so the next run and other tests start without these files.
			local.delete();
			secondLocal.delete();
		}
	}

	private static String playedPath(String url) throws Exception {
		Intent play = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class).putExtra("VIDEO_URL", url);
		PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
		VideoView video = (VideoView) player.findViewById(R.id.videoView);
		// Returns null when no path was set within 60 s, which then fails the caller's
		// assertEquals.
		for (long end = System.currentTimeMillis() + 60000; shadowOf(video).getVideoPath() == null && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(25);
		}
		return shadowOf(video).getVideoPath();
	}
}
