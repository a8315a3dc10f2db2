/*
 * Sends the raw reply body, unparsed, to the caller's handler, which decides what a null body
 * means.
 */
package com.ralsadex.gamecenter.lotto.lib;

import android.os.Handler;

import com.ralsadex.gamecenter.lotto.lib.util.HttpUtil;

/**
 * 同 PostRequestTask，另带一个参数
 */
class PostParamsTask implements Runnable {
    private final MainActivity activity;
    private final String url;
    private final String dataName;
    private final String dataValue;
    private final Handler handler;

    PostParamsTask(MainActivity activity, String url, String dataName, String dataValue, Handler handler) {
        this.activity = activity;
        this.url = url;
        this.dataName = dataName;
        this.dataValue = dataValue;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Pairs go in the order did, mac, bigwheelgameid, dataName. A null game id or a null
        // dataValue drops that pair from the form rather than sending an empty value.
        String body = HttpUtil.post(url, "bigwheelgameid", PostRequestTask.gameId(activity), dataName, dataValue);
        handler.obtainMessage(PostRequestTask.MSG_RESPONSE, body).sendToTarget();
    }
}
