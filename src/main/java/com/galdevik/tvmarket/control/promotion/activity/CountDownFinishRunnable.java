/*
 * Deferred step posted when an item countdown finishes; running it starts a new countdown on the
 * same holder.
 */
package com.galdevik.tvmarket.control.promotion.activity;

final class CountDownFinishRunnable implements Runnable {
	
	final IntegralCountDownTimer timer;
	
	CountDownFinishRunnable(IntegralCountDownTimer act) {
		timer = act;
	}
	
	@Override
	public final void run() {
		timer.activity.startCountDown(timer.holder);
	}
	
}
