/*
 * Removes the shown drawable when the view leaves its window, before the framework's own detach
 * handling runs, so the detached view no longer holds that image.
 */
package com.seltalix.common.widget.recyclingimageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片控件：从窗口移除时放开所显示的图片。
 */
public class RecyclingImageView extends ImageView {

	public RecyclingImageView(Context context) {
		super(context);
	}

	public RecyclingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDetachedFromWindow() {
		setImageDrawable((Drawable) null);
		super.onDetachedFromWindow();
	}
}
