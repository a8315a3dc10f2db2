/*
 * Plays a game video from the intent's VIDEO_URL extra and checks that the VideoView got that
 * address and started. It then toggles pause and resume with one button and reads the progress
 * label after a seek. Finally it checks that the A key starts the game's detail with the gameId
 * extra and finishes the video screen.
 */
package com.nordabex.tcltvmarket.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.home.fragment.GameDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

/** A game's video: it plays the given address, pauses and resumes on its button, and A opens the game's detail. */
@RunWith(TclTestRunner.class)
public class GameVideoJobTest {

	@Test
	public void gameVideoPlaysAndOpensTheGameDetail() {
		String url = "http://127.0.0.1:1/market/files.do?file=sky-fighter.mp4&size=4096";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameVideoActivity.class)
				.putExtra("VIDEO_URL", url).putExtra("gameId", "101").putExtra("packageName", "com.example.skyfighter")
				.putExtra("jump_to_game_detail", true);
		// setup() runs create, start and resume, so playback is requested before the looper is
		// drained.
		GameVideoActivity video = Robolectric.buildActivity(GameVideoActivity.class, intent).setup().get();
		// Drains work posted to the main thread before the player is inspected.
		shadowOf(Looper.getMainLooper()).idle();
		VideoView view = (VideoView) video.findViewById(R.id.game_videos_view);
		ShadowVideoView player = shadowOf(view);
		assertEquals(url, player.getVideoPath());
		assertTrue(view.isPlaying());

		video.findViewById(R.id.btnPlayOrPause).performClick();
		assertFalse(view.isPlaying());
		// The same button toggles, so a second click must resume what the first paused.
		video.findViewById(R.id.btnPlayOrPause).performClick();
		assertTrue(view.isPlaying());
		// the time shown follows the playback again after the pause
		view.seekTo(5000);
		// Advancing the clock two seconds lets delayed progress updates run, so a seek to 5000 ms
		// shows as hours, minutes and seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("00:00:05", ((TextView) video.findViewById(R.id.progress)).getText().toString());

		// Only an ACTION_UP event is sent, so the screen must act on the key's release.
		video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A));
		Intent next = shadowOf(video).getNextStartedActivity();
		assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("101", next.getStringExtra("gameId"));
		assertTrue(video.isFinishing());
	}
}
