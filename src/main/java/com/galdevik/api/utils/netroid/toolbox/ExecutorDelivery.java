/*
 * Posts listener callbacks to the handler's thread in the order they are posted, which keeps the
 * stages of one request in sequence. Stages that have no listener method here, such as cache use,
 * networking, progress and retry, are accepted and dropped.
 */
package com.galdevik.api.utils.netroid.toolbox;

import android.os.Handler;

import com.galdevik.api.utils.netroid.Delivery;
import com.galdevik.api.utils.netroid.Exception.NetroidError;
import com.galdevik.api.utils.netroid.Listener;
import com.galdevik.api.utils.netroid.Request;
import com.galdevik.api.utils.netroid.Response;

/** Hands each stage of a request to its listener on the thread of the given handler. */
public class ExecutorDelivery implements Delivery {

	private final Handler mHandler;

	public ExecutorDelivery(Handler handler) {
		mHandler = handler;
	}

	private void post(final Request<?> request, final Runnable action) {
		// Requests without a listener get no callbacks at all.
		if (request.getListener() != null) {
			mHandler.post(action);
		}
	}

	@Override
	public void postPreExecute(final Request<?> request) {
		post(request, () -> request.getListener().onPreExecute());
	}

	@Override
	public void postUsedCache(Request<?> request) {
	}

	@Override
	public void postNetworking(Request<?> request) {
	}

	@Override
	public void postResponse(Request<?> request, Response<?> response) {
		postResponse(request, response, null);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void postResponse(final Request<?> request, final Response<?> response, final Runnable runnable) {
		post(request, () -> {
			// Checked on the handler thread, so a cancel that comes after dispatch still
			// suppresses onSuccess, while finish is still delivered.
			if (!request.isCanceled()) {
				((Listener<Object>) request.getListener()).onSuccess(response.result);
			}
			// Runs whether or not the request was cancelled.
			if (runnable != null) {
				runnable.run();
			}
		});
	}

	@Override
	public void postError(final Request<?> request, final NetroidError error) {
		post(request, () -> request.getListener().onError(error));
	}

	@Override
	public void postCancel(final Request<?> request) {
		post(request, () -> request.getListener().onCancel());
	}

	@Override
	public void postDownloadProgress(Request<?> request, long fileSize, long downloadedSize) {
	}

	@Override
	public void postRetry(Request<?> request) {
	}

	@Override
	public void postFinish(final Request<?> request) {
		post(request, () -> request.getListener().onFinish());
	}
}
