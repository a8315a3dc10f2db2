/*
 * On finger-up, hands the touched view to its MineFocusChangeListener, if it has one, as the last
 * focused view.
 */
package com.galdevik.tvmarket.control.mine;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;

public final class FocusClickTouchListener implements OnTouchListener {
	final MineAccountManagerActivity activity;
	public FocusClickTouchListener(MineAccountManagerActivity activity){
		this.activity = activity;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.logger.debug("onTouch...");
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			OnFocusChangeListener listener = v.getOnFocusChangeListener();
			if (listener != null
					&& listener instanceof MineFocusChangeListener) {
				((MineFocusChangeListener) listener).setLastFocusedView(v);
			}
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs, including focus and click.
		return false;
	}

}
