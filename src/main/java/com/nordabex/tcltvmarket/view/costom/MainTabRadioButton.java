/*
 * Draws a filled dot near the top-right corner of a radio button while the update flag is set;
 * setStateUpdate stores the flag and invalidate makes onDraw repaint.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 首页底部的标签按钮, 有更新时在右上角画一个提示点
 */
public class MainTabRadioButton extends RadioButton {

	private boolean stateUpdate;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MainTabRadioButton(Context context) {
		super(context);
		paint.setColor(0xFFFF4040);
	}

	public MainTabRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFFFF4040);
	}

	public MainTabRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setColor(0xFFFF4040);
	}

	/** 设置是否显示更新提示 */
	public void setStateUpdate(boolean update) {
		this.stateUpdate = update;
		invalidate();
	}

	public boolean isStateUpdate() {
		return stateUpdate;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (stateUpdate) {
			// The radius is a tenth of the height. For example, a height of 60 gives r = 6 and a
			// dot centred 12 px in from the top and right edges.
			float r = getHeight() / 10f;
			canvas.drawCircle(getWidth() - r * 2, r * 2, r, paint);
		}
	}
}
