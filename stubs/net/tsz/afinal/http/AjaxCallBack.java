/*
 * Stand-in for the afinal library's download callback (the library is not served): the members
 * LandPlayVideoActivity calls, with the same meaning (start, progress, success with the file,
 * failure with the error).
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
