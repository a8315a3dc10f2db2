/*
 * Shows the detail page for one gamepad and plays its video. onCreate reads a HandleInfo from the
 * arguments. onActivityCreated looks up the views, fills the name, colors, remark and price, and
 * hands the image list to an ImageShowView on a separate thread. D-pad focus moves in three ways:
 * LEFT from the play button or the image strip goes to the hosting GamePadShopActivity's tabs, UP
 * from the strip returns to the play button, and notifyFragmentFocusRight puts focus on the play
 * button. onCreate must run before onActivityCreated, which dereferences handleInfo without a null
 * check.
 */
package com.nordabex.tcltvmarket.shop.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nordabex.tcltvmarket.R;
import com.nordabex.tcltvmarket.control.land.activity.LandPlayVideoActivity;
import com.nordabex.tcltvmarket.home.fragment.TabBaseFragment;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.shop.activity.GamePadShopActivity;
import com.nordabex.tcltvmarket.shop.entity.HandleColorInfo;
import com.nordabex.tcltvmarket.shop.entity.HandleInfo;
import com.nordabex.tcltvmarket.shop.entity.ImageUrlInfo;
import com.nordabex.tcltvmarket.shop.view.costom.ImageShowView;
import com.nordabex.tcltvmarket.shop.view.costom.ImageShowView.OnImageShowItemKeyLeftCallBack;
import com.nordabex.tcltvmarket.utils.DebugTool;

import java.text.DecimalFormat;

