/*
 * Per-item countdown that writes the remaining time into the holder's title each tick and, once it
 * ends, shows zeros and 900 ms later asks the activity to start a countdown again through
 * CountDownFinishRunnable.
 */
package com.galdevik.tvmarket.control.promotion.activity;

import android.os.CountDownTimer;

import com.galdevik.tvmarket.control.promotion.holder.GoodsItemViewHolder;
import com.galdevik.tvmarket.util.TimeUtils;

final class IntegralCountDownTimer extends CountDownTimer {
	
	final IntegralExchangeActivity activity;
	
	GoodsItemViewHolder holder;
	
	public IntegralCountDownTimer(IntegralExchangeActivity act, long millisInFuture, long countDownInterval,
			GoodsItemViewHolder h) {
		// The tick interval is fixed at 1000 ms; the countDownInterval argument is not used.
		super(millisInFuture, 1000);
		activity = act;
		holder = h;
	}

	@Override
	public final void onFinish() {
		holder.titleView.setText("00   00   00");
		activity.handler.postDelayed(new CountDownFinishRunnable(this), 900);
	}

	@Override
	public final void onTick(long paramLong) {
		holder.titleView.setText(TimeUtils.formatDuration(paramLong));
	}
	
	
		
}
