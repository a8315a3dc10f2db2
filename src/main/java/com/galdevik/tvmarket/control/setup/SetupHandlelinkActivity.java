/*
 * Builds a full-screen setup screen holding three selectable items. Each item gets the same click,
 * touch, focus and hover listeners. The click listener and the hover listener are created here.
 * The touch and focus listeners are inherited from BaseActivity.
 */
package com.galdevik.tvmarket.control.setup;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdevik.logging.AppLogger;
import com.galdevik.tvmarket.ResourceIds;
import com.galdevik.tvmarket.ViewIds;
import com.galdevik.tvmarket.control.common.BaseActivity;
import com.galdevik.tvmarket.control.home.HomeHoverHelper;
import com.galdevik.tvmarket.util.ViewUtils;

public class SetupHandlelinkActivity extends BaseActivity {

	private AppLogger log = AppLogger.getLogger(SetupHandlelinkActivity.class);
	private RelativeLayout firstItem, secondItem, thirdItem;
	private HomeHoverHelper.HoverListener hoverListener;
	private SetupHandlelinkClickListener clickListener;

	/**
	 * Reads the clickListener and hoverListener fields, so it must run after onCreate has assigned
	 * them; calling it earlier would attach null listeners.
	 */
	private void bindFocusListeners(View mView) {
		mView.setOnClickListener(clickListener);
		mView.setOnTouchListener(touchListener);
		mView.setOnFocusChangeListener(focusListener);
		mView.setOnHoverListener(hoverListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.handlelinkLayout);
		ViewUtils.setFullScreen(this);
		applyViewState(false);
		// Created before any bindFocusListeners call, because each call reads this field.
		clickListener = new SetupHandlelinkClickListener(this);
		hoverListener = new HomeHoverHelper.HoverListener();

		firstItem = (RelativeLayout) findViewById(ViewIds.firstItemId);
		bindFocusListeners(firstItem);

		thirdItem = (RelativeLayout) findViewById(ViewIds.thirdItemId);
		bindFocusListeners(thirdItem);

		secondItem = (RelativeLayout) findViewById(ViewIds.secondItemId);
		bindFocusListeners(secondItem);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, not only at creation.
		refreshUserInfo();
	}

}
