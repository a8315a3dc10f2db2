/*
 * Handles the result of a string-list model task: code 0 posts message 2 to the fragment's
 * handler, and any other code is only logged.
 */
package com.galdevik.tvmarket.control.promotion.fragment;

import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class TaskResultCallback extends ModelCallback<List<String>> {

	final PromotionFragment owner;

    TaskResultCallback(PromotionFragment fragment) {

        owner = fragment;
    }

    @Override
    public final void onResult(TaskResult<List<String>> taskResult) {

        int code = taskResult.getCode();
        owner.logger.debug("taskResult code:" + code);
        if (code == 0) {
            owner.handler.sendEmptyMessage(2);
        }
    }
}
