/*
 * Shows a full-screen strip of three screenshots (previous, current and next), taken from the
 * "images" list and the "position" index passed in the intent. onCreate fills the three ImageViews
 * for the starting index, then gives the current image focus and the key listener. showPrevious
 * and showNext move currentPosition by one, slide the container in from one side, and reload the
 * views, hiding whichever neighbour falls off either end. Each image is loaded through imageLoader
 * with default_photo as its placeholder.
 */
package com.galdevik.tvmarket.control.gamerecommand;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdevik.tvmarket.R;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.entity.dao.ScreenShotInfo;
import com.galdevik.tvmarket.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览界面
 */
public class NewGameScreenShotActivity extends BaseActivity {

	/**
	 * Slid as a whole by showPrevious and showNext.
	 */
	LinearLayout photoContainer;
	ImageView prevImage;
	ImageView currentImage;
	ImageView nextImage;
	
	/**
	 * Filled from the intent in onCreate; it stays empty when the extra is missing or empty, and
	 * then no image is loaded.
	 */
	List<ScreenShotInfo> screenShots = new ArrayList<ScreenShotInfo>();
	/**
	 * Index into screenShots of the image shown in currentImage; read from the intent's "position"
	 * extra, with a default of 0.
	 */
	int currentPosition = 0;
	
	View.OnKeyListener keyListener = new ScreenShotKeyListener(this);

	/** ScreenShotKeyListener's names for showPrevious and showNext. */
	static void showPrevImage(NewGameScreenShotActivity activity) {
		showPrevious(activity);
	}

	static void showNextImage(NewGameScreenShotActivity activity) {
		showNext(activity);
	}

	/**
	 * 切换到上一张截图，容器从左侧滑入
	 */
	static void showPrevious(NewGameScreenShotActivity activity) {
		// At index 0 there is no previous image, so the call does nothing.
		if(activity.currentPosition != 0) {
			activity.currentPosition--;
			LinearLayout container = activity.photoContainer;
			// The container starts one image width to the left and animates back to 0 over 400 ms,
			// so the new image appears to slide in from the left.
			ViewCompat.setTranslationX(container, -activity.currentImage.getWidth());
			// A slide still running from an earlier key press is stopped before the new one starts
			// from the offset just set.
			ViewCompat.animate(container).cancel();
			ViewCompat.animate(container).translationX(0.0f).translationY(0.0f).setDuration(400L).setStartDelay(0L);
			// After a step back, index 0 has no previous image, so prev is hidden and only current
			// and next are loaded; next exists because the step came from index 1.
			if(activity.currentPosition == 0) {
				activity.prevImage.setVisibility(View.INVISIBLE);
				activity.nextImage.setVisibility(View.VISIBLE);
				activity.imageLoader.displayImage(activity.screenShots.get(activity.currentPosition).getPhotoUrl(), activity.currentImage, R.drawable.default_photo);
				activity.imageLoader.displayImage(activity.screenShots.get(activity.currentPosition + 1).getPhotoUrl(), activity.nextImage, R.drawable.default_photo);
			} else if(activity.currentPosition == activity.screenShots.size() - 1) {
				activity.prevImage.setVisibility(View.VISIBLE);
				activity.nextImage.setVisibility(View.INVISIBLE);
				activity.imageLoader.displayImage(activity.screenShots.get(activity.currentPosition).getPhotoUrl(), activity.currentImage, R.drawable.default_photo);
				activity.imageLoader.displayImage(activity.screenShots.get(activity.currentPosition - 1).getPhotoUrl(), activity.prevImage, R.drawable.default_photo);
			} else {
				activity.prevImage.setVisibility(View.VISIBLE);
				activity.nextImage.setVisibility(View.VISIBLE);
				// Example: with 5 shots and the position now at 2, this loads shots 2, 1 and 3
				// into current, prev and next.
				activity.imageLoader.displayImage(activity.screenShots.get(activity.currentPosition).getPhotoUrl(), activity.currentImage, R.drawable.default_photo);
				activity.imageLoader.displayImage(activity.screenShots.get(activity.currentPosition - 1).getPhotoUrl(), activity.prevImage, R.drawable.default_photo);
				activity.imageLoader.displayImage(activity.screenShots.get(activity.currentPosition + 1).getPhotoUrl(), activity.nextImage, R.drawable.default_photo);
			}
		}
	}

