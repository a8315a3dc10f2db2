/*
 * A Runnable posted by CompletionListener that finishes the listener's activity when the handler
 * runs it.
 */
package com.galdevik.tvmarket.control.video;

final class FinishActivityTask implements Runnable {
	final CompletionListener listener;

	FinishActivityTask(CompletionListener listener) {
		this.listener = listener;
	}
	@Override
	public final void run() {
		listener.activity.finish();
	}
}
