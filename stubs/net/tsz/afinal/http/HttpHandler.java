/*
 * Stand-in for the afinal library's running download (the library is not served): stop() ends
 * the download thread.
 */
package net.tsz.afinal.http;

public class HttpHandler {

	private volatile boolean stopped;
	private Thread thread;

	public void setThread(Thread thread) {
		this.thread = thread;
	}

	public boolean isStopped() {
		return stopped;
	}

	public void stop() {
		stopped = true;
		if (thread != null) {
			thread.interrupt();
		}
	}
}
