/*
 * Receives the result of the ad-list request started by GameCenterFragment.loadAds and writes it
 * back into that fragment. On code 0 it stores the data in the fragment's adInfos. Only when that
 * list is non-empty does it post message 0, so GameCenterHandler fills the adapter.
 */
package com.galdevik.tvmarket.control.home.gamecenter;

import com.galdevik.tvmarket.entity.dao.AdInfo;
import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;
import com.galdevik.tvmarket.util.NetworkUtils;

import java.util.List;

final class AdInfoTaskCallback extends ModelCallback<List<AdInfo>> {
    final GameCenterFragment fragment;

    AdInfoTaskCallback(GameCenterFragment fragment) {
        this.fragment = fragment;
    }

    public final void onResult(TaskResult<List<AdInfo>> result) {
        int code = result.getCode();
        this.fragment.logger.debug("taskResult code:" + code);
        if(code == 0) {
            // Replaces the fragment's initial empty list with the result data, which the null
            // check allows to be null.
            this.fragment.adInfos = result.getData();
            if(this.fragment.adInfos != null && !this.fragment.adInfos.isEmpty()) {
                fragment.logger.debug(this.fragment.adInfos.toString());
                this.fragment.logger.debug("infos.size = " + this.fragment.adInfos.size());
                this.fragment.handler.sendEmptyMessage(0);
                this.fragment.loadingView.getLoadingHandler().sendEmptyMessage(9001);
            } else {
                // Every branch sends 9001 to the loading handler, whether the list is empty or the
                // code is non-zero, online or not. It answers the 9000 that loadAds sent before
                // the request.
                this.fragment.loadingView.getLoadingHandler().sendEmptyMessage(9001);
            }
        } else if(NetworkUtils.isNetworkAvailable(fragment.context)) {
            this.fragment.loadingView.getLoadingHandler().sendEmptyMessage(9001);
        } else {
            this.fragment.loadingView.getLoadingHandler().sendEmptyMessage(9001);
        }

    }
}