public class GamePadDetailFragment extends TabBaseFragment implements View.OnClickListener,
		OnImageShowItemKeyLeftCallBack, ImageShowView.OnImageShowItemKeyUpClickCallBack {
	private final String logTag = "GamePadDetailFragment";
	/**
	 * Argument key under which the creator stores a Serializable HandleInfo; onCreate reads it
	 * back.
	 */
	public final static String GAMEPAD_DETAIL = "GAMEPAD_DETAIL";
	private View rootView;
	ImageShowView imageShowView;
	private Context context;
	private int position;
	private Group<ImageUrlInfo> imageUrls = new Group<ImageUrlInfo>();
	HandleInfo handleInfo;
	/**
	 * Started in onActivityCreated; onDestroy interrupts it and clears the field.
	 */
	private Thread loadThread;
	private FrameLayout imageContainer;
	private ImageButton playButton;
	private TextView nameText;
	private TextView colorText;
	private TextView remarkText;
	private TextView priceText;

	public GamePadDetailFragment() {
		super();
	}

	public GamePadDetailFragment(int position) {
		super();
		this.position = position;
	}

	/**
	 * Joins color names, using " , " after every entry except the last, which gets " ; ". For
	 * example, red and blue give "red , blue ; ". A null or empty group gives "".
	 */
	private static String formatColors(Group<HandleColorInfo> colors) {
		StringBuffer result = new StringBuffer();
		if (colors != null && colors.size() > 0) {
			int idx = 0;
			for (HandleColorInfo info : colors) {
				if (idx == colors.size() - 1) {
					result.append(info.getColor() + " ; ");
				} else {
					result.append(info.getColor() + " , ");
				}
				idx++;
			}
		}
		return result.toString();
	}

	/**
	 * LEFT pressed on the play button (the focused ImageButton) is consumed and focus goes to the
	 * activity's tab bar. Before onActivityCreated, context is null and every key falls through to
	 * super.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		int action = event.getAction();
		if (context != null) {
			View currentFocus = ((Activity) context).getCurrentFocus();
			if (action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT &&
					currentFocus instanceof ImageButton) {
				((GamePadShopActivity) getActivity()).forceFocusTab();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Called when focus enters this page from the tab bar. The null check covers calls made before
	 * onActivityCreated has looked up the button.
	 */
	@Override
	public void notifyFragmentFocusRight() {
		super.notifyFragmentFocusRight();
		DebugTool.debug(logTag, "notifyFragmentFocusRight");
		DebugTool.debug(logTag, "handleInfo=" + this.handleInfo);
		if (playButton != null) {
			playButton.requestFocusFromTouch();
		}
	}

	/**
	 * rootView comes from onCreateView. The image strip is built in code and added to the
	 * image_containter frame instead of being inflated. handleInfo must already be set by
	 * onCreate.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DebugTool.debug(logTag, "onActivityCreated");
		context = getActivity();
		imageContainer = (FrameLayout) rootView.findViewById(R.id.image_containter);
		imageShowView = new ImageShowView(context);
		imageContainer.addView(imageShowView);
		playButton = (ImageButton) rootView.findViewById(R.id.play_button);
		nameText = (TextView) rootView.findViewById(R.id.name_label);
		colorText = (TextView) rootView.findViewById(R.id.color_label);
		remarkText = (TextView) rootView.findViewById(R.id.remark_label);
		priceText = (TextView) rootView.findViewById(R.id.price_label);
		imageShowView.setOnImageShowItemKeyLeftCallBack(this);
		imageShowView.setOnImageShowItemKeyUpClickCallBack(this);
		playButton.setOnClickListener(this);
		// The thread starts only after imageShowView is assigned, because the runnable reads that
		// field when it runs and does nothing if it is null.
		loadThread = new Thread(new ImageLoadRunnable(this));
		loadThread.start();

		nameText.setText(handleInfo.getHandleName());
		colorText.setText("\t" + formatColors(handleInfo.getColors()));
		remarkText.setText(handleInfo.getRemark());
		// "#.00" always prints two decimals but no forced integer digit: 199.5 becomes "199.50"
		// and 0.5 becomes ".50". The ruby_symbol string is prefixed.
		priceText.setText(getResources().getString(R.string.ruby_symbol) +
				new DecimalFormat("#.00").format(handleInfo.getPrice()));
	}

	/**
	 * Callback from the image strip on LEFT; it moves focus to the tab bar, like LEFT on the play
	 * button.
	 */
	@Override
	public void onClassifyKeyLeftClick() {
		((GamePadShopActivity) getActivity()).forceFocusTab();
	}

	/**
	 * Callback from the image strip on UP, which returns focus to the play button.
	 */
	@Override
	public void onClassifyKeyUpClick() {
		playButton.requestFocusFromTouch();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.play_button:
			Intent intent = new Intent(context, LandPlayVideoActivity.class);
			// The same video file URL goes under both "VIDEO_URL" and "URL". The handle name is
			// the cache name, and is_play_local is always true.
			intent.putExtra("VIDEO_URL", handleInfo.getVideoFileUrl());
			intent.putExtra("video_cache_name", handleInfo.getHandleName());
			intent.putExtra("URL", handleInfo.getVideoFileUrl());
			intent.putExtra("is_play_local", true);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugTool.debug(logTag, "onCreate");
		// getArguments() must be non-null, so whoever creates this fragment has to call
		// setArguments with GAMEPAD_DETAIL.
		handleInfo = (HandleInfo) getArguments().getSerializable(GAMEPAD_DETAIL);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.gamepad_detail, container, false);
		DebugTool.debug(logTag, "onCreateView");
		return rootView;
	}

	@Override
	public void onDestroy() {
		DebugTool.debug(logTag, "onDestroy");
		if (loadThread != null) {
			// The field is cleared before the interrupt, so no later code sees a thread that is
			// being stopped.
			Thread tempThread = loadThread;
			loadThread = null;
			tempThread.interrupt();
		}
		// A runnable that has not read the view yet will skip setGroup, and setUserVisibleHint
		// will skip scrolling.
		imageShowView = null;
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the page becomes visible, the image strip rewinds to its first image. Before
		// onActivityCreated the view is null and nothing happens.
		if (isVisibleToUser) {
			if (imageShowView != null) {
				imageShowView.scrollToFirst();
			}
		}
	}

	/** 在后台把手柄图片交给图片栏(设置时会等待格子建好) */
	private static class ImageLoadRunnable implements Runnable {
		private final GamePadDetailFragment fragment;

		ImageLoadRunnable(GamePadDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// The field is read once into a local, so the view stays usable in this call even if
			// onDestroy clears the field afterwards.
			ImageShowView view = fragment.imageShowView;
			if (view != null && fragment.handleInfo != null && fragment.handleInfo.getImgs() != null) {
				view.setGroup(fragment.handleInfo.getImgs());
			}
		}
	}
}
