/*
 * Checks that launching a game that has a pre-launch video goes through PlayVideoActivity2 first
 * and reaches the game only when playback completes. The test writes a local video file and
 * registers the game with an activity that has a MAIN/LAUNCHER filter. It calls
 * PackageHelper.launchApp, builds the video activity from the intent that call started, fires the
 * completion listener by hand, and then checks that the game starts and the activity finishes.
 */
package com.galdevik.tvmarket.control.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.galdevik.tvmarket.app.BaseApplication;
import com.galdevik.tvmarket.util.PackageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** A game with a pre-launch video: launching it plays the video first, and the game starts when it ends. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest {

	@Test
	public void launchingAGamePlaysItsVideoThenStartsTheGame() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Sixteen zero bytes are enough for the file to exist; the test never decodes it, and
		// localFilePlayed only shows that the activity chose the local path.
		File video = new File(app.getFilesDir(), "ad.mp4");
		try (FileOutputStream out = new FileOutputStream(video)) {
			out.write(new byte[16]);
		}
		// The path reaches the app through the static BaseApplication.defaultTitle, which stays
		// set for the rest of this test process.
		BaseApplication.defaultTitle = video.getPath();
		ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
		PackageInfo info = new PackageInfo();
		info.packageName = game.getPackageName();
		shadowOf(app.getPackageManager()).installPackage(info);
		// Both the installed package and an activity with a MAIN/LAUNCHER filter are registered,
		// so a launch-intent lookup for the package resolves to game.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, filter);

		// my games launches from its screen
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		// launchApp must return true and, instead of starting the game, queue an intent for
		// PlayVideoActivity2; getNextStartedActivity pops that intent off the screen's queue.
		assertTrue(PackageHelper.launchApp(screen, game.getPackageName(), false));
		Intent sent = shadowOf(screen).getNextStartedActivity();
		assertEquals(PlayVideoActivity2.class.getName(), sent.getComponent().getClassName());

		PlayVideoActivity2 activity = Robolectric.buildActivity(PlayVideoActivity2.class, sent).setup().get();
		assertTrue(activity.localFilePlayed);
		// the player reports the end of the video
		activity.videoView.onCompletionListener.onCompletion(null);
		assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
		// The finish does not happen at once after the game starts; advancing the main looper's
		// clock by one second runs what was posted, after which the activity must be finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(activity.isFinishing());
	}
}
