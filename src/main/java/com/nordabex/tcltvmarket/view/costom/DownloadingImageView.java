/*
 * An ImageView on a hardware layer whose background resource doubles as a download status. The
 * view stored in its tag acts as a spinner that turns only while the downloading background is
 * set. setBackgroundResource records the id and either shows and starts the spinner or hides and
 * stops it. Detaching from the window clears the spinner's animation. The tag must be null or an
 * ImageView, since both methods cast it.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.nordabex.tcltvmarket.R;

public class DownloadingImageView extends ImageView {

	/**
	 * Last id passed to setBackgroundResource, 0 until the first call, read back through
	 * getBackgroundResId.
	 */
	private int backgroundResId = 0;

	public DownloadingImageView(Context context) {
		super(context);
		setLayerType(LAYER_TYPE_HARDWARE, null);
	}

	public DownloadingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayerType(LAYER_TYPE_HARDWARE, null);
	}

	public DownloadingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayerType(LAYER_TYPE_HARDWARE, null);
	}

	private static void stopAnimation(ImageView view) {
		if (view != null) {
			view.clearAnimation();
		}
	}

	public int getBackgroundResId() {
		return backgroundResId;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		ImageView loadingAnimIv = (ImageView) getTag();
		if (loadingAnimIv != null) {
			stopAnimation(loadingAnimIv);
		}

	}

	@Override
	public void setBackgroundResource(int resId) {
		backgroundResId = resId;
		super.setBackgroundResource(resId);
		// The tag holds the spinner view that rotates while downloading
		ImageView loadingAnimIv = (ImageView) getTag();
		if (loadingAnimIv != null) {
			if (resId == R.drawable.icon_bg_downloading) {
				loadingAnimIv.setVisibility(View.VISIBLE);
				LinearInterpolator lin = new LinearInterpolator();
				// Turns 360000 degrees over 1500000 ms about the spinner's centre, which is 1000
				// turns at 1.5 s each, repeated without end at an even speed set by the linear
				// interpolator.
				RotateAnimation rotaAnim = new RotateAnimation(0, 360000,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				rotaAnim.setDuration(1500000);
				rotaAnim.setRepeatCount(Animation.INFINITE);
				rotaAnim.setInterpolator(lin);

				// Clearing first drops any rotation left from an earlier call, so only one
				// rotation drives the spinner.
				loadingAnimIv.clearAnimation();
				loadingAnimIv.setAnimation(rotaAnim);

				rotaAnim.startNow();
			} else {
				loadingAnimIv.setVisibility(View.INVISIBLE);
				stopAnimation(loadingAnimIv);
			}
		}
	}
}
