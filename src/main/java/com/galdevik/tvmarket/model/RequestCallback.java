/*
 * Receives a request's config together with its typed TaskResult.
 */
package com.galdevik.tvmarket.model;

import com.galdevik.tvmarket.model.TaskResult;

public interface RequestCallback<T> {

	void onResult(RequestConfig config, TaskResult<T> taskResult);
}
