/*
 * Posts to the given URL with only the device fields, parses the body into a BigWheelGame on the
 * calling thread, and sends MainActivity's handler either MSG_GAME with the game or MSG_FAILED.
 */
package com.ralsadex.gamecenter.lotto.lib;

import com.google.gson.Gson;
import com.ralsadex.gamecenter.lotto.lib.bean.BigWheelGame;
import com.ralsadex.gamecenter.lotto.lib.util.HttpUtil;

/**
 * 请求大转盘活动数据，结果交给 MainActivity 的 handler
 */
class GameRequestTask implements Runnable {
    private final MainActivity activity;
    private final String url;

    GameRequestTask(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        String body = HttpUtil.post(url);
        BigWheelGame game = null;
        try {
            // A null body, a parse exception or Gson yielding null all end as MSG_FAILED below.
            game = body == null ? null : new Gson().fromJson(body, BigWheelGame.class);
        }
        catch (RuntimeException e) {
            e.printStackTrace();
        }
        if(game == null) {
            activity.handler.sendEmptyMessage(MainActivityHandler.MSG_FAILED);
        }
        else {
            activity.handler.obtainMessage(MainActivityHandler.MSG_GAME, game).sendToTarget();
        }
    }
}
