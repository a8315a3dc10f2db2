/*
 * Answers the string-list request started by GameCenterHandler. On code 0 it passes the list given
 * to its constructor through sendStringList, which reaches the adapter as message 1. Other codes
 * are only logged.
 */
package com.galdevik.tvmarket.control.home.gamecenter;

import com.galdevik.tvmarket.model.ModelCallback;
import com.galdevik.tvmarket.model.TaskResult;

import java.util.List;

final class StringListCallback extends ModelCallback<List<String>> {
    final GameCenterFragment fragment;
    final List list;

    StringListCallback(GameCenterFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    public final void onResult(TaskResult<List<String>> result) {
        int code = result.getCode();
        this.fragment.logger.debug("taskResult code:" + code);
        if(code == 0) {
            this.fragment.sendStringList(this.list);
        }

    }
}