	/**
	 * 切换到下一张截图，容器从右侧滑入
	 */
	static void showNext(NewGameScreenShotActivity activity) {
		// At the last index there is no next image, so the call does nothing.
		if(activity.currentPosition != activity.screenShots.size() - 1) {
			activity.currentPosition++;
			View container = activity.photoContainer;
			// Mirrors showPrevious: the container starts one container width to the right and
			// slides back to 0 over 400 ms.
			ViewCompat.setTranslationX(container, container.getWidth());
			ViewCompat.animate(container).cancel();
			ViewCompat.animate(container).translationX(0.0f).translationY(0.0f).setDuration(400L).setStartDelay(0L);
			if(activity.currentPosition == 0) {
				activity.prevImage.setVisibility(View.INVISIBLE);
				activity.nextImage.setVisibility(View.VISIBLE);
				activity.imageLoader.displayImage(activity.screenShots.get(activity.currentPosition).getPhotoUrl(), activity.currentImage, R.drawable.default_photo);
				activity.imageLoader.displayImage(activity.screenShots.get(activity.currentPosition + 1).getPhotoUrl(), activity.nextImage, R.drawable.default_photo);
			} else if(activity.currentPosition == activity.screenShots.size() - 1) {
				// Stepping onto the last index hides next and loads only current and previous.
				activity.prevImage.setVisibility(View.VISIBLE);
				activity.nextImage.setVisibility(View.INVISIBLE);
				activity.imageLoader.displayImage(activity.screenShots.get(activity.currentPosition).getPhotoUrl(), activity.currentImage, R.drawable.default_photo);
				activity.imageLoader.displayImage(activity.screenShots.get(activity.currentPosition - 1).getPhotoUrl(), activity.prevImage, R.drawable.default_photo);
			} else {
				activity.prevImage.setVisibility(View.VISIBLE);
				activity.nextImage.setVisibility(View.VISIBLE);
				// Example: with 4 shots, moving from 0 to 1 loads shots 1, 0 and 2 into current,
				// prev and next.
				activity.imageLoader.displayImage(activity.screenShots.get(activity.currentPosition).getPhotoUrl(), activity.currentImage, R.drawable.default_photo);
				activity.imageLoader.displayImage(activity.screenShots.get(activity.currentPosition - 1).getPhotoUrl(), activity.prevImage, R.drawable.default_photo);
				activity.imageLoader.displayImage(activity.screenShots.get(activity.currentPosition + 1).getPhotoUrl(), activity.nextImage, R.drawable.default_photo);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView below, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Makes the window full screen; FLAG_ALT_FOCUSABLE_IM, set without FLAG_NOT_FOCUSABLE,
		// keeps the window from interacting with an input method.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); 
		if(getIntent() != null) {
			@SuppressWarnings("unchecked")
			List<ScreenShotInfo> temp = (List<ScreenShotInfo>)getIntent().getSerializableExtra("images");
			if(temp != null && temp.size() > 0) {
				screenShots.addAll(temp);
			}
			currentPosition = getIntent().getIntExtra("position", 0);
		}
		setContentView(R.layout.activity_new_game_screen_shot);
		ViewUtils.initScale(this);
		// Scaling runs after setContentView, so the inflated view tree under the decor view exists
		// to be scaled.
		ViewUtils.scaleView(getWindow().getDecorView());
		photoContainer = (LinearLayout)findViewById(R.id.ll_photo_container);
		currentImage = (ImageView)findViewById(R.id.iv_cur_photo);
		prevImage = (ImageView)findViewById(R.id.iv_prev_photo);
		nextImage = (ImageView)findViewById(R.id.iv_next_photo);
		
		
		// With one screenshot and position 0, the first branch shows only the current image and
		// hides the next one.
		if(screenShots.size() > 0) {
			if(currentPosition == 0) {
				prevImage.setVisibility(View.INVISIBLE);
				nextImage.setVisibility(screenShots.size() > 1 ? View.VISIBLE : View.INVISIBLE);
				imageLoader.displayImage(screenShots.get(currentPosition).getPhotoUrl(), currentImage, R.drawable.default_photo);
				if(screenShots.size() > 1) {
					imageLoader.displayImage(screenShots.get(currentPosition + 1).getPhotoUrl(), nextImage, R.drawable.default_photo);
				}
			} else if(currentPosition == screenShots.size() -1 ) {
				// The last index (other than 0) loads current and previous; a one-item list never
				// reaches this branch, because index 0 is handled first.
				prevImage.setVisibility(View.VISIBLE);
				nextImage.setVisibility(View.INVISIBLE);
				imageLoader.displayImage(screenShots.get(currentPosition).getPhotoUrl(), currentImage, R.drawable.default_photo);
				imageLoader.displayImage(screenShots.get(currentPosition - 1).getPhotoUrl(), prevImage, R.drawable.default_photo);
			}  else {
				prevImage.setVisibility(View.VISIBLE);
				nextImage.setVisibility(View.VISIBLE);
				imageLoader.displayImage(screenShots.get(currentPosition).getPhotoUrl(), currentImage, R.drawable.default_photo);
				imageLoader.displayImage(screenShots.get(currentPosition -1).getPhotoUrl(), prevImage, R.drawable.default_photo);
				imageLoader.displayImage(screenShots.get(currentPosition + 1).getPhotoUrl(), nextImage, R.drawable.default_photo);
			}
		}
		
		// Focus goes to currentImage so that its key listener receives D-pad events.
		currentImage.requestFocus();
		currentImage.setOnKeyListener(keyListener);
	}

	
}
