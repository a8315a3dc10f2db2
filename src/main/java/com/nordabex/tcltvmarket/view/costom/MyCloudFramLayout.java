/*
 * FrameLayout grid cell that holds per-item values set by callers: size type, position, jump type,
 * item type and a pressed flag, plus references to a cloud view and a play view. MyAppScrollView's
 * touch handler casts a touched view to this type to move focus to its cloud view. Setting the
 * flag invalidates the cell so that it is redrawn, and the cell's picture is shown as its
 * background.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MyCloudFramLayout extends FrameLayout {
	private int sizeType;
	private View cloudView;
	private View playView;
	private int position;
	private int jumpToType;
	private int itemType=0;

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public int getJumpToType() {
		return jumpToType;
	}

	public void setJumpToType(int jumpToType) {
		this.jumpToType = jumpToType;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public MyCloudFramLayout(Context context) {
		super(context);
	}

	public MyCloudFramLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyCloudFramLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public View getPlayView() {
		return playView;
	}

	public void setPlayView(View playView) {
		this.playView = playView;
	}

	public View getCloudView() {
		return cloudView;
	}

	public void setCloudView(View cloudView) {
		this.cloudView = cloudView;
	}

	public int getSizeType() {
		return sizeType;
	}

	public void setSizeType(int size) {
		this.sizeType = size;
	}

	/** 按下状态: 1 按下, 0 抬起 */
	private int flag;

	public int getFlag() {
		return flag;
	}

	/**
	 * Invalidates so the cell is redrawn with the new pressed state.
	 */
	public void setFlag(int flag) {
		this.flag = flag;
		invalidate();
	}

	/** 格子的图片, 显示为背景 */
	public void setImageDrawable(Drawable drawable) {
		// setBackground needs API level 16 or higher.
		setBackground(drawable);
	}
}
