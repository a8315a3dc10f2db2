/*
 * Loops while the static running flag holds, sleeping and then posting an empty message so the
 * owner's handler adds a row.
 */
package com.galdevik.tvmarket.control.promotion.view;

import com.galdevik.tvmarket.util.TimeUtils;

final class ExchangeRunnable implements Runnable {
	
	final RewardExchangeView owner;

	ExchangeRunnable(RewardExchangeView view) {
		owner = view;
	}

	@Override
	public final void run() {

		while (owner.running) {
			try {
				int hour = TimeUtils.getCurrentHour();

				long countDown = 0;

				// A countdown of 7 sleeps 210 ms; once it is no longer positive, sleeps last 60 to
				// 90 s from hour 19 to 23, otherwise 300 to 360 s.
				if (owner.countdown > 0) {
					countDown = owner.countdown * 30;
				} else if (hour > 18 && hour < 24) {
					countDown = (long) (60000
							+ 30 * 1000 * Math.random());
				} else {
					countDown = (long) (300000
							+ 60 * 1000 * Math.random());
				}
				owner.countdown--;
				Thread.sleep(countDown);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
			owner.handler.sendEmptyMessage(0);
		}
	}

}
