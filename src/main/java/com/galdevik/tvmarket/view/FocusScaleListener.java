/*
 * On focus gain, brings the view to the front and highlights both it and the ScaleView's
 * focusedView; on loss, clears both highlights.
 */
package com.galdevik.tvmarket.view;

import android.view.View;

import com.galdevik.tvmarket.DrawableIds;
import com.galdevik.tvmarket.util.FocusHighlightUtil;

public final class FocusScaleListener implements
			View.OnFocusChangeListener {

	final ScaleView scaleView;
	private View focusedView;

	public FocusScaleListener(ScaleView scaleView) {
		this.scaleView = scaleView;
	}

	public final void setFocusedView(
			View focusedView) {
		this.focusedView = focusedView;
	}

	@Override
	public final void onFocusChange(
			View view, boolean hasFocus) {
		if (hasFocus) {
		    // A touch-mode focus on the view recorded by setFocusedView counts as a click; any
		    // other focus gain drops the record, so it must be set again.
		    if (view.isInTouchMode() && view == focusedView) {
                view.performClick();
            }else {
                focusedView = null;
            }
			view.bringToFront();
			scaleView.focusedView
					.setBackgroundResource(DrawableIds.focusHighlight);
			FocusHighlightUtil.highlight(view);
		} else {
			scaleView.focusedView
			.setBackgroundResource(android.R.color.transparent);
			FocusHighlightUtil.unhighlight(view);
		}
	}
}
