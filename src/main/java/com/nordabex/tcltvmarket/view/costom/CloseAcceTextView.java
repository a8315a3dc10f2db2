/*
 * A TextView that puts itself on a hardware layer in each of its three constructors, whether it is
 * built from code, inflated from XML, or given a default style.
 */
package com.nordabex.tcltvmarket.view.costom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CloseAcceTextView extends TextView {

	public CloseAcceTextView(Context context) {
		super(context);
		setLayerType(LAYER_TYPE_HARDWARE, null);
	}

	public CloseAcceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayerType(LAYER_TYPE_HARDWARE, null);
	}

	public CloseAcceTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayerType(LAYER_TYPE_HARDWARE, null);
	}

}
