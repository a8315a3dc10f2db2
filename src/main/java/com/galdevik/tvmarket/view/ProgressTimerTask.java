/*
 * Timer tick that asks the LoadingView's handler to advance its progress text by one while
 * progress is below 100.
 */
package com.galdevik.tvmarket.view;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {

	final LoadingView owner;
	
	ProgressTimerTask(LoadingView de) {
		owner = de;
	}
	
	@Override
	public final void run() {
        if (owner.progress < 100) {
            owner.handler.sendEmptyMessage(9999);
        }
	}

}
