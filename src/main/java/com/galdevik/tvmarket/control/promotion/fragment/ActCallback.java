/*
 * Receives the act-list result started by PromotionFragment.loadActs, stores it in the fragment's
 * actList, and drives the fragment's loading view and handler from it. Every result, success or
 * failure, ends with a 9001 message carrying the recycler view to the loading handler, followed by
 * INFO_LOAD_COMPLETE to the fragment's handler.
 */
package com.galdevik.tvmarket.control.promotion.fragment;

import android.os.Message;

import com.galdevik.tvmarket.entity.dao.ActInfo;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

final class ActCallback extends ModelCallback<List<ActInfo>> {

    final PromotionFragment fragment;

    ActCallback(PromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(TaskResult<List<ActInfo>> taskResult) {
        int code = taskResult.getCode();
        fragment.logger.debug("taskResult code:" + code);
        if (code == 0) {
            // On success with no data actList is set to an empty list; the handler is only asked to
            // split the list when it is non-empty.
            List<ActInfo> data = taskResult.getData();
            fragment.actList = data != null ? data : new ArrayList<ActInfo>();
            if (fragment.actList != null && !fragment.actList.isEmpty()) {
                fragment.logger.debug(fragment.actList.toString());
                // ActInfoLoaded makes the handler split actList into featured and regular acts. It
                // is queued before INFO_LOAD_COMPLETE on the same handler, so the split is done
                // before the completion step runs.
                fragment.handler.sendEmptyMessage(PromotionHandler.ActInfoLoaded);
                fragment.message = Message.obtain();
                fragment.message.obj = fragment.recyclerView;
                fragment.message.what = 9001;
                fragment.loadingView.getLoadingHandler().sendMessage(fragment.message);
            } else {
                fragment.message = Message.obtain();
                fragment.message.obj = fragment.recyclerView;
                fragment.message.what = 9001;
                fragment.loadingView.getLoadingHandler().sendMessage(fragment.message);
            }
        } else {
            // The network check only chooses between two branches that both send 9001 with the
            // recycler view, so a failed request ends the loading state the same way whether or
            // not the device is online.
            if (NetworkUtils.isNetworkAvailable(fragment.context)) {
                fragment.message = Message.obtain();
                fragment.message.what = 9001;
                fragment.message.obj = fragment.recyclerView;
                fragment.loadingView.getLoadingHandler().sendMessage(fragment.message);
            } else {
                fragment.message = Message.obtain();
                fragment.message.obj = fragment.recyclerView;
                fragment.message.what = 9001;
                fragment.loadingView.getLoadingHandler().sendMessage(fragment.message);
            }
        }
        fragment.handler.sendEmptyMessage(PromotionHandler.INFO_LOAD_COMPLETE);
    }
}
