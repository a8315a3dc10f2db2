/*
 * Runnable for a POST that carries only the device fields and the game id; gameId is shared with
 * PostParamsTask so both read the id the same way.
 */
package com.ralsadex.gamecenter.lotto.lib;

import android.os.Handler;

/**
 * 带上当前活动 ID 发请求，应答正文（失败时 null）以 MSG_RESPONSE 交给 handler
 */
class PostRequestTask implements Runnable {
    /**
     * MainActivityHandler switches on this next to its own 0 and 1, so it must stay distinct from
     * them.
     */
    static final int MSG_RESPONSE = 100;

    private final MainActivity activity;
    private final String url;
    private final Handler handler;

    PostRequestTask(MainActivity activity, String url, Handler handler) {
        this.activity = activity;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        String body = com.ralsadex.gamecenter.lotto.lib.util.HttpUtil.post(url, "bigwheelgameid", gameId(activity));
        handler.obtainMessage(MSG_RESPONSE, body).sendToTarget();
    }

    static String gameId(MainActivity activity) {
        // Null while no game is loaded; HttpUtil then leaves bigwheelgameid out of the form.
        return activity.getGame() == null ? null : activity.getGame().getId();
    }
}
