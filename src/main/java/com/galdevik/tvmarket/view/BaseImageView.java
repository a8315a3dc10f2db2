/*
 * An ImageView subclass with no added behaviour: each of its three constructors passes straight to
 * the matching ImageView constructor, for use from code or XML.
 */
package com.galdevik.tvmarket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 自定义ImageView
 */
public class BaseImageView extends ImageView {

	public BaseImageView(Context context) {
		super(context);
	}

	public BaseImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
