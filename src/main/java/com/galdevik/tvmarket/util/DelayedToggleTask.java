/*
 * Switches the gamepad off through the install observer's context, then posts KeyMenuRunnable on
 * the observer's handler 1200 ms later.
 */
package com.galdevik.tvmarket.util;

final class DelayedToggleTask implements Runnable {
	final InstallResultTask task;

	DelayedToggleTask(InstallResultTask resultTask) {
		this.task = resultTask;
	}

	@Override
	public final void run() {
		ApkInstaller.toggleGamepad(this.task.owner.context, false);
		this.task.owner.handler.postDelayed(new KeyMenuRunnable(this), 1200L);
	}
}
