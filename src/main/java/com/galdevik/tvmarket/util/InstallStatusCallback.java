/*
 * Callbacks for an operation's start, its integer progress, its finish, and a finish with a result
 * code.
 */
package com.galdevik.tvmarket.util;

public abstract interface InstallStatusCallback {
	public abstract void onStarted();

	public abstract void onProgress(int progress);

	public abstract void onFinished();

	public abstract void onFinishedWithCode(int result);
}
