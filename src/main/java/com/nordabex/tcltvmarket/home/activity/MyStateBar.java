/*
 * A LinearLayout that adds nothing beyond the constructor used for XML inflation.
 */
package com.nordabex.tcltvmarket.home.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyStateBar extends LinearLayout{

	public MyStateBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
