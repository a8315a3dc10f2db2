/*
 * Exercises the new-game screens under Robolectric. The screenshot tests build
 * NewGameScreenShotActivity from an "images" list and a start "position", send D-pad keys to its
 * current image, and check currentPosition and whether the previous and next images are visible.
 * The list tests use newGamesLoaded, which starts NewGameRecommandActivity and polls until it has
 * loaded its gameInfos from StandInServer. One test hosts a bare RecyclerView with
 * NegativeSlideItemAnimator and runs the looper until no animation task is left.
 */
package com.galdevik.tvmarket.control.gamerecommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevik.tvmarket.Launch;
import com.galdevik.tvmarket.control.gamerecommand.animation.NegativeSlideItemAnimator;
import com.galdevik.tvmarket.entity.dao.ScreenShotInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import standin.StandInServer;

/** The new-game list from the stand-in, and a new game's screenshots: the remote's left and right keys page through them. */
@RunWith(RobolectricTestRunner.class)
public class NewGameScreenShotTest {

	@Before
	public void freshImageLoader() {
		// the image loader is one per JVM: an earlier test may have set it up with its own resources
		ImageLoader.getInstance().destroy();
		// Set up again with defaults for this test's application context before every test.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void pageThroughScreenshots() {
		ArrayList<ScreenShotInfo> shots = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			ScreenShotInfo shot = new ScreenShotInfo();
			shot.setPhotoUrl("http://127.0.0.1/shot" + i + ".png");
			shots.add(shot);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewGameScreenShotActivity.class);
		intent.putExtra("images", shots);
		intent.putExtra("position", 0);
		NewGameScreenShotActivity activity = Robolectric.buildActivity(NewGameScreenShotActivity.class, intent).setup().get();
		// At position 0 there is no previous picture, so its image is INVISIBLE.
		assertEquals(View.INVISIBLE, activity.prevImage.getVisibility());

		// Two right presses move 0 to 1 to 2, the last of the three pictures.
		activity.currentImage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		activity.currentImage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(2, activity.currentPosition);
		assertEquals(View.INVISIBLE, activity.nextImage.getVisibility());
		// the last picture: right stays there
		activity.currentImage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(2, activity.currentPosition);

		// Left from 2 goes back to 1, where both neighbours exist and both side images are
		// VISIBLE.
		activity.currentImage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals(1, activity.currentPosition);
		assertEquals(View.VISIBLE, activity.prevImage.getVisibility());
		assertEquals(View.VISIBLE, activity.nextImage.getVisibility());
	}
	@Test
	public void oneScreenshotOpens() {
		ArrayList<ScreenShotInfo> shots = new ArrayList<>();
		ScreenShotInfo shot = new ScreenShotInfo();
		shot.setPhotoUrl("http://127.0.0.1/shot0.png");
		shots.add(shot);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewGameScreenShotActivity.class);
		intent.putExtra("images", shots);
		intent.putExtra("position", 0);
		NewGameScreenShotActivity activity = Robolectric.buildActivity(NewGameScreenShotActivity.class, intent).setup().get();
		// With one picture both side images stay INVISIBLE, and right leaves the position at 0.
		assertEquals(View.INVISIBLE, activity.prevImage.getVisibility());
		assertEquals(View.INVISIBLE, activity.nextImage.getVisibility());
		activity.currentImage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(0, activity.currentPosition);
	}

	@Test
	public void newGameListOpensTheScreenshots() throws InterruptedException {
		NewGameRecommandActivity activity = newGamesLoaded();
		assertEquals(activity.gameInfos.get(0).getGameName(), ((android.widget.TextView) activity.findViewById(com.galdevik.tvmarket.R.id.tv_new_game_name)).getText().toString());

		// Called directly rather than through a key or click, so only the started intent is
		// checked.
		activity.onPanelClicked();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewGameScreenShotActivity.class.getName(), next.getComponent().getClassName());
	}

	/** A list of one new game: back on the menu leaves the screen. */
	@Test
	public void oneNewGameBackLeaves() throws InterruptedException {
		NewGameRecommandActivity activity = newGamesLoaded();
		// the server's list holds one game
		activity.gameInfos.subList(1, activity.gameInfos.size()).clear();
		// moveFocusUp must leave focus on menuView before back is pressed.
		activity.moveFocusUp();
		assertTrue(activity.menuView.hasFocus());
		Launch.press(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
	}

	/** A list that slides a changed item in: once the slide and the first item's enlarging end, only the new item stays in the list. */
	@Test
	public void changedItemSlidesInAndTheOldOneGoes() {
		android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		RecyclerView list = new RecyclerView(activity);
		list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
		list.setItemAnimator(new NegativeSlideItemAnimator());
		list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
				};
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				((TextView) holder.itemView).setText("game " + position);
				holder.itemView.setTag(position);
			}

			@Override
			public int getItemCount() {
				return 2;
			}
		});
		activity.setContentView(list);
		// One second of looper time lets the first layout and any add animations finish before the
		// two children are counted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, list.getChildCount());
		// Marking item 0 changed starts a change animation in NegativeSlideItemAnimator.
		list.getAdapter().notifyItemChanged(0);
		// Runs one task at a time until the main looper reports nothing scheduled, capped at 1000
		// tasks so a task that keeps rescheduling itself ends in the failed assert below instead
		// of a hang.
		for (int i = 0; i < 1000 && !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero(); i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertTrue("the animations end", shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
		// Once the animations end, the holder that was animated out has been removed, leaving
		// exactly two children.
		assertEquals(2, list.getChildCount());
	}

	/** The new-game screen from its start, once the server's list is in. */
	private static NewGameRecommandActivity newGamesLoaded() throws InterruptedException {
		// StandInServer must be up before the activity is built, because the activity starts
		// loading its list as soon as it is created.
		StandInServer.start();
		NewGameRecommandActivity activity = Robolectric.buildActivity(NewGameRecommandActivity.class).setup().get();
		long end = System.currentTimeMillis() + 60000;
		// Each round runs the tasks due now and sleeps 10 ms of real time so the load thread can
		// finish; the loop stops after 60 s on the wall clock.
		while (activity.gameInfos.isEmpty() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(activity.gameInfos.size() > 0);
		return activity;
	}
}
