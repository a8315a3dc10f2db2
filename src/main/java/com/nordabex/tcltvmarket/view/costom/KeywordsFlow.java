/*
 * Lays out up to MAX keywords as animated, focusable TextViews in a FrameLayout. feedKeyword and
 * rubKeywords fill and empty the list. go2Show replaces all child views with one text per keyword,
 * each in its own band from top to bottom at a random left offset. If the layout has no size yet,
 * go2Show records the animation type, and onSizeChanged calls it again once a size exists.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 飘动的关键字: 喂入的关键字(最多 {@link #MAX}) 以可点击、可获得焦点的文字随机排在区域里, 带进出动画
 */
public class KeywordsFlow extends FrameLayout {

	/** 由外向内飞入 */
	public static final int ANIMATION_IN = 1;
	/** 由内向外飞出 */
	public static final int ANIMATION_OUT = 2;
	public static final int MAX = 10;

	private final List<String> keywords = new ArrayList<String>();
	private final Random random = new Random();
	private long duration = 800L;
	private View.OnClickListener itemClickListener;
	/**
	 * 0 means nothing is pending; both animation constants are non-zero.
	 */
	private int pendingAnimType;

	public KeywordsFlow(Context context) {
		super(context);
	}

	public KeywordsFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setOnItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	/** 加入一个待显示的关键字; 已满时返回 false */
	public boolean feedKeyword(String keyword) {
		// Duplicates are accepted; only the count limit of 10 is checked.
		if (keywords.size() >= MAX) {
			return false;
		}
		return keywords.add(keyword);
	}

	/** 清掉待显示的关键字 */
	public void rubKeywords() {
		keywords.clear();
	}

	/** 用新的关键字换掉当前显示的文字; 区域还没有大小时等到有大小后显示 */
	public boolean go2Show(int animType) {
		if (getWidth() == 0 || getHeight() == 0) {
			// Returns false without drawing anything; the saved type is replayed from
			// onSizeChanged.
			pendingAnimType = animType;
			return false;
		}
		pendingAnimType = 0;
		removeAllViews();
		int width = getWidth();
		int height = getHeight();
		// The list is not cleared after showing, so a later call re-shows the same words in new
		// positions unless rubKeywords runs first.
		int rows = Math.max(1, keywords.size());
		for (int i = 0; i < keywords.size(); i++) {
			TextView text = new TextView(getContext());
			text.setText(keywords.get(i));
			text.setTextColor(Color.WHITE);
			// Picks a random size from 16 to 25 sp.
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 + random.nextInt(10));
			text.setGravity(Gravity.CENTER);
			text.setFocusable(true);
			text.setFocusableInTouchMode(true);
			text.setOnClickListener(itemClickListener);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// 每行一个关键字, 横向位置随机
			params.topMargin = height * i / rows;
			// The left offset is random in [0, width*2/3). max(1, …) keeps nextInt from receiving
			// 0, which would throw, on very narrow layouts.
			params.leftMargin = random.nextInt(Math.max(1, width * 2 / 3));
			addView(text, params);
			text.startAnimation(animation(animType));
		}
		return true;
	}

	private Animation animation(int animType) {
		AnimationSet set = new AnimationSet(true);
		// Out starts at half size and in starts at double size. Both end at full size around the
		// text's center while fading in from transparent.
		float from = animType == ANIMATION_OUT ? 0.5f : 2.0f;
		set.addAnimation(new ScaleAnimation(from, 1f, from, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f));
		set.addAnimation(new AlphaAnimation(0f, 1f));
		set.setDuration(duration);
		return set;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (pendingAnimType != 0 && w > 0 && h > 0) {
			final int animType = pendingAnimType;
			// Posting runs go2Show after the current layout pass, instead of adding and removing
			// children from inside onSizeChanged.
			post(new Runnable() {
				@Override
				public void run() {
					go2Show(animType);
				}
			});
		}
	}
}
