package com.galdevik.tvmarket.control.promotion.holder;

import android.view.MotionEvent;
import android.view.View;

public final class FocusTouchListener implements View.OnTouchListener {
	
	final GiftViewHolder2 owner;
	
	public FocusTouchListener(GiftViewHolder2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// On ACTION_UP the view that was touched is recorded as the focused one, so touch and
		// D-pad focus stay in step.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			View.OnFocusChangeListener listener = v.getOnFocusChangeListener();
			// Only ItemFocusListener can take the view; any other focus listener is left alone.
			if (listener != null && listener instanceof ItemFocusListener) {
				ItemFocusListener focusListener = (ItemFocusListener) listener;
				focusListener.setFocusedView(v);
			}
		}
		// Returning false leaves the event unconsumed, so click handling still runs afterwards.
		return false;
	}

}
