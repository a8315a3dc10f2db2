package com.galdevik.tvmarket.control.gamerecommand;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.galdevik.tvmarket.entity.dao.ScreenShotInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A new game's screenshots: opened at one picture, the remote's left and right keys page through them. */
@RunWith(RobolectricTestRunner.class)
public class NewGameScreenShotTest {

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
		assertEquals(View.INVISIBLE, activity.prevImage.getVisibility());

		activity.currentImage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		activity.currentImage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(2, activity.currentPosition);
		assertEquals(View.INVISIBLE, activity.nextImage.getVisibility());
		// the last picture: right stays there
		activity.currentImage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(2, activity.currentPosition);

		activity.currentImage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals(1, activity.currentPosition);
		assertEquals(View.VISIBLE, activity.prevImage.getVisibility());
		assertEquals(View.VISIBLE, activity.nextImage.getVisibility());
	}
}
