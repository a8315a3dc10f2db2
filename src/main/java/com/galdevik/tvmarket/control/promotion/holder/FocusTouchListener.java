package com.galdevik.tvmarket.control.promotion.holder;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the gift items (GiftViewHolder2) and the goods items (GoodsItemViewHolder).
 */
public final class FocusTouchListener implements View.OnTouchListener {
	
	final RecyclerView.ViewHolder owner;
	
	public FocusTouchListener(GiftViewHolder2 owner) {
		super();
		this.owner = owner;
	}

	public FocusTouchListener(GoodsItemViewHolder holder) {
		this.owner = holder;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// On ACTION_UP the view that was touched is recorded as the focused one, so touch and
		// D-pad focus stay in step.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			View.OnFocusChangeListener listener = v.getOnFocusChangeListener();
			// Only ItemFocusListener and GoodsFocusListener take the view; any other focus
			// listener is left alone.
			if (listener != null && listener instanceof ItemFocusListener) {
				ItemFocusListener focusListener = (ItemFocusListener) listener;
				focusListener.setFocusedView(v);
			} else if (listener != null && listener instanceof GoodsFocusListener) {
				((GoodsFocusListener) listener).setTouchedView(v);
			}
		}
		// Returning false leaves the event unconsumed, so click handling still runs afterwards.
		return false;
	}

}
