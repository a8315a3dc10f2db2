/*
 * Main-thread handler that drives a two-step load. MSG_GAME from GameRequestTask stores the game
 * and starts the play-times request. That request's MSG_RESPONSE is parsed and, if valid, shows
 * PAGE_TYPE_1 at index 0.
 */
package com.ralsadex.gamecenter.lotto.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralsadex.gamecenter.lotto.lib.bean.BigWheelGame;
import com.ralsadex.gamecenter.lotto.lib.bean.BigWheelGamePlayerPlayTimes;

/**
 * 活动数据到达后再取本设备的抽奖次数，两者都有了就显示转盘
 */
class MainActivityHandler extends Handler {
    static final int MSG_FAILED = 0;
    static final int MSG_GAME = 1;

    private final MainActivity activity;

    MainActivityHandler(MainActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the activity starts finishing are dropped, so a closing
        // screen gets no toast or page change.
        if(activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case MSG_GAME:
                activity.game = (BigWheelGame)msg.obj;
                MainActivity.currentTitle = activity.getPeriodText();
                // Passing this handler routes the reply back here as MSG_RESPONSE. The game is
                // stored first because the request reads its id through activity.getGame().
                activity.postRequest(MainActivity.playTimesUrl, this);
                break;

            case PostRequestTask.MSG_RESPONSE:
                BigWheelGamePlayerPlayTimes playTimes = parse((String)msg.obj);
                if(playTimes == null) {
                    failed();
                    break;
                }
                activity.playTimes = playTimes;
                activity.showPage(MainActivity.PAGE_TYPE_1, 0);
                break;

            // Both MSG_FAILED and any unknown code end up here.
            default:
                failed();
                break;
        }
    }

    /**
     * Returns null for a null body or malformed JSON; the exception is only printed.
     */
    static BigWheelGamePlayerPlayTimes parse(String body) {
        try {
            return body == null ? null : new Gson().fromJson(body, BigWheelGamePlayerPlayTimes.class);
        }
        catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void failed() {
        Toast.makeText(activity, "获取活动信息失败，请稍后再试！", Toast.LENGTH_LONG).show();
    }
}
