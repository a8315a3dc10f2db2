/*
 * Layout that forwards focus it receives to a chosen target view. Focus landing on the root then
 * moves straight on to the view that should be highlighted.
 */
package com.galdevik.tvmarket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.obbetia.framework.skysdk.logger.SkyLogger;

/**
 * 根节点布局，用于聚焦处理
 *
 */
public class RootView extends RelativeLayout implements View.OnFocusChangeListener {
    
    private View focusTarget;
    
	public RootView(Context context) {
		this(context, null);
	}
	
	public RootView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public RootView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setOnFocusChangeListener(this);
	}
	
	/**
	 * 设置聚焦时便索要高亮的View
	 * @param focusTarget
	 */
	public final void setFocusTarget(View focusTarget) {
		this.focusTarget = focusTarget;
	}
	
	/**
	 * 聚焦时会投递到下层的View上去
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
		    SkyLogger.d("devuser", "root has focus....");
			// With no target set, focus stays on the root itself; setFocusTarget has to run before
			// the root gains focus for the redirect to happen.
			if(focusTarget != null)
				focusTarget.requestFocus();
		}
	}

}
